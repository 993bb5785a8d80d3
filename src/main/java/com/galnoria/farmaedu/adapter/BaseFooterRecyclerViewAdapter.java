/*
 * Keeps a growing list of items and renders them with one trailing footer whose visibility is a
 * flag. Subclasses supply the layouts: getView inflates one by view type, and onBindViewHolder
 * dispatches on the holder's class, giving item holders their datum and footer holders the flag.
 * add, addAll and clear change datas and then notify RecyclerView; datas changed any other way
 * leaves the shown rows out of step.
 */
package com.galnoria.farmaedu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnoria.farmaedu.listener.OnItemClickListener;
import com.galnoria.farmaedu.listener.OnItemLongClickListener;
import com.galnoria.farmaedu.listener.OnItemMultiClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for item rows (viewType 0) followed by one load-more footer row (viewType 1). Data index
 * i is adapter position i, and the footer sits at datas.size().
 */
public abstract class BaseFooterRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected static final int TYPE_ITEM = 0;
    protected static final int TYPE_FOOTER = 1;

    protected Context context;

    protected List<T> datas;

    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;
    protected OnItemMultiClickListener onItemMultiClickListener;

    private boolean showFooter = false;

    public BaseFooterRecyclerViewAdapter(Context _ctx) {
        context = _ctx;
        datas = new ArrayList<>();
    }

    protected abstract int getItemResourceLayout(int viewType);
    protected abstract int getFooterResourceLayout();

    protected View getView(ViewGroup parent, int viewType) {
        // The footer type goes to getFooterResourceLayout, and every other type, including any a
        // subclass defines, goes to getItemResourceLayout.
        int layout = viewType == TYPE_FOOTER ? getFooterResourceLayout() : getItemResourceLayout(viewType);
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items, positions 0 to 2 are items and 3 is the footer; an empty list shows only
        // the footer, at 0.
        return position == datas.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (holder instanceof BaseItemViewHolder) {
            BaseItemViewHolder<T> itemViewHolder = (BaseItemViewHolder<T>) holder;
            // The footer position needs a footer holder, since datas.get(datas.size()) would
            // throw.
            itemViewHolder.bind(datas.get(position));
        } else if (holder instanceof BaseFooterViewHolder) {
            if (showFooter)
                ((BaseFooterViewHolder) holder).showFooter();
            else
                ((BaseFooterViewHolder) holder).hideFooter();
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the footer, counted even when showFooter is false; hideFooter hides that row
        // rather than removing it.
        return datas.size() + 1;
    }

    public T getData(int pos) {
        return datas.get(pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setShowFooter(boolean isVisible) {
        this.showFooter = isVisible;
        // The footer sits at datas.size(), so only that row rebinds with the new flag.
        notifyItemChanged(datas.size());
    }

    public void add(T item) {
        datas.add(item);
        // The new item goes at size minus one, just above the footer, which moves down by one.
        notifyItemInserted(datas.size() - 1);
    }

    /**
     * A whole change rather than inserts: inserts above the footer would keep the footer in view and
     * open the list scrolled to its end.
     */
    public void addAll(List<T> items) {
        datas.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }
}
