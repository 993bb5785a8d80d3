/**
 * Stand-in for Fast Android Networking (not served by any registry here), written from this app's
 * callers (MyForegroundService, DownloadReceiver). Only the members the app calls.
 */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError anError);
}
