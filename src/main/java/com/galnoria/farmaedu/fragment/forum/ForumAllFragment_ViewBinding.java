/*
 * Connects the two annotated view fields of ForumAllFragment to views in its inflated layout, and
 * sets them back to null on unbind.
 */
package com.galnoria.farmaedu.fragment.forum;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;

public class ForumAllFragment_ViewBinding<T extends ForumAllFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public ForumAllFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain both views.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvAllQuestion = Utils.findRequiredViewAsType(source, R.id.rv_allquestion, "field 'rvAllQuestion'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is kept in a local before super.unbind() runs, so the fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.swipeRefreshLayout = null;
    target.rvAllQuestion = null;
  }
}
