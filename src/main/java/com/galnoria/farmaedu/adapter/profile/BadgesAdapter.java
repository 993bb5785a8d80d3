/*
 * Shows the user's badges in a recycler list with a single row layout. onCreateViewHolder inflates
 * each row through the base adapter's getView and hands it the adapter's onItemClickListener. bind
 * then fills the image from the badge's image address with Picasso and sets the label from its
 * name.
 */
package com.galnoria.farmaedu.adapter.profile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.BaseItemViewHolder;
import com.galnoria.farmaedu.adapter.BaseRecyclerViewAdapter;
import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.model.Badge;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.squareup.picasso.Picasso;

/**
 * Grid of the user's badges: image and name.
 */
public class BadgesAdapter extends BaseRecyclerViewAdapter<Badge, BadgesAdapter.BadgeItemViewHolder> {

    public BadgesAdapter(Context context) {
        super(context);
    }

    @Override
    public BadgeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is passed in when the holder is created, so a holder keeps the listener the
        // adapter had at that moment.
        return new BadgeItemViewHolder(getView(parent, viewType), onItemClickListener);
    }

    /**
     * The same layout is returned for every viewType because the adapter has only one kind of row.
     */
    protected int getItemResourceLayout(int viewType) {
        return R.layout.list_item_badge;
    }

    public class BadgeItemViewHolder extends BaseItemViewHolder<Badge> {

        @BindView(R.id.iv_badge)
        ImageView ivBadge;

        @BindView(R.id.tv_name)
        CustomTextView tvName;

        public BadgeItemViewHolder(View view, OnItemClickListener onItemClickListener) {
            super(view, onItemClickListener);
        }

        @Override
        public void bind(Badge badge) {
            // Picasso fetches the image in the background and sets it on ivBadge when it arrives;
            // context is the enclosing adapter's field.
            Picasso.with(context).load(badge.getImage()).into(ivBadge);
            tvName.setText(badge.getName());
        }
    }
}
