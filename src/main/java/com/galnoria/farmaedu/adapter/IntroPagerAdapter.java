/*
 * Supplies the pages of a ViewPager, one per layout resource passed in. Each page is inflated from
 * its layout. For positions 0 to 2, a drawable is loaded into the header image with Picasso and a
 * fixed title and description are set; later positions keep what the layout holds. The inflated
 * view is both added to the container and returned as the page key, which isViewFromObject and
 * destroyItem rely on.
 */
package com.galnoria.farmaedu.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CustomTextView;
import com.squareup.picasso.Picasso;

public class IntroPagerAdapter extends PagerAdapter {

    private int[] layouts;
    private Context context;
    private LayoutInflater layoutInflater;

    public IntroPagerAdapter(Context context, int[] layouts) {
        this.context = context;
        this.layouts = layouts;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // For positions 0 to 2, the layout must contain iv_header, tv_title and tv_description,
        // since those lookups are used without null checks.
        View view = layoutInflater.inflate(layouts[position], container, false);

        ImageView ivHeader = (ImageView) view.findViewById(R.id.iv_header);
        CustomTextView tvTitle = (CustomTextView) view.findViewById(R.id.tv_title);
        CustomTextView tvDescription = (CustomTextView) view.findViewById(R.id.tv_description);

        if (position == 0) {
            Picasso.with(context)
                    .load(R.drawable.ic_onboard_1)
                    .into(ivHeader);
            tvTitle.setText(context.getResources().getString(R.string.cpd_online));
            tvDescription.setText(context.getResources().getString(R.string.txt_interactive_video));
        } else if (position == 1) {
            Picasso.with(context)
                    .load(R.drawable.ic_onboard_2)
                    .into(ivHeader);
            tvTitle.setText(context.getResources().getString(R.string.practice));
            tvDescription.setText(context.getResources().getString(R.string.txt_practice));
        } else if (position == 2) {
            Picasso.with(context)
                    .load(R.drawable.ic_onboard_3)
                    .into(ivHeader);
            tvTitle.setText(context.getResources().getString(R.string.finish_intro));
            tvDescription.setText(context.getResources().getString(R.string.txt_finish_intro));
        }
        // A PagerAdapter must attach its own page views, so the view is added here and removed in
        // destroyItem.
        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return layouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
