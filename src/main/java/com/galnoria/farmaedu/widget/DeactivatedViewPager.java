/*
 * Passes touch events through to ViewPager unless the disabled flag is set, in which case both
 * handlers report them as not consumed.
 */
package com.galnoria.farmaedu.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off, so pages change only through setCurrentItem.
 */
public class DeactivatedViewPager extends ViewPager {

    /**
     * False by default, so swiping works until disableScroll(true) is called.
     */
    private boolean disabled;

    public DeactivatedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableScroll(boolean disable) {
        disabled = disable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while disabled keeps the pager from taking over a gesture, so its child
        // views still receive it.
        return !disabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !disabled && super.onTouchEvent(ev);
    }
}
