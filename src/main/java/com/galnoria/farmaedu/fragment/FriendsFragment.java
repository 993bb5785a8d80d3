/*
 * Shows a tabbed pager of friend pages under a toolbar titled Friends. After ButterKnife binds the
 * views in onCreateView, onViewCreated installs the toolbar as the action bar and builds the
 * pager, whose FriendViewPager adapter also supplies each tab's custom view.
 */
package com.galnoria.farmaedu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.adapter.friends.FriendViewPager;

public class FriendsFragment extends BaseFragment {

    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private FriendViewPager friendViewPager;

    public static FriendsFragment newInstance() {
        return new FriendsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friends, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
            // The title is set on the text view only when an action bar is present.
            tvTitle.setText("Friends");
        }
        setupViewPager(viewPager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setupViewPager(ViewPager mViewpager) {
        friendViewPager = new FriendViewPager(getChildFragmentManager(), mViewpager, context);
        mViewpager.setAdapter(friendViewPager);
        // Keeps up to four pages on each side of the current one alive, so switching tabs doesn't
        // rebuild them.
        mViewpager.setOffscreenPageLimit(4);
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views have to be
        // set after it, as the loop below does; set earlier they would be discarded.
        tab.setupWithViewPager(mViewpager);

        for (int i = 0; i < tab.getTabCount(); i++) {
            tab.getTabAt(i).setCustomView(friendViewPager.getTabView(i));
        }
    }
}
