/*
 * Supplies a two-page ViewPager: a chat page at position 0 and a contact page at position 1. It
 * also builds custom tab views for those pages. getItem makes a new fragment through each page's
 * newInstance when FragmentPagerAdapter asks for one. getTabView inflates a tab whose title
 * follows the same position order, and tapping it switches the held ViewPager to that page. The
 * constructor keeps the ViewPager and Context for those tab clicks and for reading string
 * resources.
 */
package com.galnoria.farmaedu.adapter.friends;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment;
import com.galnoria.farmaedu.fragment.friends.ChatFragment;
import com.galnoria.farmaedu.fragment.friends.ContactFragment;
import com.galnoria.farmaedu.widget.CustomTextView;

public class FriendViewPager extends FragmentPagerAdapter {

    /**
     * Has to agree with the two cases in getItem and the two titles in getTabView, which list the
     * pages in the same order.
     */
    private final int PAGE_COUNT = 2;

    private ViewPager viewPager;
    private Context context;

    public FriendViewPager(FragmentManager fm, ViewPager viewPager, Context context) {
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
        // FragmentPagerAdapter calls this only when its FragmentManager does not already hold a
        // fragment for the position, so each page is normally built once.
        switch (position) {
            case 0:
                fragment = ChatFragment.newInstance();
                break;

            case 1:
                fragment = ContactFragment.newInstance();
                break;
        }
        return fragment;
    }

    public View getTabView(final int position) {
        // Index 0 is the chat title and index 1 the contact title, matching the fragments returned
        // by getItem.
        String tabTitles[] = new String[] {
                context.getResources().getString(R.string.chat),
                context.getResources().getString(R.string.contact)
        };

        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null parent, the layout parameters on the tab root are not applied; the code that
        // adds this view has to supply them.
        View tabView = inflater.inflate(R.layout.tab_base, null);
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured from the final parameter, so tapping the tab made for
                // position 1 calls setCurrentItem(1) and shows the contact page.
                viewPager.setCurrentItem(position);
            }
        });

        CustomTextView tvTitle = (CustomTextView) tabView.findViewById(R.id.tv_title);
        tvTitle.setText(tabTitles[position]);

        return tabView;
    }
}
