/*
 * Binds ForumActivity's title, tab strip and pager to the layout's views, each as a required
 * lookup that fails at bind time if absent. On unbind it nulls those fields again after the parent
 * binding has run its own unbind.
 */
package com.galnoria.farmaedu;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

public class ForumActivity_ViewBinding<T extends ForumActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public ForumActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.tvTitle = null;
    target.tab = null;
    target.viewPager = null;
  }
}
