/*
 * Connects a ContactViewHolder's photo, name, XP text and more-button fields to views in its row
 * layout, and releases them on unbind. The constructor fills all four fields from the source view
 * and throws if any id is missing or has the wrong class. unbind nulls the fields and the held
 * holder, so a second unbind throws.
 */
package com.galnoria.farmaedu.adapter.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomTextView;

public class ContactAdapter$ContactViewHolder_ViewBinding<T extends ContactAdapter.ContactViewHolder> implements
    Unbinder {
  protected T target;

  @UiThread
  public ContactAdapter$ContactViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", CustomTextView.class);
    target.tvXp = Utils.findRequiredViewAsType(source, R.id.tv_xp, "field 'tvXp'", CustomTextView.class);
    // btnMore must be an ImageButton; ContactViewHolder attaches its more-click handler to this
    // view.
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;
    target.tvRealname = null;
    target.tvXp = null;
    target.btnMore = null;

    this.target = null;
  }
}
