/*
 * Binds InvoiceFragment's views for ButterKnife. The constructor looks up six views in the
 * inflated root, checks each one's type, and stores it on the fragment. It gives the Next button a
 * debounced listener that calls onNext. unbind nulls every field and removes that listener.
 */
package com.galnoria.farmaedu.fragment.interactive;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;
import com.galnoria.farmaedu.widget.CustomTextView;

public class InvoiceFragment_ViewBinding<T extends InvoiceFragment> extends BaseFragment_ViewBinding<T> {

    /**
     * Kept so unbind can still reach the button after target.btnNext is nulled.
     */
    private View clickableNextView;

    @UiThread
    public InvoiceFragment_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", CustomTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", CustomTextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
        // The button is first found as a plain View so the same reference can take the listener.
        // castView then throws with the description if it is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNext'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        clickableNextView = view;
        // Repeated quick taps trigger onNext only once, so the detail activity is not started
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
        // Throws with the description if the id is missing or the view is not a ProgressBar.
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields below can be cleared whatever super.unbind() does to
        // this.target.
        T target = this.target;

        super.unbind();

        target.llInfo = null;
        target.tvPackageName = null;
        target.tvPrice = null;
        target.llItem = null;
        target.btnNext = null;
        target.pbLoading = null;

        // The anonymous listener holds the fragment, so removing it stops the button from keeping
        // the fragment alive.
        clickableNextView.setOnClickListener(null);
        clickableNextView = null;
    }
}
