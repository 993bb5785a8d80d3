/*
 * Ties a SubPackageVideoAdapter.FooterViewHolder to the footer container and loading spinner found
 * by id in its root view, and clears both fields on unbind.
 */
package com.galnoria.farmaedu.adapter.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;

public class SubPackageVideoAdapter$FooterViewHolder_ViewBinding<T extends SubPackageVideoAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubPackageVideoAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.lyFooter = Utils.findRequiredView(source, R.id.ly_footer, "field 'lyFooter'");
    target.pgLoading = Utils.findRequiredViewAsType(source, R.id.pg_loading, "field 'pgLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyFooter = null;
    target.pgLoading = null;

    this.target = null;
  }
}
