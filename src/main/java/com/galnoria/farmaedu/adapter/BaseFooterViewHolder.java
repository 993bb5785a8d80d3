package com.galnoria.farmaedu.adapter;

import android.view.View;

/**
 * The load-more row at the end of a BaseFooterRecyclerViewAdapter.
 */
public abstract class BaseFooterViewHolder extends BaseViewHolder {

    public BaseFooterViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void showFooter();

    public abstract void hideFooter();

    public abstract void enable(boolean enable);
}
