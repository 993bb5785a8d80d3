/*
 * Connects WebCbtActivity's title, progress bar, web view and connection-lost panel to views in
 * its layout. Taps on the retry button go to onRetryClick through a debouncing listener. unbind
 * runs the base unbind, clears the four fields, and takes the listener off the retry button.
 */
package com.galnoria.farmaedu;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebCbtActivity_ViewBinding<T extends WebCbtActivity> extends BaseActivity_ViewBinding<T> {

    private View retryView;

    @UiThread
    public WebCbtActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
        target.viewConnectionLost = Utils.findRequiredViewAsType(source, R.id.view_connection_lost, "field 'viewConnectionLost'", LinearLayout.class);
        // The description names the handler method, so a layout without this button fails with an
        // error that points at onRetryClick.
        View view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onRetryClick'");
        // The button is kept so that unbind can remove the listener, which captures the activity.
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied first because super.unbind() clears the inherited reference.
        T target = this.target;

        super.unbind();

        target.tvTitle = null;
        target.pbLoading = null;
        target.wvContent = null;
        target.viewConnectionLost = null;

        retryView.setOnClickListener(null);
        retryView = null;
    }
}
