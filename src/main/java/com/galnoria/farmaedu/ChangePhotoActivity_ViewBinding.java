package com.galnoria.farmaedu;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnoria.farmaedu.widget.CircleImageView;

public class ChangePhotoActivity_ViewBinding<T extends ChangePhotoActivity> extends BaseActivity_ViewBinding<T> {

    private View pickView;
    private View uploadView;

    @UiThread
    public ChangePhotoActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        View view = Utils.findRequiredView(source, R.id.btn_pick, "method 'onPickClick'");
        pickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPickClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onUploadClick'");
        uploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUploadClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.tvTitle = null;
        target.ivPhoto = null;
        target.pbLoading = null;

        pickView.setOnClickListener(null);
        pickView = null;
        uploadView.setOnClickListener(null);
        uploadView = null;
    }
}
