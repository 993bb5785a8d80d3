/*
 * Wires InvoiceDetailActivity's view fields and click handlers from its layout, and clears them
 * again. The constructor finds each required view by id and casts it to the field's type. It gives
 * the submit button and the invoice link debouncing listeners that call onSubmitClick and
 * onInvoiceClick. Both views are kept so unbind can remove their listeners after nulling each
 * field it set.
 */
package com.galnoria.farmaedu;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.widget.CustomTextView;

public class InvoiceDetailActivity_ViewBinding<T extends InvoiceDetailActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Held only so unbind can detach the click listeners.
     */
    private View invoiceView;
    private View submitView;

    @UiThread
    public InvoiceDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_no_invoice, "field 'tvInvoice'", CustomTextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", CustomTextView.class);
        // A single lookup serves both the field and the click handler; the description names both
        // for the error raised when the view is missing.
        View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmitClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        submitView = view;
        // The debouncing listener drops rapid repeated clicks, so one tap starts at most one token
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });

        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        // The invoice link has no field on the target; only this binding keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.tv_view_invoice, "method 'onInvoiceClick'");
        invoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInvoiceClick();
            }
        });

    }

    @Override
    public void unbind() {
        // The target is copied into a local before super.unbind, so its fields can still be
        // cleared afterwards.
        T target = this.target;

        super.unbind();

        target.tvTitle = null;
        target.tvInvoice = null;
        target.tvTotal = null;
        target.btnSubmit = null;
        target.pbLoading = null;

        submitView.setOnClickListener(null);
        submitView = null;
        invoiceView.setOnClickListener(null);
        invoiceView = null;
    }

}
