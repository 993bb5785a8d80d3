package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.galnoria.farmaedu.adapter.forum.ForumViewPager;

public class ForumActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ForumViewPager forumViewPager;

    public static void start(Context context) {
        Intent starter = new Intent(context, ForumActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvTitle.setText("Forum");
        setupViewPager(viewPager);
    }

    private void setupViewPager(ViewPager mViewpager) {
        forumViewPager = new ForumViewPager(getSupportFragmentManager(), mViewpager, this);
        mViewpager.setAdapter(forumViewPager);
        mViewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab));
        tab.setupWithViewPager(mViewpager);

        for (int i = 0; i < tab.getTabCount(); i++) {
            tab.getTabAt(i).setCustomView(forumViewPager.getTabView(i));
        }
    }

    /**
     * Back from a new question or a thread: rebuilt so both lists load again, on the same tab.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        recreate();
    }
}
