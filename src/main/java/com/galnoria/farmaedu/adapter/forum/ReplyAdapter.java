/*
 * Shows ReplyData items in a RecyclerView followed by a load-more footer, on top of
 * BaseFooterRecyclerViewAdapter. onCreateViewHolder chooses between a reply row holder and the
 * footer holder by view type. A reply row shows the author's picture, name, relative reply time
 * and text, plus a love button whose state comes from the reply's thanks flag. The holders are
 * inner classes, so they use the outer adapter's context and listener fields.
 */
package com.galnoria.farmaedu.adapter.forum;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.BaseFooterRecyclerViewAdapter;
import com.galnoria.farmaedu.adapter.BaseFooterViewHolder;
import com.galnoria.farmaedu.adapter.BaseItemViewHolder;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.ReplyData;
import com.galnoria.farmaedu.utility.UnixFormat;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.squareup.picasso.Picasso;

public class ReplyAdapter extends BaseFooterRecyclerViewAdapter<ReplyData, RecyclerView.ViewHolder>{

    public ReplyAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // View types other than TYPE_ITEM and TYPE_FOOTER leave vh null.
        if(viewType == TYPE_ITEM){
            vh = new ReplyItemViewHolder(getView(parent,viewType),onItemClickListener);

        }else if(viewType == TYPE_FOOTER){
            vh = new FooterViewHolder(getView(parent,viewType));
        }
        return vh;
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        // One row layout serves every item view type.
        return R.layout.list_item_reply;
    }

    @Override
    protected int getFooterResourceLayout() {
        return R.layout.footer_load_more;
    }

    public class ReplyItemViewHolder extends BaseItemViewHolder<ReplyData>{

        @BindView(R.id.iv_user)
        CircleImageView ivUser;
        @BindView(R.id.tv_name)
        CustomTextView tvName;
        @BindView(R.id.tv_timestamp)
        CustomTextView tvTimestamp;
        @BindView(R.id.tv_content)
        CustomTextView tvContent;
        @BindView(R.id.btn_love)
        ImageButton btnLove;

        public ReplyItemViewHolder(View itemView,
                                 OnItemClickListener onItemClickListener) {
            // The long-click and multi-click listeners come from the enclosing adapter, not from
            // the constructor arguments.
            super(itemView, onItemClickListener, onItemLongClickListener,
                    onItemMultiClickListener);
        }

        @Override
        public void bind(ReplyData data) {
            // fit() waits for ivUser's measured size, and centerCrop fills that size.
            Picasso.with(context).load(data.getPicture())
                    .fit()
                    .centerCrop()
                    .into(ivUser);
            tvName.setText(data.getUsername());
            tvTimestamp.setText(UnixFormat.getRelativeTimeSpanString(data.getReplyTime()));
            tvContent.setText(data.getReplyContent());
            // Only the exact string "Y" counts as thanked: the button then shows ic_love and is
            // disabled so it can't be pressed again. Any other value, such as "N" or "y",
            // re-enables it with the inactive icon. Both branches set the state, which matters
            // because a recycled holder keeps the previous row's button state. A null flag throws
            // here.
            if (data.getIsThanks().equals("Y")){
                btnLove.setEnabled(false);
                btnLove.setImageResource(R.drawable.ic_love);
            } else {
                btnLove.setEnabled(true);
                btnLove.setImageResource(R.drawable.ic_love_inactive);
            }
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
