/*
 * Drives a WebView on behalf of a WebviewView. config applies the settings and then calls loadWeb,
 * which loads the URL only when the view reports a network and installs the clients that report
 * progress and failures back to the view. Links followed from the page are handed to the view's
 * own loadWeb rather than navigated by the WebView itself. Every failure path ends in
 * connectionLost, and attachView must come first, because each callback reads webviewView.
 */
package com.galnoria.farmaedu.presenter;

import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnoria.farmaedu.view.WebviewView;

import io.reactivex.disposables.CompositeDisposable;

public class WebviewPresenter implements BasePresenter<WebviewView> {
    private CompositeDisposable compositeDisposable;
    private WebviewView webviewView;

    public WebviewPresenter() {
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(WebviewView view) {
        webviewView = view;
    }

    @Override
    public void detachView() {
        webviewView = null;
    }

    @Override
    public boolean isViewAttached() {
        return webviewView != null;
    }

    @Override
    public void destroy() {
        compositeDisposable.dispose();
    }

    public void loadWeb(WebView wv, String url) {
        // Without a network nothing is loaded and the view is told at once; the clients below are
        // installed in both cases.
        if (webviewView.isNetworkAvailable()) wv.loadUrl(url);
        else webviewView.connectionLost();

        wv.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // progress runs from 0 to 100; each step is forwarded, and reaching 100 also
                // dismisses the indicator.
                webviewView.showLoading(progress);
                if (progress == 100) {
                    webviewView.dismissLoading();
                }
            }
        });

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Each resource request re-checks the network, so a connection dropped mid-load is
                // reported even when the WebView raises no error for it.
                if (!webviewView.isNetworkAvailable()) {
                    webviewView.connectionLost();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (webviewView.isNetworkAvailable()) {
                    webviewView.loadWeb(url);
                } else {
                    webviewView.connectionLost();
                }
                // Returning true stops the WebView from navigating by itself; the view's loadWeb
                // decides what to load, or connectionLost is shown instead.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Every failure of the page itself reports connectionLost, including HTTP status
                // errors and SSL errors, not only missing connectivity. A failed subresource, such as
                // an image, does not.
                if (request.isForMainFrame()) webviewView.connectionLost();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This older overload carries no request, so it reports connectionLost for
                // whatever error it receives, with no main-frame check.
                webviewView.connectionLost();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (request.isForMainFrame()) webviewView.connectionLost();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel aborts the load instead of proceeding past the certificate problem.
                handler.cancel();
                webviewView.connectionLost();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The network is checked once more when a page finishes, reporting connectionLost
                // if it has gone away.
                if (!webviewView.isNetworkAvailable()) {
                    webviewView.connectionLost();
                }
            }
        });
    }

    public void config(WebView wv, String url) {
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);
        settings.setSupportZoom(true);
        // clearCache(true) also removes disk files, and together with LOAD_NO_CACHE below, every
        // load goes to the network.
        wv.clearCache(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);

        wv.getSettings().setPluginState(WebSettings.PluginState.ON);

        // KitKat and later render the WebView on a hardware layer; older versions use a software
        // layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The settings are applied before loadWeb, so the first page already loads with them.
        loadWeb(wv, url);
    }
}
