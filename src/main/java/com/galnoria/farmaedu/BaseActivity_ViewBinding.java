package com.galnoria.farmaedu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * Root of the activity bindings; BaseActivity itself binds no view.
 */
public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BaseActivity_ViewBinding(T target, View source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        target = null;
    }
}
