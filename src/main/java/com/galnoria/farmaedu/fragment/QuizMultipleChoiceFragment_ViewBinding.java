/*
 * Connects the quiz fragment's annotated view fields to views in its inflated layout and sends
 * clicks on btn_submit to onSubmitCheck; unbind clears those fields and removes the listener.
 */
package com.galnoria.farmaedu.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CustomTextView;

public class QuizMultipleChoiceFragment_ViewBinding<T extends QuizMultipleChoiceFragment> extends BaseFragment_ViewBinding<T> {
  private View btnSubmit;

  @UiThread
  public QuizMultipleChoiceFragment_ViewBinding(final T target, View source) {
    super(target, source);

    // Each lookup fails, quoting the given description, when the id is missing from the layout or
    // its view has a different type.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", CustomTextView.class);
    target.rvMultipleChoice = Utils.findRequiredViewAsType(source, R.id.rv_multiple_choice, "field 'rvMultipleChoice'", RecyclerView.class);
    target.tvStory = Utils.findRequiredViewAsType(source, R.id.tv_story, "field 'tvStory'", CustomTextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitCheck'");
    btnSubmit = view;
    // The debouncing listener lets a quick double tap reach onSubmitCheck only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitCheck();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind runs and is used afterwards to clear the
    // fields.
    T target = this.target;
    super.unbind();

    target.tvQuestion = null;
    target.rvMultipleChoice = null;
    target.tvStory = null;
    target.img = null;

    // The click listener is detached and the reference dropped, so the button no longer calls into
    // the fragment.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
