/*
 * Looks up the swipe layout, invoice list and empty view of ListInvoiceFragment in the inflated
 * layout and stores them in its fields. On unbind it nulls those fields after the superclass has
 * unbound its own.
 */
package com.galnoria.farmaedu.fragment.invoice;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;

public class ListInvoiceFragment_ViewBinding<T extends ListInvoiceFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public ListInvoiceFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvInvoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field 'rvInvoice'", RecyclerView.class);
    // The empty view is kept as a plain View, so no type check is made on it; a missing id still
    // throws.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.swipeRefreshLayout = null;
    target.rvInvoice = null;
    target.viewEmpty = null;
  }
}
