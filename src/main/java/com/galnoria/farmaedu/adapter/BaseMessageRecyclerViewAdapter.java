/*
 * Backs a RecyclerView of messages followed by one footer row. Entries of datas fill adapter
 * positions 0 to size - 1 with no offset, and the footer takes position datas.size(), which
 * isFooterPosition tests. Subclasses report TYPE_LEFT, TYPE_RIGHT or TYPE_FOOTER as view types,
 * pick the item layout per type and create holders, usually through getView. The footer's
 * visibility and enabled state are two flags here that are pushed into the footer holder each time
 * it is bound.
 */
package com.galnoria.farmaedu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnoria.farmaedu.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMessageRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected static final int TYPE_FOOTER = 1;
    private static final int FOOTER_LAYOUT = 1;

    protected static final int TYPE_LEFT = 2;
    protected static final int TYPE_RIGHT = 3;

    protected Context context;

    protected List<T> datas;

    protected OnItemClickListener onItemClickListener;

    /**
     * Read only when the footer is bound; setShowFooter rebinds it.
     */
    private boolean showFooter = false;

    /**
     * Unlike showFooter, changing this sends no notice, so the new value reaches the footer only
     * at its next bind.
     */
    private boolean isEnable = true;

    public BaseMessageRecyclerViewAdapter(Context _ctx) {
        context = _ctx;
        datas = new ArrayList<>();
    }

    protected abstract int getFooterResourceLayout();
    protected abstract int getItemResourceLayout(int viewType);

    protected View getView(ViewGroup parent, int viewType){
        View view = null;
        if (viewType == TYPE_LEFT)
            view = LayoutInflater.from(parent.getContext()).inflate(getItemResourceLayout(viewType), parent, false);
        else if (viewType == TYPE_RIGHT)
            view = LayoutInflater.from(parent.getContext()).inflate(getItemResourceLayout(viewType), parent, false);
        else if (viewType == TYPE_FOOTER)
            view = LayoutInflater.from(parent.getContext()).inflate(getFooterResourceLayout(), parent, false);
        return view;
    }

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The holder's class, not the position, picks the binding, so the footer holder must not
        // extend BaseItemViewHolder or it would read datas past its end.
        if (holder instanceof BaseItemViewHolder) {
            BaseItemViewHolder<T> itemViewHolder = (BaseItemViewHolder<T>) holder;
            itemViewHolder.bind( datas.get(position) );
        } else if (holder instanceof BaseFooterViewHolder) {
            if (showFooter)
                ((BaseFooterViewHolder) holder).showFooter();
            else
                ((BaseFooterViewHolder) holder).hideFooter();

            ((BaseFooterViewHolder) holder).enable(isEnable);
        }
    }

    @Override
    public int getItemCount() {
        try {
            // The extra one is the footer, so with three messages the count is 4 and the footer
            // sits at position 3.
            return datas.size() + 1;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public T getData(int pos) {
        return datas.get(pos);
    }

    public List<T> getDatas() {
        return datas;
    }

    public boolean isFooterPosition(int position) {
        return position == datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setShowFooter(boolean isVisible) {
        this.showFooter = isVisible;
        // datas.size() is the footer's position.
        notifyItemChanged(datas.size()); //to update footer with latest information
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void add(T item) {
        datas.add(item);
        // This is the new entry's index, which was the footer's position; the footer moves down by
        // one.
        notifyItemInserted(datas.size() - 1);
    }

    public void addAll(List<T> items) {
        for (T item :
                items) {
            this.add(item);
        }
    }

    public void add(T item, int position) {
        datas.add(position, item);
        notifyItemInserted(position);
    }

    public void addOrUpdate(T data, int post){
        // An index at or past the end makes List.set throw.
        if (post >= 0){
            datas.set(post, data);
            notifyItemChanged(post);
        }
    }

    public void addOrUpdate(T data) {
        int pos = datas.indexOf(data);

        if (pos >= 0) {
            datas.set(pos, data);
            notifyItemChanged(pos);
        } else {
            add(data);
        }
    }

    public void addOrUpdate(List<T> datas){
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            T data = datas.get(i);
            int pos = this.datas.indexOf(data);
            if (pos >= 0){
                this.datas.set(pos, data);
            } else {
                // New entries are appended one by one before the footer, then the whole list is
                // refreshed below.
                add(data);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Works like addOrUpdate, but each new entry is inserted at index 0, so new ones end up in
     * reverse input order: adding new [a, b] to [x] gives [b, a, x].
     */
    public void addOrUpdateFromTop(List<T> datas){
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            T data = datas.get(i);
            int pos = this.datas.indexOf(data);
            if (pos >= 0){
                this.datas.set(pos, data);
            } else {
                add(data, 0);
            }
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Also makes remove(T) a no-op when indexOf returns -1.
        if(position >= 0 && position < datas.size()) {
            datas.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void remove(T item){
        int pos = datas.indexOf(item);
        remove(pos);
    }

    public void clear(){
        datas.clear();
        notifyDataSetChanged();
    }

    protected Context getContext() {
        return context;
    }
}
