/*
 * Supplies the two pages of a forum ViewPager: page 0 is a ForumAllFragment and page 1 is a
 * ForumMyFragment, and each is made with newInstance when FragmentPagerAdapter asks for it.
 * getTabView builds a matching tab header for a position, and a click on that header moves the
 * ViewPager held by this adapter to the same page. That ViewPager should be the one this adapter
 * is set on. Titles are matched to pages by index, in the same 0/1 order that getItem uses.
 */
package com.galnoria.farmaedu.adapter.forum;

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
import com.galnoria.farmaedu.fragment.forum.ForumAllFragment;
import com.galnoria.farmaedu.fragment.forum.ForumMyFragment;

public class ForumViewPager extends FragmentPagerAdapter {

    /**
     * Must match the number of cases in getItem and the number of titles in getTabView; raising it
     * alone makes getItem return null and makes getTabView index past the end of the title array.
     */
    private final int PAGE_COUNT = 2;
    private ViewPager viewPager;
    private Context context;

    public ForumViewPager(FragmentManager manager,
                                ViewPager viewPager,
                                Context context) {
        super(manager);
        this.viewPager = viewPager;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A position other than 0 or 1 falls through the switch and returns null.
        BaseFragment fragment = null;
        switch (position){
            case 0 :
                fragment = ForumAllFragment.newInstance();
                break;
            case 1 :
                fragment = ForumMyFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    /**
     * Reads both titles from resources on each call; a position outside 0..1 throws on the array
     * index.
     */
    public View getTabView(final int position) {
        String[] tabTitle = new String[] {
                context.getResources().getString(R.string.all_question),
                context.getResources().getString(R.string.my_ask)
        };
        final View view = LayoutInflater.from(context).inflate(R.layout.tab_base, null);
        // The listener captures position, which is why it is final, so tapping a tab selects the
        // same page; for example, tab 1 calls setCurrentItem(1).
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position);
            }
        });
        TextView title = ((TextView) view.findViewById(R.id.tv_title));
        title.setText(tabTitle[position]);
        return view;
    }
}
