/*
 * Connects a ChatViewHolder's five view fields to views found in its row layout, and releases them
 * on unbind. The constructor assigns every field from the given source view. unbind nulls those
 * same fields and drops the held holder, so one binding can be unbound only once.
 */
package com.galnoria.farmaedu.adapter.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomTextView;

public class ChatAdapter$ChatViewHolder_ViewBinding<T extends ChatAdapter.ChatViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatAdapter$ChatViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the
    // requested class. The quoted field name appears in that error message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomTextView.class);
    target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimestamp'", CustomTextView.class);
    target.tvLastMessage = Utils.findRequiredViewAsType(source, R.id.tv_last_message, "field 'tvLastMessage'", CustomTextView.class);
    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'tvBadge'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;
    target.tvName = null;
    target.tvTimestamp = null;
    target.tvLastMessage = null;
    target.tvBadge = null;

    this.target = null;
  }
}
