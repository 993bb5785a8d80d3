/*
 * Shows a paged list of notifications in a RecyclerView, with a trailing footer row whose spinner
 * shows while more are loading. The base adapter supplies the view types, inflation through
 * getView, the context and the click listeners. This class chooses the layouts and builds a holder
 * for each view type. Each notification row is tinted by its status string, loads a picture from a
 * URL, and shows the sender and message on one line along with a formatted time.
 */
package com.galnoria.farmaedu.adapter.notif;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.BaseFooterRecyclerViewAdapter;
import com.galnoria.farmaedu.adapter.BaseFooterViewHolder;
import com.galnoria.farmaedu.adapter.BaseItemViewHolder;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.NotifData;
import com.galnoria.farmaedu.utility.TextUtil;
import com.galnoria.farmaedu.utility.UnixFormat;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.squareup.picasso.Picasso;

public class NotificationAdapter extends BaseFooterRecyclerViewAdapter<NotifData, RecyclerView.ViewHolder> {
    public NotificationAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemResourceLayout(int viewType) {
        // One layout serves every notification row, whatever the viewType.
        return R.layout.list_item_notif;
    }

    @Override
    protected int getFooterResourceLayout() {
        return R.layout.footer_load_more;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // 0 = item row, 1 = load-more footer
        if (viewType == TYPE_ITEM) {
            // The long-click and multi-click listeners come from the enclosing adapter instance
            // and are read when the holder is created.
            viewHolder = new NotifViewHolder(getView(parent, viewType), onItemClickListener);
        } else if (viewType == TYPE_FOOTER) {
            viewHolder = new FooterViewHolder(getView(parent, viewType));
        }
        return viewHolder;
    }

    public class NotifViewHolder extends BaseItemViewHolder<NotifData> {
        @BindView(R.id.ll_notif)
        LinearLayout llNotif;
        @BindView(R.id.iv_photo)
        CircleImageView ivPhoto;
        @BindView(R.id.tv_notif)
        CustomTextView tvNotif;
        @BindView(R.id.tv_timestamp)
        CustomTextView tvTimestamp;

        public NotifViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener, NotificationAdapter.this.onItemLongClickListener, NotificationAdapter.this.onItemMultiClickListener);

        }

        @Override
        public void bind(NotifData notifData) {
            // A status of exactly "1" gives the highlight color color_d1eef9, and any other string
            // gives white; the status must be non-null, since equals is called on it.
            llNotif.setBackgroundColor(ContextCompat.getColor(NotificationAdapter.this.context, ((notifData.getNotifStatus().equals("1"))) ? R.color.color_d1eef9 : R.color.colorWhite));
            // Picasso loads the picture asynchronously into ivPhoto; when a recycled holder is
            // bound again, the new request for the same ImageView replaces the earlier one.
            Picasso.with(NotificationAdapter.this.context).
                    load(notifData.getUrlPicture())
                    .into(ivPhoto);
            // With sender "Admin" and content "posted a new quiz" the line reads "Admin posted a
            // new quiz"; the sender string and colorTextPrimary are passed to TextUtil along with
            // it.
            tvNotif.setText(TextUtil.makeSectionOfTextColoring(NotificationAdapter.this.context, notifData.getNotifFrom() + " " + notifData.getNotifContent(), notifData.getNotifFrom(), R.color.colorTextPrimary));
            tvTimestamp.setText(UnixFormat.hourFormat(notifData.getNotifTime()));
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

        /**
         * The body is empty, so calling this does nothing.
         */
        @Override
        public void enable(boolean b) {

        }

        @Override
        public void showFooter() {
            lyFooter.setVisibility(View.VISIBLE);
            pgLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideFooter() {
            // Both the container and the bar are set to GONE, so the hidden footer leaves no blank
            // space after the last notification.
            lyFooter.setVisibility(View.GONE);
            pgLoading.setVisibility(View.GONE);
        }
    }
}
