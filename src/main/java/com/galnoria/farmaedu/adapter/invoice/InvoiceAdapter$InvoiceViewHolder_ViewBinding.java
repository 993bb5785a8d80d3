/*
 * Looks up the four text views of an invoice row by id, casts each to CustomTextView and stores it
 * on the InvoiceViewHolder; unbind() drops those references.
 */
package com.galnoria.farmaedu.adapter.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CustomTextView;

public class InvoiceAdapter$InvoiceViewHolder_ViewBinding<T extends InvoiceAdapter.InvoiceViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceAdapter$InvoiceViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup must find a view of the requested class, or it throws with the field name in the
    // message, so the row layout and these ids must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
    target.tvIssueDate = Utils.findRequiredViewAsType(source, R.id.tv_issue_date, "field 'tvIssueDate'", CustomTextView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", CustomTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvIssueDate = null;
    target.tvItem = null;
    target.tvPrice = null;

    this.target = null;
  }
}
