/*
 * Finds each view of a course package row by id and assigns it to the package holder, then clears
 * all eight references on unbind so the holder no longer holds the row's views. Every lookup is
 * required, so a missing id or a wrong view type fails in the constructor rather than later in
 * bind.
 */
package com.galnoria.farmaedu.adapter.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;

public class MyCourseAdapter$PackageItemViewHolder_ViewBinding<T extends MyCourseAdapter.PackageItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyCourseAdapter$PackageItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The purchase and progress areas are kept as plain Views because the holder only toggles
    // their visibility.
    target.viewPurchase = Utils.findRequiredView(source, R.id.ll_purchase, "field 'viewPurchase'");
    target.viewProgress = Utils.findRequiredView(source, R.id.ll_progress, "field 'viewProgress'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTotalChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapters, "field 'tvTotalChapter'", TextView.class);
    target.pbPackage = Utils.findRequiredViewAsType(source, R.id.pb_package, "field 'pbPackage'", ProgressBar.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, since the first unbind already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPurchase = null;
    target.viewProgress = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTotalChapter = null;
    target.pbPackage = null;
    target.tvPercent = null;
    target.img = null;

    this.target = null;
  }
}
