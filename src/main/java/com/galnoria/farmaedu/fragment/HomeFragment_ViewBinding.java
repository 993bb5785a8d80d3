/*
 * Links HomeFragment's fields and click methods to views found by id inside the given source view,
 * and removes those links on unbind. super(target, source) runs before any lookup. Each lookup
 * writes a typed view into a fragment field, installs a listener that forwards clicks to a
 * fragment method, or does both. Every view that gets a listener is also kept in this class,
 * because unbind needs it to remove the listener.
 */
package com.galnoria.farmaedu.fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.galnoria.farmaedu.widget.RoundedImageView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class HomeFragment_ViewBinding<T extends HomeFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Kept only so unbind can remove this view's click listener; the fragment's own ivUser field is
   * cleared separately.
   */
  private View ivUserView;

  private View tvNameView;

  private View tvStatusView;

  private View llInteractiveView;

  private View llPracticeView;

  private View llForumView;

  private View llCbtView;

  private View ivLiveBannerView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted text names
    // the field and method in that error, so the layout must contain every id used here.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onProfileClick'");
    // castView checks that the found view is a CircleImageView before the assignment, so a wrong
    // view type fails at bind time.
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    ivUserView = view;
    // The debouncing listener ignores a click that follows too closely on one just handled, so a
    // quick double tap calls onProfileClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onProfileNameClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", CustomTextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onProfileStatusClick'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", CustomTextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileStatusClick();
      }
    });
    // These three views are bound as fields only, so unbind just nulls them and has no listener to
    // remove.
    target.ivCbt = Utils.findRequiredViewAsType(source, R.id.iv_cbt, "field 'ivCbt'", RoundedImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", DotsIndicator.class);
    // From here on, views are bound for clicks only; nothing is written to the fragment, and each
    // view is held here just for unbind.
    view = Utils.findRequiredView(source, R.id.ll_interactive, "method 'onInteractiveClick'");
    llInteractiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInteractiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_practice, "method 'onPracticeClick'");
    llPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPracticeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forum, "method 'onForumClick'");
    llForumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cbt, "method 'onCbtClick'");
    llCbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_banner, "method 'onLiveClick'");
    ivLiveBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the clearing below uses that
    // reference whatever the base class does to its own field.
    HomeFragment target = this.target;
    super.unbind();

    target.ivUser = null;
    target.tvName = null;
    target.tvStatus = null;
    target.ivCbt = null;
    target.viewPager = null;
    target.dotsIndicator = null;

    // Each listener is removed before its reference is dropped; the fields are null afterwards, so
    // unbind must run only once per binding.
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    llInteractiveView.setOnClickListener(null);
    llInteractiveView = null;
    llPracticeView.setOnClickListener(null);
    llPracticeView = null;
    llForumView.setOnClickListener(null);
    llForumView = null;
    llCbtView.setOnClickListener(null);
    llCbtView = null;
    ivLiveBannerView.setOnClickListener(null);
    ivLiveBannerView = null;
  }
}
