/*
 * Binds the item container, next button and progress bar of SubTotalFragment and routes clicks on
 * the button to its onNext method. On unbind it clears the fields and removes that click listener.
 */
package com.galnoria.farmaedu.fragment.invoice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;

public class SubTotalFragment_ViewBinding<T extends SubTotalFragment> extends BaseFragment_ViewBinding<T> {
  private View btnNextView;

  @UiThread
  public SubTotalFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    View btnNext = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNext'");
    target.btnNext = Utils.castView(btnNext, R.id.btn_next, "field 'btnNext'", Button.class);
    // The button is kept here so unbind can remove its listener after the fragment's field is
    // nulled.
    btnNextView = btnNext;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before it re-enables
    // itself on the main thread, so a double tap does not open the detail screen twice.
    btnNext.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNext();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so its fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.llItem = null;
    target.btnNext = null;
    target.pbLoading = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
