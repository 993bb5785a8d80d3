/*
 * Fills ProfileFragment's bound fields from its layout and wires three tappable views to its click
 * methods when ButterKnife.bind runs; unbind reverses both. The profile image is both a field and
 * a click target. It is found once, cast to CircleImageView for the field and kept in
 * ivProfileView for its listener.
 */
package com.galnoria.farmaedu.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.widget.CircleImageView;
import com.galnoria.farmaedu.widget.CustomTextView;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> extends BaseFragment_ViewBinding<T> {
    private View ivProfileView;
    private View ivSettingView;
    private View ivNotifView;

    @UiThread
    public ProfileFragment_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // provide all of them.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivProfile' and method 'onPhotoProfileClick'");
        target.ivProfile = Utils.castView(view, R.id.iv_profile, "field 'ivProfile'", CircleImageView.class);
        ivProfileView = view;
        // Debounced: further taps are dropped until the main thread has run once more, so a quick
        // double tap opens a single screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhotoProfileClick();
            }
        });
        target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", CustomTextView.class);
        target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'tvBadge'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onSettingClick'");
        ivSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_notif, "method 'onNotifClick'");
        ivNotifView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNotifClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the fields below can still be
        // cleared whatever the base does with this.target.
        T target = this.target;

        super.unbind();

        target.tab = null;
        target.viewPager = null;
        target.ivProfile = null;
        target.tvRealname = null;
        target.tvBadge = null;
        // After this the fields are null, so unbind must not run twice.
        ivProfileView.setOnClickListener(null);
        ivProfileView = null;
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
        ivNotifView.setOnClickListener(null);
        ivNotifView = null;
    }
}
