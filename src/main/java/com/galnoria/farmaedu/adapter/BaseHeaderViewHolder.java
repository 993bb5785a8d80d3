/*
 * Base holder for the single header row; bind receives the adapter's whole headers list.
 */
package com.galnoria.farmaedu.adapter;

import android.view.View;

import java.util.List;

public abstract class BaseHeaderViewHolder<T> extends BaseViewHolder {

    public BaseHeaderViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(List<T> headers);
}
