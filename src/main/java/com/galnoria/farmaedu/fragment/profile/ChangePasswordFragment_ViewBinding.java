/*
 * Connects ChangePasswordFragment's three password fields to their views and routes taps on Cancel
 * and OK to onCancelClick and onSubmitClick. References to both buttons are kept so unbind can
 * remove their listeners. Unbind clears the fields, the listeners and the target, and a second
 * unbind throws.
 */
package com.galnoria.farmaedu.fragment.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CustomTextInputEditText;

public class ChangePasswordFragment_ViewBinding<T extends ChangePasswordFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View btnCancelView;

  private View btnOkView;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_newpassword, "field 'etNewPassword'", CustomTextInputEditText.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_oldpassword, "field 'etOldPassword'", CustomTextInputEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirmpassword, "field 'etConfirmPassword'", CustomTextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    btnCancelView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so a quick double tap calls each handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // Each findRequiredView fails with the given description if the id is missing from the
    // inflated layout.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onSubmitClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound, so calling unbind twice throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNewPassword = null;
    target.etOldPassword = null;
    target.etConfirmPassword = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    // Cleared last, which is what makes any later unbind call throw.
    this.target = null;
  }
}
