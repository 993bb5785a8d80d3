/*
 * Connects VideoActivity's title, video view and progress bar fields to views in its layout after
 * the base binding has run. unbind clears those fields so the activity no longer holds the views.
 * Each lookup fails at once if the id is missing or the view has a different type.
 */
package com.galnoria.farmaedu;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.internal.Utils;

import com.galnoria.farmaedu.widget.CustomTextView;

public class VideoActivity_ViewBinding<T extends VideoActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public VideoActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomTextView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.tvTitle = null;
        target.videoView = null;
        target.pbLoading = null;
    }
}
