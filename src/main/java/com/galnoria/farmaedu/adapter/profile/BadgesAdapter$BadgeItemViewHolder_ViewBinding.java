/*
 * Fills BadgeItemViewHolder's badge image and name fields from the row view and releases them in
 * unbind. unbind clears the fields first and then the stored target, so calling it a second time
 * finds null and throws instead of clearing twice.
 */
package com.galnoria.farmaedu.adapter.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CustomTextView;

public class BadgesAdapter$BadgeItemViewHolder_ViewBinding<T extends BadgesAdapter.BadgeItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BadgesAdapter$BadgeItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view there has a different type.
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBadge = null;
    target.tvName = null;

    this.target = null;
  }
}
