/*
 * Extends the base fragment binding with FriendsFragment's tab layout and view pager and clears
 * them again on unbind.
 */
package com.galnoria.farmaedu.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;

public class FriendsFragment_ViewBinding<T extends FriendsFragment> extends BaseFragment_ViewBinding<T>
{
	@UiThread
	public FriendsFragment_ViewBinding(T target, View source)
	{
		super(target, source);

		target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	public void unbind()
	{
		// The target is copied to a local before super.unbind() so its fields can still be nulled
		// afterwards.
		T target = this.target;

		super.unbind();

		target.tab = null;
		target.viewPager = null;
	}
}
