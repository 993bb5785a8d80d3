/*
 * Backs a two-tab profile pager: position 0 holds the course list and position 1 the invoice list,
 * each made fresh by its fragment's factory. getTabView builds the custom tab for a position from
 * the tab layout and sets its title from string resources in the same order. A tap on that tab
 * moves the held ViewPager to its page.
 */
package com.galnoria.farmaedu.adapter.profile;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.fragment.profile.MyCourseFragment;
import com.galnoria.farmaedu.fragment.profile.MyInvoiceFragment;

public class ProfileViewPager extends FragmentPagerAdapter {

    private final int PAGE_COUNT = 2;
    private ViewPager viewPager;
    private Context context;

    public ProfileViewPager(FragmentManager fm, ViewPager viewPager, Context context) {
        super(fm);
        this.viewPager = viewPager;
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;

    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = MyCourseFragment.newInstance();
                break;
            case 1:
                fragment = MyInvoiceFragment.newInstance();
                break;
            default:
                break;
        }
        return fragment;
    }

    public View getTabView(final int position) {
        // Titles are indexed by position in the same order as getItem, course first and orders
        // second.
        String[] titles = {context.getResources().getString(R.string.my_course), context.getResources().getString(R.string.orders)};
        // The tab is inflated with no parent, so the view is returned detached for the caller to
        // place.
        View v = LayoutInflater.from(context).inflate(R.layout.tab_base, null);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final, so each tab moves the pager to its own page.
                viewPager.setCurrentItem(position);
            }
        });
        TextView tv_title = v.findViewById(R.id.tv_title);
        tv_title.setText(titles[position]);
        return v;
    }
}
