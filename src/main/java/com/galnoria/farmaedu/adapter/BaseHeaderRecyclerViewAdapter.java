/*
 * Backs a RecyclerView whose first row is a single header and whose other rows are the entries of
 * datas. Adapter position 0 is bound with the whole headers list. Position p, from 1 upward, is
 * bound with datas[p - 1], so each mutation method takes or finds a data index and notifies the
 * adapter at that index plus one. Subclasses supply both layouts and build holders in
 * onCreateViewHolder, usually through getView.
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

public abstract class BaseHeaderRecyclerViewAdapter<T, H, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected static final int TYPE_HEADER = 0;
    protected static final int TYPE_ITEM   = 1;
    protected static final int HEADER_LAYOUT    = 1;

    protected List<T> datas;
    protected List<H> headers;
    protected Context context;

    protected OnItemClickListener onItemClickListener;

    public BaseHeaderRecyclerViewAdapter(Context _ctx) {
        context = _ctx;
        datas = new ArrayList<>();
        headers = new ArrayList<>();
    }

    /**
     * Only position 0 is the header and every other position is an item.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        switch (position) {
            case 0: //HEADER
                viewType = TYPE_HEADER;
                break;
            default://ITEM
                viewType = TYPE_ITEM;
                break;
        }
        return viewType;
    }

    protected abstract int getHeaderResourceLayout();
    protected abstract int getItemResourceLayout(int viewType);

    protected View getView(ViewGroup parent, int viewType){
        View view = null;
        // The item layout is requested with TYPE_ITEM as its view type.
        if (viewType == TYPE_HEADER)
            view = LayoutInflater.from(parent.getContext()).inflate(getHeaderResourceLayout(), parent, false);
        else if (viewType == TYPE_ITEM)
            view = LayoutInflater.from(parent.getContext()).inflate(getItemResourceLayout(viewType), parent, false);
        return view;
    }

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The holder's class, not the position, picks the binding.
        if (holder instanceof BaseHeaderViewHolder) {
            BaseHeaderViewHolder<H> baseHeaderViewHolder = (BaseHeaderViewHolder<H>) holder;
            baseHeaderViewHolder.bind(headers);
        }  else if (holder instanceof BaseItemViewHolder) {
            BaseItemViewHolder<T> itemViewHolder = (BaseItemViewHolder<T>) holder;
            // Position 3 binds datas[2]; the header offset is removed here.
            itemViewHolder.bind( datas.get(position - 1) );
        }
    }

    @Override
    public int getItemCount() {
        try {
            // The extra one is the header row, so the header is counted even when datas is empty.
            return datas.size() + 1;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Takes an adapter position, such as the one a BaseItemViewHolder passes to its listeners, and
     * maps it back to a data index.
     */
    public T getData(int pos) {
        return datas.get(pos - 1);
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void addHeaderData(List<H> data){
        // Keeps the caller's list itself and rebinds only row 0.
        headers = data;
        notifyItemChanged(0);
    }

    public void add(T item) {
        datas.add(item);
        // After the add, size equals the new item's adapter position: with two items, the third
        // lands at index 2 and row 3.
        notifyItemInserted(datas.size());
    }
    
    public void addAll(List<T> items) {
        for (T item :
                items) {
            this.add(item);
        }
    }

    public void add(T item, int position) {
        datas.add(position, item);
        // position is a data index, so the inserted row is at position + 1.
        notifyItemInserted(position + 1);
    }

    public void addOrUpdate(T data, int post){
        if (post >= 0){
            // post is a data index; an index at or past the end makes List.set throw.
            datas.set(post, data);
            notifyItemChanged(post + 1);
        }
    }

    public void addOrUpdate(T data) {
        int pos = datas.indexOf(data);

        if (pos >= 0) {
            datas.set(pos, data);
            notifyItemChanged(pos + 1);
        } else {
            add(data);
        }
    }

    /**
     * Entries are matched with indexOf, so equals decides whether an incoming entry replaces an
     * existing one in place or is appended through add.
     */
    public void addOrUpdate(List<T> datas){
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            T data = datas.get(i);
            int pos = this.datas.indexOf(data);
            if (pos >= 0){
                this.datas.set(pos, data);
            } else {
                add(data);
            }
        }
        // Replacements send no per-item notice, so this full refresh is what redraws them.
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Also turns the -1 that remove(T) gets for an absent entry into a no-op.
        if(position >= 0 && position < datas.size()) {
            datas.remove(position);
            notifyItemRemoved(position + 1);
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
