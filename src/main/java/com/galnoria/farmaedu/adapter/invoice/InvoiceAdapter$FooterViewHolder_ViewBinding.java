/*
 * Wires the invoice footer holder's lyFooter and pgLoading fields to views found by id in the
 * footer row, and later clears them through ButterKnife's Unbinder contract.
 */
package com.galnoria.farmaedu.adapter.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;

public class InvoiceAdapter$FooterViewHolder_ViewBinding<T extends InvoiceAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source and names the field in the message,
    // so a footer layout missing either view fails when the holder is built.
    target.lyFooter = Utils.findRequiredView(source, R.id.ly_footer, "field 'lyFooter'");
    target.pgLoading = Utils.findRequiredViewAsType(source, R.id.pg_loading, "field 'pgLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lyFooter = null;
    target.pgLoading = null;

    this.target = null;
  }
}
