/*
 * Binds four views of an inflated layout into the fields of a SearchFriendFragment target by
 * resource id, using Butter Knife's required-view lookups, which throw when a view is missing. The
 * constructor fills the fields after the base binding has run, and unbind clears them after the
 * base unbind.
 */
package com.galnoria.farmaedu.fragment.friends;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;
import com.galnoria.farmaedu.widget.CustomEditText;

public class SearchFriendFragment_ViewBinding<T extends SearchFriendFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public SearchFriendFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CustomEditText.class);
    // viewEmpty is bound as a plain View, so it needs no cast and any widget type with this id is
    // accepted.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below are cleared on
    // that same instance whatever the base call does to this.target.
    T target = this.target;
    super.unbind();

    target.rvFriends = null;
    target.swipeRefreshLayout = null;
    target.etSearch = null;
    target.viewEmpty = null;
  }
}
