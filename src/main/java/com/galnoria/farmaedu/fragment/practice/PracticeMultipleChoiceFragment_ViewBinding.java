/*
 * Connects PracticeMultipleChoiceFragment's question text and choice list to the views with
 * matching ids, and fails with an error naming the field if a view is missing or has another type.
 * It also finds the submit button and routes its clicks to onSubmitCheck. The button is kept in a
 * field so that unbind can remove its listener as well as null the two view fields.
 */
package com.galnoria.farmaedu.fragment.practice;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;
import com.galnoria.farmaedu.widget.CustomTextView;

public class PracticeMultipleChoiceFragment_ViewBinding<T extends PracticeMultipleChoiceFragment> extends BaseFragment_ViewBinding<T> {
  private View btnSubmit;

  @UiThread
  public PracticeMultipleChoiceFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", CustomTextView.class);
    target.rvMultipleChoice = Utils.findRequiredViewAsType(source, R.id.rv_multiple_choice, "field 'rvMultipleChoice'", RecyclerView.class);
    // The message names the method, so a layout without this button fails with an error that
    // points at onSubmitCheck.
    btnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitCheck'");
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled, so a quick double tap does not open two result dialogs.
    btnSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitCheck();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvQuestion = null;
    target.rvMultipleChoice = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the fragment after unbind.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
