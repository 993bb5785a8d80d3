/*
 * getItemViewType checks for the footer position first; for any other position it picks TYPE_RIGHT
 * or TYPE_LEFT from the message's isMine flag. onCreateViewHolder builds a FooterViewHolder for
 * the footer type and a MessageViewHolder for either message type. getView then inflates the
 * layout that getItemResourceLayout maps to that type. The footer holder shows and hides its
 * container and spinner together.
 */
package com.galnoria.farmaedu.adapter.friends;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.BaseFooterViewHolder;
import com.galnoria.farmaedu.adapter.BaseItemViewHolder;
import com.galnoria.farmaedu.adapter.BaseMessageRecyclerViewAdapter;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.MessageData;
import com.galnoria.farmaedu.utility.TextUtil;
import com.galnoria.farmaedu.utility.UnixFormat;
import com.galnoria.farmaedu.widget.CustomTextView;

/**
 * Messages of one conversation followed by the load-more footer. My messages (is_mine) use the
 * right row, the other person's the left one.
 */
public class MessageAdapter extends BaseMessageRecyclerViewAdapter<MessageData, RecyclerView.ViewHolder> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check must come first, because getData is only asked about positions that
        // hold a message.
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return getData(position).isMine() ? TYPE_RIGHT : TYPE_LEFT;
    }

    public class MessageViewHolder extends BaseItemViewHolder<MessageData> {

        @BindView(R.id.tv_content)
        CustomTextView tvContent;
        @BindView(R.id.tv_timestamp)
        CustomTextView tvTimestamp;

        public MessageViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
        }

        @Override
        public void bind(MessageData data) {
            tvContent.setText(TextUtil.fromHtml(data.getContent()));
            tvTimestamp.setText(UnixFormat.hourFormat(data.getCreatedAt()));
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
            // The container and the spinner are switched together, so the footer never shows an
            // empty row or a spinner without its container.
            lyFooter.setVisibility(View.VISIBLE);
            pgLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideFooter() {
            lyFooter.setVisibility(View.GONE);
            pgLoading.setVisibility(View.GONE);
        }

        @Override
        public void enable(boolean enable) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than the footer gets a message holder, and the two kinds of bubble
        // differ only in the layout that getView inflates.
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(getView(parent, viewType));
        }
        // The click listener is handed over when the holder is created, so a listener set later
        // only reaches holders created after that.
        return new MessageViewHolder(getView(parent, viewType), onItemClickListener);
    }

    @Override
    protected int getFooterResourceLayout() {
        return R.layout.footer_load_more;
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        // Any type other than TYPE_RIGHT, including TYPE_LEFT, gets the left layout.
        return viewType == TYPE_RIGHT ? R.layout.list_item_message_right : R.layout.list_item_message_left;
    }
}
