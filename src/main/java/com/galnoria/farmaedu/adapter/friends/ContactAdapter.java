/*
 * Shows ContactData entries in a RecyclerView with a loading footer, built on
 * BaseFooterRecyclerViewAdapter. onCreateViewHolder picks a contact row or a footer holder by view
 * type. Each contact row shows a photo, name and XP total and has a more button. Taps on the row
 * go to the adapter's shared item listeners. Taps on the more button go to a separate listener set
 * through setOnMoreFriendClickListener. The footer holder toggles its loading indicator.
 */
package com.galnoria.farmaedu.adapter.friends;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.galnoria.farmaedu.listener.OnMoreFriendClickListener;
import com.galnoria.farmaedu.model.ContactData;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.squareup.picasso.Picasso;

public class ContactAdapter extends BaseFooterRecyclerViewAdapter<ContactData, RecyclerView.ViewHolder> {

    public ContactAdapter(Context context) {
        super(context);
    }

    /**
     * Receives the tapped view and the row's adapter position. It must be set before any more
     * button is tapped, because the handler calls it directly.
     */
    private OnMoreFriendClickListener onMoreFriendClickListener;

    public void setOnMoreFriendClickListener(OnMoreFriendClickListener onMoreFriendClickListener) {
        this.onMoreFriendClickListener = onMoreFriendClickListener;
    }

    public class ContactViewHolder extends BaseItemViewHolder<ContactData> {

        @BindView(R.id.iv_photo)
        CircleImageView ivPhoto;
        @BindView(R.id.tv_realname)
        CustomTextView tvRealname;
        @BindView(R.id.tv_xp)
        CustomTextView tvXp;
        @BindView(R.id.btn_more)
        ImageButton btnMore;

        public ContactViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener, ContactAdapter.this.onItemLongClickListener,
                    ContactAdapter.this.onItemMultiClickListener);
            // The handler is attached once, when the holder is created, not in bind, so it stays
            // with the holder as it is recycled across rows.
            btnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() is read at tap time, so it reflects the row the holder
                    // currently shows. RecyclerView returns NO_POSITION (-1) while a removal is
                    // still pending.
                    ContactAdapter.this.onMoreFriendClickListener.onMoreClick(view, getAdapterPosition());
                }
            });
        }

        @Override
        public void bind(ContactData data) {
            // Reusing ivPhoto as the Picasso target replaces any earlier load for this view, so a
            // recycled row drops its previous contact's picture request.
            Picasso.with(ContactAdapter.this.context)
                    .load(data.getUrlPicture())
                    .into(ivPhoto);

            // A null or empty total empties the XP text. A total of "120" is shown as "120 XP".
            if (!TextUtils.isEmpty(data.getTotalExp())) {
                tvXp.setText(data.getTotalExp() + " XP");
            } else {
                tvXp.setText("");
            }

            tvRealname.setText(data.getFullname());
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
        public void showFooter() {
            lyFooter.setVisibility(View.VISIBLE);
            pgLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideFooter() {
            // GONE collapses the footer so it takes no space once loading ends.
            lyFooter.setVisibility(View.GONE);
            pgLoading.setVisibility(View.GONE);
        }

        @Override
        public void enable(boolean enable) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type returns null.
        if (viewType == TYPE_ITEM) {
            // Contact rows get the adapter's current click listener; the footer gets none.
            return new ContactViewHolder(getView(parent, viewType), onItemClickListener);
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
        // Every item view type uses the same friend row layout, whatever viewType is.
        return R.layout.list_item_friend;
    }
}
