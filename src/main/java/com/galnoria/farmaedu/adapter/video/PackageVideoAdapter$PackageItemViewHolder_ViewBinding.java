/*
 * Binds the eleven view fields of a PackageVideoAdapter.PackageItemViewHolder to views found by id
 * inside the row's root view, and releases them again. The constructor must run before the
 * holder's bind touches any field. unbind nulls every field and then its own target, so the holder
 * no longer references the row's views and a second unbind fails fast.
 */
package com.galnoria.farmaedu.adapter.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CustomTextView;

public class PackageVideoAdapter$PackageItemViewHolder_ViewBinding<T extends PackageVideoAdapter.PackageItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PackageVideoAdapter$PackageItemViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.viewPurchase = Utils.findRequiredView(source, R.id.ll_purchase, "field 'viewPurchase'");
    target.viewProgress = Utils.findRequiredView(source, R.id.ll_progress, "field 'viewProgress'");
    // The AsType lookups also cast the found view to the given class and throw if it is another
    // type, so changing a widget in the row layout means changing the field type to match.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTotalChapter = Utils.findRequiredViewAsType(source, R.id.tv_chapters, "field 'tvTotalChapter'", TextView.class);
    target.pbPackage = Utils.findRequiredViewAsType(source, R.id.pb_package, "field 'pbPackage'", ProgressBar.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", CustomTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", CustomTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", CustomTextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; throwing here turns a double release into an
    // immediate error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPurchase = null;
    target.viewProgress = null;
    target.img = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTotalChapter = null;
    target.pbPackage = null;
    target.tvPercent = null;
    target.tvPrice = null;
    target.tvStatus = null;
    target.btnBuy = null;

    this.target = null;
  }
}
