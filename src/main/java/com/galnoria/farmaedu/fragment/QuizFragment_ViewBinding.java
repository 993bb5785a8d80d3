/*
 * Fills QuizFragment's pager and its two timer text views from the layout when ButterKnife.bind
 * runs, and nulls them in unbind; each lookup throws if the id is missing or the view has another
 * type.
 */
package com.galnoria.farmaedu.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.DeactivatedViewPager;

public class QuizFragment_ViewBinding<T extends QuizFragment> extends BaseFragment_ViewBinding<T> {
    @UiThread
    public QuizFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", DeactivatedViewPager.class);
        target.minute = Utils.findRequiredViewAsType(source, R.id.txtMinute, "field 'minute'", TextView.class);
        target.second = Utils.findRequiredViewAsType(source, R.id.txtSecond, "field 'second'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the fields can still be cleared afterwards.
        T target = this.target;

        super.unbind();

        target.viewPager = null;
        target.minute = null;
        target.second = null;
    }
}
