/*
 * Lists the answer choices of a question, one row per Choice, each labelled with a letter from its
 * position. Row selection is kept by the base adapter's current_position. bind gives the selected
 * row a filled background and one text colour, and resets every other row to a bordered background
 * and another colour, so setCurrent_position restyles all rows at once. Holders receive the
 * adapter's click, long-click and multi listeners as they are created.
 */
package com.galnoria.farmaedu.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.Choice;

public class QuizChoiceAdapter extends BaseRecyclerViewAdapter<Choice, QuizChoiceAdapter.QuizChoiceItemViewHolder> {

    public QuizChoiceAdapter(Context _ctx) {
        super(_ctx);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_multiplechoice;
    }

    @Override
    public QuizChoiceItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuizChoiceItemViewHolder(getView(parent, viewType), this.onItemClickListener);
    }

   /**
    * Only positions 0 to 25 get a letter, so a question can show at most 26 choices.
    */
   static String[] chars = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    public class QuizChoiceItemViewHolder extends BaseItemViewHolder<Choice> {
        @BindView(R.id.tv_answer)    TextView tvAnswer;
        @BindView(R.id.char_answer)  TextView charAnswer;
        @BindView(R.id.cl_content)   ConstraintLayout clContent;
        @BindView(R.id.cls_content)  LinearLayout cls_content;

        int row_index = -2;
        public QuizChoiceItemViewHolder(View itemView, OnItemClickListener itemClickListener) {
            // The long-click and multi listeners are read from the adapter when the holder is
            // built.
            super(itemView, itemClickListener, QuizChoiceAdapter.this.onItemLongClickListener,
                    QuizChoiceAdapter.this.onItemMultiClickListener);

        }

        @Override
        public void bind(Choice data) {
            tvAnswer.setText(data.getChoice());
            // Position 2 gives the label "C.".
            charAnswer.setText(chars[getAdapterPosition()]+".");
            // Compares with the base adapter's selected position, set through setCurrent_position.
            if(QuizChoiceAdapter.this.getCurrent_position() == getAdapterPosition()) { // selected choice
                cls_content.setBackgroundColor(QuizChoiceAdapter.this.context.getResources().getColor(R.color.color_bfc7ca));
                charAnswer.setTextColor(QuizChoiceAdapter.this.context.getResources().getColor(R.color.colorWhite));
                clContent.setBackgroundColor(QuizChoiceAdapter.this.context.getResources().getColor(R.color.color_bfc7ca));
                tvAnswer.setTextColor(QuizChoiceAdapter.this.context.getResources().getColor(R.color.colorWhite));
            } else { //RESET THE OTHERS
                // Both branches set all four styles, so a recycled row does not keep a previous
                // selection's look.
                cls_content.setBackground(QuizChoiceAdapter.this.context.getResources().getDrawable(R.drawable.drawable_border_practice));
                charAnswer.setTextColor(QuizChoiceAdapter.this.context.getResources().getColor(R.color.color_7f9095));
                clContent.setBackground(QuizChoiceAdapter.this.context.getResources().getDrawable(R.drawable.drawable_border_practice));
                tvAnswer.setTextColor(QuizChoiceAdapter.this.context.getResources().getColor(R.color.color_7f9095));
            }
        }
    }
}
