/*
 * Looks up the level card's text, card, content layout, lock icon and three star icons inside an
 * item view and stores them on the holder, then nulls them all on unbind. Each lookup is required,
 * so a layout that lacks any of these ids, or holds a view of another type, makes the constructor
 * throw.
 */
package com.galnoria.farmaedu.adapter.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CustomTextView;

public class PracticeAdapter$PracticeItemViewHolder_ViewBinding<T extends PracticeAdapter.PracticeItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PracticeAdapter$PracticeItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", CustomTextView.class);
    target.cvContent = Utils.findRequiredViewAsType(source, R.id.cv_content, "field 'cvContent'", CardView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star_1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star_2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star_3, "field 'ivStar3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLevel = null;
    target.cvContent = null;
    target.llContent = null;
    target.ivLock = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;

    // Dropping the target lets the holder be collected even if this binding object lives on.
    this.target = null;
  }
}
