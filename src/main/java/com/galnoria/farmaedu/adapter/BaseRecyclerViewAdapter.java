/*
 * Base adapter for plain lists where adapter position and data index are the same. Each row is
 * bound with datas[position] through the holder's bind. Holders are BaseItemViewHolder subclasses
 * so they can take the three listener fields held here. current_position records one selected row,
 * and setting it rebinds every row so a subclass's bind can restyle the old and the new selection.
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

public abstract class BaseRecyclerViewAdapter<T, VH extends BaseItemViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> datas;
    protected Context context;

    /**
     * -1 matches no position, so no row counts as selected until setCurrent_position is called.
     */
    protected int current_position = -1;

    /**
     * Holders copy these references when they are built, so a listener set afterwards reaches only
     * holders created later.
     */
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;
    protected OnItemMultiClickListener onItemMultiClickListener;

    public BaseRecyclerViewAdapter(Context _ctx) {
        context = _ctx;
        datas = new ArrayList<>();
    }

    protected abstract int getItemResourceLayout(int viewType);

    protected View getView(ViewGroup parent, int viewType){
        return LayoutInflater.from(parent.getContext()).inflate(getItemResourceLayout(viewType), parent, false);
    }

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind( datas.get(position) );
    }

    @Override
    public int getItemCount() {
        try {
            return datas.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever rows move.
        return position;
    }

    public T getData(int pos) {
        return datas.get(pos);
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemMultiClickListener(OnItemMultiClickListener listener) {
        this.onItemMultiClickListener = listener;
    }

    public int getCurrent_position() {
        return current_position;
    }

    public void setCurrent_position(int current_position) {
        this.current_position = current_position;
        // A full refresh, so both the previously and the newly selected rows are redrawn.
        notifyDataSetChanged();
    }

    public void add(T item) {
        datas.add(item);
        // size - 1 is the index just filled.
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

    public void addOrUpdate(T data) {
        int pos = datas.indexOf(data);

        if (pos >= 0) {
            datas.set(pos, data);
            notifyItemChanged(pos);
        } else {
            add(data);
        }
    }

    /**
     * Replaces in place at a known index; a negative pos is ignored, while one at or past the end
     * makes List.set throw.
     */
    public void addOrUpdate(T data, int pos){
        if (pos >= 0){
            datas.set(pos, data);
            notifyItemChanged(pos);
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
                add(data);
            }
        }
        // Items replaced in place get no per-item notice, so this full refresh redraws them.
        notifyDataSetChanged();
    }

    public void addOrUpdateFromTop(List<T> datas){
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            T data = datas.get(i);
            int pos = this.datas.indexOf(data);
            if (pos >= 0){
                this.datas.set(pos, data);
            } else {
                // Inserting each new entry at 0 reverses their order: new [a, b] over [x] gives
                // [b, a, x].
                add(data, 0);
            }
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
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
