/*
 * Shows a fixed CBT page in a WebView and hands setup of that view to WebviewPresenter.config.
 * Through the callbacks here the presenter can check connectivity, show a progress value, hide the
 * bar, switch to the connection-lost panel, or load a URL. Retry reverses the connection-lost
 * state and asks the presenter to load the same address again. onDestroy detaches and then
 * destroys the presenter.
 */
package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnoria.farmaedu.presenter.WebviewPresenter;
import com.galnoria.farmaedu.utility.ConnectionUtil;
import com.galnoria.farmaedu.view.WebviewView;

/**
 * The CBT page in a web view; WebviewPresenter configures it and reports progress and lost connection.
 */
public class WebCbtActivity extends BaseActivity implements WebviewView {

    /**
     * The first load and every retry both use this address.
     */
    private static final String URL_CBT = "https://pharmacy-course.example/cbt";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.view_connection_lost)
    LinearLayout viewConnectionLost;

    private WebviewPresenter webviewPresenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, WebCbtActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_cbt);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is fixed text and is set only when an action bar exists, since the
            // built-in title is turned off just above.
            tvTitle.setText("CBT");
        }

        webviewPresenter = new WebviewPresenter();
        // The view is attached before config, so callbacks made during config already reach this
        // activity.
        webviewPresenter.attachView(this);
        webviewPresenter.config(wvContent, URL_CBT);
    }

    @OnClick(R.id.btn_retry)
    void onRetryClick() {
        // This undoes connectionLost: the panel is hidden and the WebView is shown again before
        // the reload.
        viewConnectionLost.setVisibility(View.GONE);
        wvContent.setVisibility(View.VISIBLE);
        webviewPresenter.loadWeb(wvContent, URL_CBT);
    }

    @Override
    public boolean isNetworkAvailable() {
        return ConnectionUtil.isConnected(this);
    }

    @Override
    public void connectionLost() {
        // The spinner is hidden too, so it does not stay visible over the connection-lost panel.
        pbLoading.setVisibility(View.GONE);
        wvContent.setVisibility(View.GONE);
        viewConnectionLost.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(int progress) {
        pbLoading.setVisibility(View.VISIBLE);
        // The value is taken against the bar's maximum, which is 100 unless the layout sets
        // another.
        pbLoading.setProgress(progress);
    }

    @Override
    public void dismissLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void loadWeb(String url) {
        wvContent.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        webviewPresenter.detachView();
        webviewPresenter.destroy();
        super.onDestroy();
    }
}
