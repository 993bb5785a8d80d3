/*
 * Stores the load-more footer's container and progress bar on the footer holder, found by id in
 * the item view, and clears both on unbind. The container is kept as a plain View while the
 * spinner is checked to be a ProgressBar, and a second unbind throws.
 */
package com.galnoria.farmaedu.adapter.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;

public class MyCourseAdapter$FooterViewHolder_ViewBinding<T extends MyCourseAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCourseAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.lyFooter = Utils.findRequiredView(source, R.id.ly_footer, "field 'lyFooter'");
    target.pgLoading = Utils.findRequiredViewAsType(source, R.id.pg_loading, "field 'pgLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyFooter = null;
    target.pgLoading = null;

    this.target = null;
  }
}
