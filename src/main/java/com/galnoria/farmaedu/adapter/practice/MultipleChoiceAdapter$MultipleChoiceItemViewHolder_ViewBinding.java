/*
 * Wires the multiple-choice row's answer text and content container to the views found in an item
 * view, and clears them again on unbind. The constructor must run before unbind, and unbind may
 * run only once per instance, since a second call finds the target null and throws.
 */
package com.galnoria.farmaedu.adapter.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;

public class MultipleChoiceAdapter$MultipleChoiceItemViewHolder_ViewBinding<T extends MultipleChoiceAdapter.MultipleChoiceItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MultipleChoiceAdapter$MultipleChoiceItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAnswer = null;
    target.clContent = null;

    this.target = null;
  }
}
