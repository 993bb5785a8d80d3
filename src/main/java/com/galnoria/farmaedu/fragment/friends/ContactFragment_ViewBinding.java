/*
 * Connects ContactFragment's bound fields to the views in its inflated layout by id, and routes
 * clicks on the add button to onAddClick. The button is kept in a field so that unbind can remove
 * its listener.
 */
package com.galnoria.farmaedu.fragment.friends;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;

public class ContactFragment_ViewBinding<T extends ContactFragment> extends BaseFragment_ViewBinding<T> {

    private View btnAddView;

    @UiThread
    public ContactFragment_ViewBinding(final T target, View source) {
        super(target, source);

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
        // A missing view raises an error that names the field given in the string argument.
        target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");

        btnAddView = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddClick'");
        // The debouncing listener filters rapid repeated clicks, so a quick double tap opens the
        // search screen once.
        btnAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind runs, so the fields below can still be
        // cleared whatever the base class does with its own reference.
        T target = this.target;

        super.unbind();

        target.swipeRefreshLayout = null;
        target.rvFriends = null;
        target.viewEmpty = null;

        // The listener is removed so the button no longer holds the target fragment once the
        // binding is released.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
    }
}
