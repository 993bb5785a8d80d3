/*
 * Connects ChatFragment's bound fields to the views in its inflated layout by id, and clears them
 * again on unbind.
 */
package com.galnoria.farmaedu.fragment.friends;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;

public class ChatFragment_ViewBinding<T extends ChatFragment> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public ChatFragment_ViewBinding(T target, View source) {
        super(target, source);

        // A missing view, or a view of the wrong type, raises an error that names the field given
        // in the string argument.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
        target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind runs, so the fields below can still be
        // cleared whatever the base class does with its own reference.
        T target = this.target;

        super.unbind();

        target.swipeRefreshLayout = null;
        target.rvChat = null;
        target.viewEmpty = null;
    }
}
