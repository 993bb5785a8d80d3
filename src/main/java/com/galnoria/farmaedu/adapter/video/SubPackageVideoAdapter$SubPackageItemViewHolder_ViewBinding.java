/*
 * Looks up the seven views a SubPackageVideoAdapter.SubPackageItemViewHolder needs inside its row
 * view and stores them in the holder's fields, then nulls them all on unbind. Each id must exist
 * in the row layout with a matching widget type, or construction throws before the holder can be
 * bound.
 */
package com.galnoria.farmaedu.adapter.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CustomTextView;

public class SubPackageVideoAdapter$SubPackageItemViewHolder_ViewBinding<T extends SubPackageVideoAdapter.SubPackageItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubPackageVideoAdapter$SubPackageItemViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.viewProgress = Utils.findRequiredView(source, R.id.ll_progress, "field 'viewProgress'");
    // findRequiredViewAsType casts to CardView and throws if the view under cv_package is another
    // type.
    target.cvPackage = Utils.findRequiredViewAsType(source, R.id.cv_package, "field 'cvPackage'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTotalChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapters, "field 'tvTotalChapter'", TextView.class);
    target.pbPackage = Utils.findRequiredViewAsType(source, R.id.pb_package, "field 'pbPackage'", ProgressBar.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewProgress = null;
    target.cvPackage = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTotalChapter = null;
    target.pbPackage = null;
    target.tvPercent = null;

    // Clearing target last makes any later unbind call hit the null check above.
    this.target = null;
  }
}
