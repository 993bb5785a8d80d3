/**
 * Stand-in for Fast Android Networking (not served by any registry here), written from this app's
 * callers (MyForegroundService, DownloadReceiver). Only the members the app calls.
 * Downloads go through one shared OkHttp client; cancel(tag) cancels its calls with that tag.
 */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class AndroidNetworking {

    public static final OkHttpClient CLIENT = new OkHttpClient();

    public static void initialize(Context context) {
    }

    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }

    public static void cancel(Object tag) {
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
