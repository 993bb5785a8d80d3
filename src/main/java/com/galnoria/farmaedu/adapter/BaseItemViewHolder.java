/*
 * Item holder that makes its row view clickable and forwards taps and long presses to optional
 * listeners, passing the holder's current adapter position. A multi listener, when given, gets
 * both kinds of event alongside the dedicated click and long-click listeners. Subclasses fill the
 * row in bind.
 */
package com.galnoria.farmaedu.adapter;

import android.view.View;

import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.listener.OnItemLongClickListener;
import com.galnoria.farmaedu.listener.OnItemMultiClickListener;

public abstract class BaseItemViewHolder<T> extends BaseViewHolder
        implements View.OnClickListener, View.OnLongClickListener{

    /* OnItemClickListener Zone */
    private OnItemClickListener onItemClickListener;

    /* OnItemLongClickListener Zone */
    private OnItemLongClickListener onItemLongClickListener;

    /* OnItemMultiClickListener Zone */
    private OnItemMultiClickListener onItemMultiClickListener;

    // #### LISTENER AS PARAMETER ####
    public BaseItemViewHolder(View itemView, OnItemClickListener itemClickListener,
                              OnItemLongClickListener itemLongClickListener, OnItemMultiClickListener itemMultiClickListener) {
        super(itemView);

        this.onItemClickListener = itemClickListener;
        this.onItemLongClickListener = itemLongClickListener;
        this.onItemMultiClickListener = itemMultiClickListener;

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    /**
     * Leaves the multi listener null, so only the click and long-click listeners are called.
     */
    public BaseItemViewHolder(View itemView, OnItemClickListener itemClickListener, OnItemLongClickListener itemLongClickListener) {
        super(itemView);

        this.onItemClickListener = itemClickListener;
        this.onItemLongClickListener = itemLongClickListener;

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    /**
     * This form registers only the click handler, so long presses are not routed to this holder.
     */
    public BaseItemViewHolder(View itemView, OnItemClickListener itemClickListener) {
        super(itemView);

        this.onItemClickListener = itemClickListener;

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(v, getAdapterPosition());

        if (onItemMultiClickListener != null)
            onItemMultiClickListener.onItemClick(v, getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        if (onItemLongClickListener != null)
            onItemLongClickListener.onItemLongClick(v, getAdapterPosition());

        if (onItemMultiClickListener != null)
            onItemMultiClickListener.onItemLongClick(v, getAdapterPosition());
        // Returning true consumes the long press, so the view does not also fire a click
        // afterwards.
        return true;
    }

    public abstract void bind(T data);
}
