/*
 * Binds the list and swipe-refresh layout of SubPackageVideoFragment to its fields after the
 * superclass binding has run, and clears them again on unbind.
 */
package com.galnoria.farmaedu.fragment.interactive;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;

public class SubPackageVideoFragment_ViewBinding<T extends SubPackageVideoFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public SubPackageVideoFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if the layout lacks a view with this id or of this type; the quoted text names the
    // field in that error.
    target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rv_package, "field 'rvPackage'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.rvPackage = null;
    target.swipeRefreshLayout = null;
  }
}
