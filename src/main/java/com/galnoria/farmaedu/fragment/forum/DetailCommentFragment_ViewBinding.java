/*
 * Sets DetailCommentFragment's refresh layout and reply list from the inflated view. Both ids are
 * required, and unbind sets both fields back to null after the base unbind has run.
 */
package com.galnoria.farmaedu.fragment.forum;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.fragment.BaseFragment_ViewBinding;

public class DetailCommentFragment_ViewBinding<T extends DetailCommentFragment> extends BaseFragment_ViewBinding<T>{

    @UiThread
    public DetailCommentFragment_ViewBinding(final T fragment, View view) {
        super(fragment, view);

        fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        fragment.rvReply = Utils.findRequiredViewAsType(view, R.id.rv_reply, "field 'rvReply'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // From here on, the null check in DetailCommentFragment's progress methods guards late
        // callbacks.
        target.swipeRefreshLayout = null;
        target.rvReply = null;
    }
}
