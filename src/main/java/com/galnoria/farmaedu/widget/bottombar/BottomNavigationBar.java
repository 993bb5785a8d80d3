/*
 * Lays its tabs out as equal-width children of a horizontal LinearLayout, each tab a vertical
 * layout holding an ImageView over a TextView. addItem only collects items, and the views are
 * built when initialise runs, so items must be added and the first position set before that call.
 * The selection lives in selectedPosition: updateTabs restyles each tab from it, and selectTab
 * then reports the change to the listener.
 */
package com.galnoria.farmaedu.widget.bottombar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, each an icon over a label. Only a fixed bar with a static background exists: the
 * labels always show and the bar never hides.
 */
public class BottomNavigationBar extends LinearLayout {

    /**
     * Positions are tab indices in the order the items were added.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
        void onTabUnselected(int position);
        void onTabReselected(int position);
    }

    private final List<BottomNavigationItem> items = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;
    private int firstSelectedPosition = 0;
    /**
     * -1 means nothing is selected yet; in that case selectTab skips onTabUnselected.
     */
    private int selectedPosition = -1;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Empty, like setBackgroundStyle and setAutoHideEnabled, so the value passed in has no effect.
     */
    public void setMode(int mode) {
    }

    public void setBackgroundStyle(int backgroundStyle) {
    }

    public void setAutoHideEnabled(boolean autoHideEnabled) {
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        items.add(item);
        return this;
    }

    public void setFirstSelectedPosition(int firstSelectedPosition) {
        this.firstSelectedPosition = firstSelectedPosition;
    }

    public void setTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    /**
     * Builds the tabs from the added items and marks the first selected one, without a callback.
     */
    public void initialise() {
        // Clears earlier tabs, so calling initialise again rebuilds them instead of adding
        // duplicates.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so that each click listener keeps its own index.
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // The icon starts empty; updateTabs sets its image below.
            tab.addView(new ImageView(getContext()));
            TextView label = new TextView(getContext());
            label.setText(items.get(i).title);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setGravity(Gravity.CENTER);
            tab.addView(label);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTab(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the bar's width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // No listener is called here, so the first selection is silent.
        selectedPosition = firstSelectedPosition;
        updateTabs();
    }

    /**
     * Going from tab 0 to tab 2, the listener gets onTabSelected(2) and then onTabUnselected(0);
     * tapping tab 2 again gives onTabReselected(2). The highlight is updated even when no listener
     * is set.
     */
    public void selectTab(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;
        updateTabs();
        if (tabSelectedListener == null) return;
        if (oldPosition == position) {
            tabSelectedListener.onTabReselected(position);
        } else {
            tabSelectedListener.onTabSelected(position);
            if (oldPosition != -1) tabSelectedListener.onTabUnselected(oldPosition);
        }
    }

    /**
     * Walks the built child views and looks up items by the same index, so it relies on initialise
     * having made one child per item in order; before initialise there are no children and it does
     * nothing.
     */
    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            BottomNavigationItem item = items.get(i);
            // A selectedPosition that matches no index leaves every tab in its inactive look.
            boolean active = i == selectedPosition;
            LinearLayout tab = (LinearLayout) getChildAt(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(active ? item.iconResource : item.inactiveIconResource);
            ((TextView) tab.getChildAt(1)).setTextColor(ContextCompat.getColor(getContext(),
                    active ? item.activeColorResource : item.inActiveColorResource));
        }
    }
}
