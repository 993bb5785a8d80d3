/*
 * Connects PracticePlayFragment's pager, progress text and progress bar to the views with matching
 * ids, and fails with an error naming the field if a view is missing or has another type. It finds
 * the close icon by id and routes its clicks to onClose through a debouncing listener, so a quick
 * double tap opens only one confirmation dialog. The icon is kept in a field so that unbind can
 * remove its listener after nulling the three view fields.
 */
package com.galnoria.farmaedu.fragment.practice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.galnoria.farmaedu.widget.DeactivatedViewPager;

public class PracticePlayFragment_ViewBinding<T extends PracticePlayFragment> extends BaseFragment_ViewBinding<T> {
  private View ivClose;

  @UiThread
  public PracticePlayFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", DeactivatedViewPager.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", CustomTextView.class);
    target.pbPractice = Utils.findRequiredViewAsType(source, R.id.pb_practice, "field 'pbPractice'", ProgressBar.class);
    // The message names onClose, so a layout without this icon fails with an error that points at
    // that method.
    ivClose = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    ivClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.viewPager = null;
    target.tvProgress = null;
    target.pbPractice = null;

    // The listener is removed before the reference is dropped, so the icon no longer calls into
    // the fragment after unbind.
    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
