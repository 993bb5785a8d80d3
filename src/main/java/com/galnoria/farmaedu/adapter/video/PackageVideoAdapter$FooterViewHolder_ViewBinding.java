/*
 * Connects a PackageVideoAdapter.FooterViewHolder to its views: the constructor finds the footer
 * container and loading spinner by id in the given root view and stores them in the holder's
 * fields, and unbind clears those fields once.
 */
package com.galnoria.farmaedu.adapter.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;

public class PackageVideoAdapter$FooterViewHolder_ViewBinding<T extends PackageVideoAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PackageVideoAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredView throws if the id is absent, so the footer layout must contain both
    // ids.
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
