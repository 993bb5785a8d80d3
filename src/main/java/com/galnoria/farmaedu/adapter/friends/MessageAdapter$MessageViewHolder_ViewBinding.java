/*
 * Fills MessageViewHolder's content and timestamp fields from the row view and releases them in
 * unbind. unbind clears the fields first and then the stored target, so a second unbind finds null
 * and throws instead of running twice.
 */
package com.galnoria.farmaedu.adapter.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CustomTextView;

public class MessageAdapter$MessageViewHolder_ViewBinding<T extends MessageAdapter.MessageViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageAdapter$MessageViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the row layout lacks the id, so the left and right message layouts
    // both need these two views.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", CustomTextView.class);
    target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimestamp'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.tvTimestamp = null;

    this.target = null;
  }
}
