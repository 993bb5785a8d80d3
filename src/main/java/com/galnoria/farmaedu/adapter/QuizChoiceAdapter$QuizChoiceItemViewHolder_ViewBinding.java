/*
 * Connects a QuizChoiceItemViewHolder to the four views in its row. The constructor looks each one
 * up by id under source and assigns it to the holder's field, and unbind clears those fields and
 * drops the holder. Butter Knife's findRequiredViewAsType fails, with the quoted field name in its
 * message, if a view is missing or of another type.
 */
package com.galnoria.farmaedu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;

public class QuizChoiceAdapter$QuizChoiceItemViewHolder_ViewBinding<T extends QuizChoiceAdapter.QuizChoiceItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuizChoiceAdapter$QuizChoiceItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.charAnswer = Utils.findRequiredViewAsType(source, R.id.char_answer, "field 'charAnswer'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.cls_content = Utils.findRequiredViewAsType(source, R.id.cls_content, "field 'cls_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAnswer = null;
    target.charAnswer = null;
    target.clContent = null;
    target.cls_content = null;

    this.target = null;
  }
}
