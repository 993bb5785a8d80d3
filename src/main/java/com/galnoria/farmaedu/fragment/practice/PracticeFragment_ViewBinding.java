/*
 * Connects PracticeFragment's recycler view and swipe layout to the views with matching ids in the
 * inflated layout, and fails with an error naming the field if either view is missing or has
 * another type. unbind runs the base unbind first and then nulls both fields.
 */
package com.galnoria.farmaedu.fragment.practice;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;

public class PracticeFragment_ViewBinding<T extends PracticeFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public PracticeFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.rvPractice = Utils.findRequiredViewAsType(source, R.id.rv_practice, "field 'rvPractice'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local because both fields are cleared after the base unbind runs.
    T target = this.target;
    super.unbind();

    target.rvPractice = null;
    target.swipeRefreshLayout = null;
  }
}
