/*
 * Adapts a list of QuestionData to a RecyclerView with a load-more footer at the end, building on
 * BaseFooterRecyclerViewAdapter. onCreateViewHolder picks a row holder or the footer holder by
 * view type. The row holder binds the avatar, name, relative time, content, and the reply and view
 * counts, and the footer holder shows or hides a progress row. Both holders are inner classes, so
 * they reach the outer adapter's context and click listeners.
 */
package com.galnoria.farmaedu.adapter.forum;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.BaseFooterRecyclerViewAdapter;
import com.galnoria.farmaedu.adapter.BaseFooterViewHolder;
import com.galnoria.farmaedu.adapter.BaseItemViewHolder;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.QuestionData;
import com.galnoria.farmaedu.utility.UnixFormat;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.squareup.picasso.Picasso;

public class QuestionAdapter extends BaseFooterRecyclerViewAdapter<QuestionData, RecyclerView.ViewHolder>{

    public QuestionAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Only TYPE_ITEM and TYPE_FOOTER are handled; any other view type returns null.
        if(viewType == TYPE_ITEM){
            // Only the click listener is passed in; the long-click and multi-click listeners are
            // read from the outer adapter inside the holder's constructor.
            vh = new QuestionItemViewHolder(getView(parent,viewType),onItemClickListener);

        }else if(viewType == TYPE_FOOTER){
            vh = new FooterViewHolder(getView(parent,viewType));
        }
        return vh;
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        // The same row layout is returned whatever viewType is passed.
        return R.layout.list_item_question;
    }

    @Override
    protected int getFooterResourceLayout() {
        return R.layout.footer_load_more;
    }

    public class QuestionItemViewHolder extends BaseItemViewHolder<QuestionData> {

        @BindView(R.id.iv_user)
        CircleImageView ivUser;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_timestamp)
        TextView tvTimestamp;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_like)
        TextView tvLike;

        public QuestionItemViewHolder(View itemView,
                                    OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener, onItemLongClickListener,
                    onItemMultiClickListener);
        }

        @Override
        public void bind(QuestionData data) {
            // Picasso loads the photo asynchronously; fit() waits until ivUser is measured and
            // centerCrop fills it without distortion.
            Picasso.with(context).load(data.getPhoto())
                    .fit()
                    .centerCrop()
                    .into(ivUser);
            tvName.setText(data.getUsername());
            // UnixFormat turns the timestamp into text relative to now, not into a fixed date.
            tvTimestamp.setText(UnixFormat.getRelativeTimeSpanString(data.getTimestamp()));
            tvContent.setText(data.getContent());
            // Counts are joined to the text as they are, so 3 replies gives "3 comments"; the
            // tvLike view shows the view count, for example "12 views".
            tvComment.setText(data.getTotalReply()+" comments");
            tvLike.setText(data.getTotalView()+" views");
        }
    }

    public class FooterViewHolder extends BaseFooterViewHolder {

        @BindView(R.id.ly_footer)
        View lyFooter;
        @BindView(R.id.pg_loading)
        ProgressBar pgLoading;

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void enable(boolean enable) {

        }

        @Override
        public void showFooter() {
            // The container and the spinner change together, and hideFooter uses GONE so the
            // hidden footer takes no space.
            lyFooter.setVisibility(View.VISIBLE);
            pgLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideFooter() {
            lyFooter.setVisibility(View.GONE);
            pgLoading.setVisibility(View.GONE);
        }

    }
}
