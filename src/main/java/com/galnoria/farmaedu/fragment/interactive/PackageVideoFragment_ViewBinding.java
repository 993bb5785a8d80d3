/*
 * Connects the two views that PackageVideoFragment binds, the list and the swipe-refresh
 * container, to its fields after the base binding has run. On unbind it nulls them again.
 * findRequiredViewAsType throws if the layout lacks an id or the view has another type.
 */
package com.galnoria.farmaedu.fragment.interactive;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;

public class PackageVideoFragment_ViewBinding<T extends PackageVideoFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public PackageVideoFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rv_package, "field 'rvPackage'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below are nulled
    // through that local.
    T target = this.target;
    super.unbind();

    target.rvPackage = null;
    target.swipeRefreshLayout = null;
  }
}
