/*
 * Binds InteractiveVideoFragment's views for ButterKnife. The constructor finds the no-packet
 * view, the packet view and the progress bar in the inflated root and stores them on the fragment.
 * It gives the two clickable views debounced listeners that call the fragment's click handlers.
 * unbind reverses this by nulling the fields and removing the listeners.
 */
package com.galnoria.farmaedu.fragment.interactive;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;

public class InteractiveVideoFragment_ViewBinding<T extends InteractiveVideoFragment> extends BaseFragment_ViewBinding<T> {

    /**
     * Kept here so unbind can remove the listeners after the fragment's own fields are nulled.
     */
    private View clickableNoPacketView;
    private View clickablePacketView;

    @UiThread
    public InteractiveVideoFragment_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Throws with the quoted description if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.rl_nopacket, "field 'viewNoPacket' and method 'onNoPackageClick'");
        target.viewNoPacket = view;
        clickableNoPacketView = view;
        // Ignores clicks that follow one another too quickly, so a double tap does not start the
        // activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoPackageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_packet, "field 'viewPacket' and method 'onPackageClick'");
        target.viewPacket = view;
        clickablePacketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPackageClick();
            }
        });
        // Also checks the view's type and throws with the description if it is missing or not a
        // ProgressBar.
        target.pbCourse = Utils.findRequiredViewAsType(source, R.id.pb_course, "field 'pbCourse'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable for the nulling below, whatever
        // super.unbind() does to this.target.
        T target = this.target;

        super.unbind();

        target.viewNoPacket = null;
        target.viewPacket = null;
        target.pbCourse = null;

        // The anonymous listener holds the fragment, so clearing it stops the view from keeping
        // the fragment alive.
        clickableNoPacketView.setOnClickListener(null);
        clickableNoPacketView = null;
        clickablePacketView.setOnClickListener(null);
        clickablePacketView = null;
    }
}
