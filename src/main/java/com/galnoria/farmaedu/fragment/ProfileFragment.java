/*
 * Shows the signed-in user's profile header and a tabbed pager, and keeps a notification badge in
 * step with an unread count. Views are bound in onCreateView and the two presenters are made in
 * onViewCreated. onActivityCreated then builds the pager and tabs, fills the header from the
 * stored Session and asks NotificationPresenter for the count. The session field is shared between
 * initData and the photo click, which does nothing when no session was stored.
 */
package com.galnoria.farmaedu.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnoria.farmaedu.ChangePhotoActivity;
import com.galnoria.farmaedu.NotificationActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.SettingActivity;
import com.galnoria.farmaedu.adapter.profile.ProfileViewPager;
import com.galnoria.farmaedu.model.Session;
import com.galnoria.farmaedu.presenter.NotificationPresenter;
import com.galnoria.farmaedu.presenter.ProfilePresenter;
import com.galnoria.farmaedu.utility.BadgeUtil;
import com.galnoria.farmaedu.utility.PrefManager;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.squareup.picasso.Picasso;

public class ProfileFragment extends BaseFragment {
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.tab) TabLayout tab;
    @BindView(R.id.iv_profile) CircleImageView ivProfile;
    @BindView(R.id.tv_realname) CustomTextView tvRealname;
    @BindView(R.id.tv_badge) CustomTextView tvBadge;

    /**
     * Besides the pages, the pager adapter supplies a custom view for each tab.
     */
    private ProfileViewPager profileViewPager;
    private NotificationPresenter notificationPresenter;
    private ProfilePresenter profilePresenter;

    /**
     * Loaded from preferences in initData; it is null when nothing is stored, and then the header
     * keeps its layout defaults.
     */
    private Session session;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notificationPresenter = new NotificationPresenter();
        profilePresenter = new ProfilePresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so notificationPresenter already exists when
        // getCountNotif attaches to it.
        setupViewPager(viewPager);
        initData();
        getCountNotif();
    }

    //region initData
    private void initData() {
        session = PrefManager.getPref(context, PrefManager.PREF_SESSION, Session.class);
        if (session != null) {
            Picasso.with(context).load(session.getPicture()).into(ivProfile);
            tvRealname.setText(session.getRealname());
            // The badge starts hidden and becomes visible only when the count callback reports
            // more than zero.
            tvBadge.setVisibility(View.GONE);
            tvBadge.setBackground(BadgeUtil.getBadgeDrawableNoStroke(context,R.color.color_e33e3a));
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        profileViewPager = new ProfileViewPager(getChildFragmentManager(), viewPager, context);
        viewPager.setAdapter(profileViewPager);
        // Keeps up to four pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
        tab.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager, which makes one tab per page; each tab gets the adapter's
        // view for its index, e.g. tab 2 gets getTabView(2).
        for (int i = 0; i < tab.getTabCount(); i++) {
            tab.getTabAt(i).setCustomView(profileViewPager.getTabView(i));
        }
    }

    private void getCountNotif() {
        // Only showData acts; progress and error callbacks leave the badge unchanged, so a failed
        // request keeps its current state.
        notificationPresenter.attachView(new DataView<Integer>() {

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void isError(String message) {

            }

            @Override
            public void showData(Integer data) {
                // A count of 3 shows the badge; a count of 0 hides it.
                tvBadge.setVisibility(data > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public Context getContext() {
                return context;
            }
        });
        if (notificationPresenter.isViewAttached()) notificationPresenter.countNotification();
    }
    //endregion

    //region onClick
    @OnClick(R.id.iv_setting)
    void onSettingClick() {
        SettingActivity.start(context);
    }

    @OnClick(R.id.iv_profile)
    void onPhotoProfileClick() {
        if (session != null) ChangePhotoActivity.start(context, session.getPicture());
    }

    @OnClick(R.id.iv_notif)
    void onNotifClick(){
        NotificationActivity.start(context);
    }
    //endregion
}
