/*
 * Wires the two footer views of QuestionAdapter's FooterViewHolder through ButterKnife and clears
 * them again on unbind. The constructor looks up ly_footer and pg_loading inside source; unbind
 * sets both fields to null and drops the target, so it can run only once per binding.
 */
package com.galnoria.farmaedu.adapter.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;

public class QuestionAdapter$FooterViewHolder_ViewBinding<T extends QuestionAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public QuestionAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.lyFooter = Utils.findRequiredView(source, R.id.ly_footer, "field 'lyFooter'");
    target.pgLoading = Utils.findRequiredViewAsType(source, R.id.pg_loading, "field 'pgLoading'", ProgressBar.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyFooter = null;
    target.pgLoading = null;

    this.target = null;
  }
}
