/*
 * Attaches the five views of a reply row to a ReplyItemViewHolder through ButterKnife and detaches
 * them on unbind. The three text fields are looked up as CustomTextView, not plain TextView, and
 * btnLove as an ImageButton, so the row layout must use those classes or the typed lookup fails
 * while the holder is built. unbind clears every field before releasing the target, and it works
 * only once.
 */
package com.galnoria.farmaedu.adapter.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomTextView;

public class ReplyAdapter$ReplyItemViewHolder_ViewBinding<T extends ReplyAdapter.ReplyItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ReplyAdapter$ReplyItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CustomTextView.class);
    target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tv_timestamp, "field 'tvTimestamp'", CustomTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", CustomTextView.class);
    target.btnLove = Utils.findRequiredViewAsType(source, R.id.btn_love, "field 'btnLove'", ImageButton.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUser = null;
    target.tvName = null;
    target.tvTimestamp = null;
    target.tvContent = null;
    target.btnLove = null;

    this.target = null;
  }
}
