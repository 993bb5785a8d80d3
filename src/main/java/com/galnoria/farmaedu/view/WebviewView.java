/*
 * Callbacks for a web page screen: a connectivity check, loading progress, connection loss and
 * loading a URL.
 */
package com.galnoria.farmaedu.view;

public interface WebviewView extends BaseView {
    boolean isNetworkAvailable();
    void connectionLost();
    void showLoading(int progress);
    void dismissLoading();
    void loadWeb(String url);
}
