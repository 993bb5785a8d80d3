/*
 * The page count comes from the layouts array, while each page's image comes from the announcement
 * at the same position. The announcement list therefore needs at least as many entries as the
 * array; a shorter list throws at get(position) when that page is built.
 */
package com.galnoria.farmaedu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.model.Announcement;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Home banner: one page per announcement, showing its image in the page's img view.
 */
public class BannerViewPager extends PagerAdapter {

    private int[] layouts;
    private Context context;
    private List<Announcement> announcements;

    public BannerViewPager(Context context, int[] layouts, List<Announcement> announcements) {
        this.context = context;
        this.layouts = layouts;
        this.announcements = announcements;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated with attach set to false because it is added to the container by
        // hand below.
        View view = LayoutInflater.from(context).inflate(layouts[position], container, false);

        ImageView img = (ImageView) view.findViewById(R.id.img);
        Picasso.with(context)
                .load(announcements.get(position).getImage())
                .into(img);
        container.addView(view);

        // The page view itself is the key object, which isViewFromObject compares by identity.
        return view;
    }

    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so removing it takes the page out of the container.
        container.removeView((View) object);
    }
}
