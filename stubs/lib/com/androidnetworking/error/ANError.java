package com.androidnetworking.error;

/**
 * Stand-in for Fast Android Networking (not served by any registry here), written from this app's
 * callers (MyForegroundService, DownloadReceiver). Only the members the app calls.
 */
public class ANError extends Exception {

    public ANError(Throwable cause) {
        super(cause);
    }
}
