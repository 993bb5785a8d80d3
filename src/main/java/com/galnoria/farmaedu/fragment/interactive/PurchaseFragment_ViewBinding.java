/*
 * Looks up the four text and container views of PurchaseFragment and its Next button in the
 * inflated view. Clicks on the button go to onNextClick, and unbind clears all of these
 * references. A missing or wrongly typed view makes the lookups throw, and the quoted description
 * names the field or method concerned.
 */
package com.galnoria.farmaedu.fragment.interactive;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;
import com.galnoria.farmaedu.widget.CustomTextView;

public class PurchaseFragment_ViewBinding<T extends PurchaseFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Kept as a field so unbind can remove the click listener it installs.
   */
  private View btnNextView;

  @UiThread
  public PurchaseFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", CustomTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", CustomTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", CustomTextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    btnNextView = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap does not start InvoiceActivity twice.
    btnNextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvPackageName = null;
    target.tvPrice = null;
    target.tvDesc = null;
    target.llItem = null;

    // The listener holds the fragment, so it is removed before the button reference is dropped.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
