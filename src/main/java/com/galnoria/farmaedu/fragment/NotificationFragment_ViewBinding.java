/*
 * Binds NotificationFragment's swipe-refresh layout and notification list by id, failing at bind
 * time if either is missing or of another type. Neither view gets a click listener, so unbind only
 * nulls both fields.
 */
package com.galnoria.farmaedu.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;

public class NotificationFragment_ViewBinding<T extends NotificationFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public NotificationFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvNotification = Utils.findRequiredViewAsType(source, R.id.rv_nofitication, "field 'rvNotification'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    super.unbind();

    // After this, the fragment's null checks on swipeRefreshLayout skip late progress callbacks.
    target.swipeRefreshLayout = null;
    target.rvNotification = null;
  }
}
