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

/**
 * Binds HomeFragment's views and click handlers to the inflated layout. Each view with a click
 * handler is also kept in a field so that unbind() can remove its listener.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> extends BaseFragment_ViewBinding<T> {
  private View view2131296601;

  private View view2131296943;

  private View view2131296955;

  private View view2131296643;

  private View view2131296648;

  private View view2131296637;

  private View view2131296631;

  private View view2131296590;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is not in the layout, so every view bound here must exist.
    // The quoted description is used only in that error message.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onProfileClick'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    view2131296601 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onProfileNameClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", CustomTextView.class);
    view2131296943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onProfileStatusClick'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", CustomTextView.class);
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileStatusClick();
      }
    });
    target.ivCbt = Utils.findRequiredViewAsType(source, R.id.iv_cbt, "field 'ivCbt'", RoundedImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", DotsIndicator.class);
    // The four menu layouts and the live banner are bound only for clicks and get no field on the
    // target.
    view = Utils.findRequiredView(source, R.id.ll_interactive, "method 'onInteractiveClick'");
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInteractiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_practice, "method 'onPracticeClick'");
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPracticeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forum, "method 'onForumClick'");
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cbt, "method 'onCbtClick'");
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_banner, "method 'onLiveClick'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so this local reference stays usable whatever the
    // base unbind does to this.target.
    HomeFragment target = (HomeFragment) this.target;
    super.unbind();

    target.ivUser = null;
    target.tvName = null;
    target.tvStatus = null;
    target.ivCbt = null;
    target.viewPager = null;
    target.dotsIndicator = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment. unbind() must run at most once, because a second call reaches
    // setOnClickListener on a null field.
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296943.setOnClickListener(null);
    view2131296943 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
  }
}
