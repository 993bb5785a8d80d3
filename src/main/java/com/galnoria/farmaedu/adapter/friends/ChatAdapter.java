/*
 * Shows a list of ChatData entries in a RecyclerView with a loading footer by filling the hooks of
 * BaseFooterRecyclerViewAdapter. onCreateViewHolder chooses an item holder or a footer holder by
 * view type. The two layout hooks give the row and footer layout ids. Item holders hand the
 * adapter's click, long-click and multi-click listeners to their base class and fill a row in
 * bind. The footer holder shows or hides its loading indicator.
 */
package com.galnoria.farmaedu.adapter.friends;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.BaseFooterRecyclerViewAdapter;
import com.galnoria.farmaedu.adapter.BaseFooterViewHolder;
import com.galnoria.farmaedu.adapter.BaseItemViewHolder;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.ChatData;
import com.galnoria.farmaedu.utility.TextUtil;
import com.galnoria.farmaedu.utility.UnixFormat;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.squareup.picasso.Picasso;

public class ChatAdapter extends BaseFooterRecyclerViewAdapter<ChatData, RecyclerView.ViewHolder> {

    public ChatAdapter(Context context) {
        super(context);
    }

    /**
     * An inner, non-static class, so each holder reads the enclosing adapter's context and
     * listeners directly.
     */
    public class ChatViewHolder extends BaseItemViewHolder<ChatData> {

        @BindView(R.id.iv_photo)
        CircleImageView ivPhoto;
        @BindView(R.id.tv_name)
        CustomTextView tvName;
        @BindView(R.id.tv_timestamp)
        CustomTextView tvTimestamp;
        @BindView(R.id.tv_last_message)
        CustomTextView tvLastMessage;
        @BindView(R.id.tv_badge)
        CustomTextView tvBadge;

        public ChatViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            // The long-click and multi-click listeners are read once, at construction, so a holder
            // created before they are set keeps the values they held then.
            super(itemView, onItemClickListener, ChatAdapter.this.onItemLongClickListener,
                    ChatAdapter.this.onItemMultiClickListener);
        }

        @Override
        public void bind(ChatData data) {
            // Picasso loads the picture asynchronously into ivPhoto. Targeting the same ImageView
            // again replaces any earlier request, so a recycled row does not end up with its
            // previous chat's photo.
            Picasso.with(ChatAdapter.this.context)
                    .load(data.getUrlPicture())
                    .into(ivPhoto);

            tvName.setText(data.getFullname());

            // The timestamp and last-message text are written when the entry has a last message,
            // and emptied when it has none, so a recycled row keeps nothing of its previous chat.
            if (data.getLastMessage() != null) {
                tvTimestamp.setText(UnixFormat.hourFormat(data.getLastMessage().getCreatedAt()));
                tvLastMessage.setText(TextUtil.fromHtml(data.getLastMessage().getContent()));
            } else {
                tvTimestamp.setText("");
                tvLastMessage.setText("");
            }
        }
    }

    public class FooterViewHolder extends BaseFooterViewHolder {

        @BindView(R.id.pg_loading)
        ProgressBar pgLoading;
        @BindView(R.id.ly_footer)
        View lyFooter;

        public FooterViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showFooter() {
            lyFooter.setVisibility(View.VISIBLE);
            pgLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideFooter() {
            // GONE rather than INVISIBLE, so a hidden footer takes no space at the end of the
            // list.
            lyFooter.setVisibility(View.GONE);
            pgLoading.setVisibility(View.GONE);
        }

        @Override
        public void enable(boolean enable) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type falls through to return null.
        if (viewType == TYPE_ITEM) {
            // Item holders receive the adapter's current click listener; footer holders take none.
            return new ChatViewHolder(getView(parent, viewType), onItemClickListener);
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(getView(parent, viewType));
        }
        return null;
    }

    @Override
    protected int getFooterResourceLayout() {
        return R.layout.footer_load_more;
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        // viewType is ignored, so every item type uses the same chat row layout.
        return R.layout.list_item_chat;
    }
}
