/*
 * Home screen that shows the stored user profile, an auto-advancing announcement banner and
 * buttons that open other sections of the app. Views are bound in onCreateView, the announcement
 * presenter is created in onViewCreated, and onActivityCreated then fills in the profile and asks
 * the presenter for announcements. When announcements arrive, a banner pager and a Timer that
 * turns its pages are set up; the timer is cancelled when the view or the fragment is destroyed.
 */
package com.galnoria.farmaedu.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnoria.farmaedu.CheckCertificateActivity;
import com.galnoria.farmaedu.ForumActivity;
import com.galnoria.farmaedu.PackageVideoActivity;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.SettingActivity;
import com.galnoria.farmaedu.WebCbtActivity;
import com.galnoria.farmaedu.adapter.BannerViewPager;
import com.galnoria.farmaedu.model.Announcement;
import com.galnoria.farmaedu.model.Session;
import com.galnoria.farmaedu.presenter.AnnouncementPresenter;
import com.galnoria.farmaedu.utility.PrefManager;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.galnoria.farmaedu.widget.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.iv_cbt)
    RoundedImageView ivCbt;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.dots_indicator)
    DotsIndicator dotsIndicator;
    @BindView(R.id.iv_user)
    CircleImageView ivUser;
    @BindView(R.id.tv_name)
    CustomTextView tvName;
    @BindView(R.id.tv_status)
    CustomTextView tvStatus;

    /**
     * Set in initBanner before the timer starts, because SliderTimer reads its page count.
     */
    private BannerViewPager bannerViewPager;
    private AnnouncementPresenter announcementPresenter;
    private Session session;
    /**
     * Stays null until announcements arrive, which is why both teardown methods check it.
     */
    private Timer timer;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        announcementPresenter = new AnnouncementPresenter();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the presenter that loadAnnouncement uses already exists.
        initData();
        loadAnnouncement();
    }

    private void initData() {
        session = PrefManager.getPref(context, PrefManager.PREF_SESSION, Session.class);

        // With no stored session the profile views keep their layout defaults; the CBT image is
        // loaded either way.
        if (session != null) {
            Picasso.with(context).load(session.getPicture()).into(ivUser);
            tvName.setText(session.getRealname());
            tvStatus.setText(session.getMediaStatus());
        }
        Picasso.with(context).load(R.drawable.ic_button_cbt).into(ivCbt);
    }

    private void initBanner(List<Announcement> data) {
        // One layout id per announcement, all the same: three announcements give three entries of
        // viewpager_banner.
        int[] layout = new int[data.size()];
        for (int i = 0; i < data.size(); i++) {
            layout[i] = R.layout.viewpager_banner;
        }

        bannerViewPager = new BannerViewPager(context, layout, data);
        viewPager.setAdapter(bannerViewPager);
        dotsIndicator.setViewPager(viewPager);

        timer = new Timer();
        if (isAdded()) {
            // First page turn after 2 seconds, then one every 5 seconds; if the fragment is not
            // added, the timer is created but nothing is scheduled on it.
            timer.scheduleAtFixedRate(new SliderTimer(), 2000, 5000);
        }
    }

    // Advances the banner pager one page per tick, wrapping back to the first page
    private class SliderTimer extends TimerTask {
        @Override
        public void run() {
            // A TimerTask runs on the timer's background thread, and views may only be changed on
            // the UI thread, hence the hand-off.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With a page count of 3 the pages go 0, 1, 2 and then back to 0.
                    if (viewPager.getCurrentItem() < bannerViewPager.getCount() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                }
            });
        }
    }

    private void loadAnnouncement() {
        announcementPresenter.attachView(new DataView<List<Announcement>>() {
            @Override
            public void showData(List<Announcement> models) {
                // An empty list leaves the banner and timer unset; the progress and error
                // callbacks do nothing.
                if (models.size() > 0) {
                    initBanner(models);
                }
            }

            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void hideProgress() {

            }

            @Override
            public void isError(String message) {

            }

            @Override
            public void showProgress() {

            }
        });

        // The request is made only while a view is attached to the presenter.
        if (announcementPresenter.isViewAttached()) {
            announcementPresenter.getAnnouncement();
        }
    }

    @OnClick(R.id.btn_interactive)
    void onInteractiveClick() {
        PackageVideoActivity.start(context);
    }

    @OnClick(R.id.btn_practice_test)
    void onPracticeClick() {
        // Passes false, where the certificate dialog's OK button passes true.
        CheckCertificateActivity.launch(getActivity(), false);
    }

    @OnClick(R.id.btn_forum)
    void onForumClick() {
        ForumActivity.start(context);
    }

    @OnClick(R.id.btn_cbt)
    void onCbtClick() {
        WebCbtActivity.start(context);
    }

    @OnClick(R.id.btn_live)
    void onLiveClick() {

        // Opens a fixed web address in whatever app handles ACTION_VIEW; when no app does, the
        // exception message is shown as a toast.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://live.learning.example/"));
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(context, anfe.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The avatar, the name and the status all open SettingActivity.
     */
    @OnClick(R.id.iv_user)
    void onProfileClick() {
        SettingActivity.start(context);
    }

    @OnClick(R.id.tv_name)
    void onProfileNameClick() {
        SettingActivity.start(context);
    }

    @OnClick(R.id.tv_status)
    void onProfileStatusClick() {
        SettingActivity.start(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (timer != null) {
            // Stops pending page turns once the views they change are gone.
            timer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling a second time here is harmless, since Timer.cancel may be called more than
        // once.
        if (timer != null) {
            timer.cancel();
        }
    }
}
