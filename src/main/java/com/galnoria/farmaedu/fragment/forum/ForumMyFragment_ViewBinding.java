/*
 * Connects the four annotated view fields of ForumMyFragment to views in its inflated layout, and
 * sets them back to null on unbind.
 */
package com.galnoria.farmaedu.fragment.forum;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;
import com.galnoria.farmaedu.widget.CircleImageView;

public class ForumMyFragment_ViewBinding<T extends ForumMyFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public ForumMyFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each required lookup throws if its id is absent or the view has a different type. The layout
    // must therefore hold the profile image, the refresh layout, the list and the question field.
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", CircleImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvMyQuestion = Utils.findRequiredViewAsType(source, R.id.rv_myquestion, "field 'rvMyQuestion'", RecyclerView.class);
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", EditText.class);
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind() runs, so all four fields can still be cleared on it
    // afterwards.
    T target = this.target;

    super.unbind();

    // Nulling the fields stops the fragment from holding onto the views of a destroyed layout.
    target.ivProfile = null;
    target.swipeRefreshLayout = null;
    target.rvMyQuestion = null;
    target.etQuestion = null;
  }
}
