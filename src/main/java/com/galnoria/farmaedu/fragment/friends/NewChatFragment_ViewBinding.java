/*
 * Binds swipeRefreshLayout, rvFriends and viewEmpty of a NewChatFragment to views found by id in
 * source, failing at once if any is missing or has the wrong type. Unbind runs the base unbind
 * first and then clears those three fields.
 */
package com.galnoria.farmaedu.fragment.friends;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;

public class NewChatFragment_ViewBinding<T extends NewChatFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public NewChatFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.swipeRefreshLayout = null;
    target.rvFriends = null;
    target.viewEmpty = null;
  }
}
