/*
 * Wires FinallyPracticeActivity's annotated fields to the layout's views and routes clicks on
 * btn_next to onNext, then undoes both on unbind. Each lookup is required, so a missing or
 * mistyped view fails at bind time with a message naming the field. The button view is kept in
 * btnNextView so unbind can remove its listener after the target's fields are nulled.
 */
package com.galnoria.farmaedu;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.widget.CustomTextView;

public class FinallyPracticeActivity_ViewBinding<T extends FinallyPracticeActivity> extends BaseActivity_ViewBinding<T> {
  private View btnNextView;

  @UiThread
  public FinallyPracticeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvGreeting = Utils.findRequiredViewAsType(source, R.id.tv_greeting, "field 'tvGreeting'", CustomTextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", CustomTextView.class);
    target.tvTotalCorrect = Utils.findRequiredViewAsType(source, R.id.tv_total_correct, "field 'tvTotalCorrect'", CustomTextView.class);
    target.tvTotalWrong = Utils.findRequiredViewAsType(source, R.id.tv_total_wrong, "field 'tvTotalWrong'", CustomTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener ignores taps that come in rapid succession, so a quick double tap
    // calls onNext only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Held in a local before super.unbind runs, so the fields below can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.tvGreeting = null;
    target.tvTotal = null;
    target.tvTotalCorrect = null;
    target.tvTotalWrong = null;
    target.btnNext = null;
    target.pbLoading = null;

    // Removing the listener drops its reference to the target, which the anonymous class captured.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
