/*
 * Shows a list of practice answer choices, each as a row whose text comes from the choice and
 * whose colours mark whether the row sits at the base adapter's current position.
 * onCreateViewHolder builds a holder from the view the base adapter supplies and passes on the
 * shared click listener. bind then styles the row on every rebind.
 */
package com.galnoria.farmaedu.adapter.practice;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.BaseItemViewHolder;
import com.galnoria.farmaedu.adapter.BaseRecyclerViewAdapter;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.PracticeChoiceType;

public class MultipleChoiceAdapter extends BaseRecyclerViewAdapter<PracticeChoiceType, MultipleChoiceAdapter.MultipleChoiceItemViewHolder> {

    public MultipleChoiceAdapter(Context context) {
        super(context);
    }

    @Override
    public MultipleChoiceItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultipleChoiceItemViewHolder(getView(parent, viewType), onItemClickListener);
    }

    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_multiplechoice;
    }

    public class MultipleChoiceItemViewHolder extends BaseItemViewHolder<PracticeChoiceType> {

        int row_index = -2;

        @BindView(R.id.tv_answer)
        TextView tvAnswer;

        @BindView(R.id.cl_content)
        ConstraintLayout clContent;

        public MultipleChoiceItemViewHolder(View view, OnItemClickListener onItemClickListener) {
            super(view, onItemClickListener, onItemLongClickListener, onItemMultiClickListener);
        }

        @Override
        public void bind(final PracticeChoiceType practiceChoiceType) {

            tvAnswer.setText(practiceChoiceType.getChoice());

            // getCurrent_position comes from the base holder. When it equals this row's adapter
            // position, the row gets the highlighted fill and white text; otherwise it gets the
            // bordered drawable and muted text. Because both branches set the background and the
            // text colour, a row reused from the pool is always reset to one of the two styles.
            if (getCurrent_position() == getAdapterPosition()) {
                clContent.setBackgroundColor(context.getResources().getColor(R.color.color_bfc7ca));
                tvAnswer.setTextColor(context.getResources().getColor(R.color.colorWhite));
            } else {
                clContent.setBackground(context.getResources().getDrawable(R.drawable.drawable_border_practice));
                tvAnswer.setTextColor(context.getResources().getColor(R.color.color_7f9095));
            }
        }
    }

}
