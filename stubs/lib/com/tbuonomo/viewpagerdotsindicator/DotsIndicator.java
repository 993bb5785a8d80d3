/**
 * Stand-in for DotsIndicator (its served releases need AndroidX), written from this app's callers
 * (HomeFragment, HomeFragment_ViewBinding). One round dot per page of a support ViewPager, the
 * current page's dot highlighted.
 */
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class DotsIndicator extends LinearLayout {

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        // Each dot is a fixed 8 dp circle with 4 dp on each side, coloured only dark or light
        // grey, and the XML attributes are not read for any of it. The library takes dot size,
        // spacing and colours from its own layout attributes, and it widens the selected dot
        // rather than only recolouring it.
        int size = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(view, params);
        }
        highlight(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlight(position);
            }
        });
    }

    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((GradientDrawable) getChildAt(i).getBackground())
                    .setColor(i == position ? Color.DKGRAY : Color.LTGRAY);
        }
    }
}
