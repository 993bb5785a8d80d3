package com.galnoria.farmaedu;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.widget.CustomEditText;

/**
 * Binds QuestionActivity's title, question field and the post-button click.
 */
public class QuestionActivity_ViewBinding<T extends QuestionActivity> extends BaseActivity_ViewBinding<T> {
  private View btnPostView;

  @UiThread
  public QuestionActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'etQuestion'", CustomEditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_post, "field 'btnPost' and method 'onPostClick'");
    target.btnPost = Utils.castView(view, R.id.btn_post, "field 'btnPost'", Button.class);
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.etQuestion = null;
    target.btnPost = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
  }
}
