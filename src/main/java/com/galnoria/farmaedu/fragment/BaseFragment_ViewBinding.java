/*
 * Binds the optional toolbar and title into a fragment and clears them on unbind. Subclass
 * bindings call this constructor first and then add their own required views.
 */
package com.galnoria.farmaedu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;

/**
 * Binds the toolbar and its title; both are optional because many fragment layouts have neither.
 */
public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
    protected T target;

    @UiThread
    public BaseFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findOptionalViewAsType leaves the field null when the layout has no such id, but still
        // checks the type when the view is found.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared before the fields are nulled, using the local copy taken just above.
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
    }
}
