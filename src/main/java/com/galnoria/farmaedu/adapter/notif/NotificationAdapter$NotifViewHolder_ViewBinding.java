/*
 * Binds the notification row's LinearLayout, circular photo and two text views onto a
 * NotifViewHolder by id, and clears them on unbind() so the holder stops referencing the row's
 * views.
 */
package com.galnoria.farmaedu.adapter.notif;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomTextView;

public class NotificationAdapter$NotifViewHolder_ViewBinding<T extends NotificationAdapter.NotifViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NotificationAdapter$NotifViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in field order, and the first id that is missing or bound to the wrong class
    // throws, leaving the later fields unset.
    target.llNotif = Utils.findRequiredViewAsType(source, R.id.ll_notif, "field 'llNotif'", LinearLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvNotif = Utils.findRequiredViewAsType(source, R.id.tv_notif, "field 'tvNotif'", CustomTextView.class);
    target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimestamp'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Copying target into a local lets one null check guard the rest of unbind(); calling it twice
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llNotif = null;
    target.ivPhoto = null;
    target.tvNotif = null;
    target.tvTimestamp = null;

    this.target = null;
  }
}
