/*
 * Binds MyInvoiceFragment's swipe-refresh container, invoice list and empty-state placeholder from
 * the layout, and clears all three on unbind. Each lookup fails with the field name if its view is
 * missing or, for the typed ones, of the wrong type. Everything else is handled by the base
 * binding.
 */
package com.galnoria.farmaedu.fragment.profile;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;

public class MyInvoiceFragment_ViewBinding<T extends MyInvoiceFragment> extends BaseFragment_ViewBinding<T> {
  @UiThread
  public MyInvoiceFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvInvoice = Utils.findRequiredViewAsType(source, R.id.rv_invoice, "field 'rvInvoice'", RecyclerView.class);
    // Found as a plain View, because only its visibility is changed.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // The three fields are cleared after the base unbind has run. MyInvoiceFragment's null checks
    // on swipeRefreshLayout cover calls that arrive after this point.
    target.swipeRefreshLayout = null;
    target.rvInvoice = null;
    target.viewEmpty = null;
  }
}
