/*
 * Binds the load-more footer's container and progress bar from the inflated row, and clears both
 * on unbind. findRequiredView throws when either id is missing from the layout.
 */
package com.galnoria.farmaedu.adapter.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;

public class VideoAdapter$FooterViewHolder_ViewBinding<T extends VideoAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public VideoAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.lyFooter = Utils.findRequiredView(source, R.id.ly_footer, "field 'lyFooter'");
    target.pgLoading = Utils.findRequiredViewAsType(source, R.id.pg_loading, "field 'pgLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: after the first call target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyFooter = null;
    target.pgLoading = null;

    this.target = null;
  }
}
