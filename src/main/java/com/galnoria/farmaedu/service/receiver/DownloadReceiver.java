/*
 * Stops an active download when its broadcast arrives: it marks the saved download status as
 * false, cancels network requests tagged "download" and stops the foreground service.
 */
package com.galnoria.farmaedu.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.androidnetworking.AndroidNetworking;
import com.galnoria.farmaedu.service.MyForegroundService;
import com.galnoria.farmaedu.utility.PrefManager;

public class DownloadReceiver extends BroadcastReceiver {

    public DownloadReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PrefManager.saveBoolPref(context, PrefManager.PREF_DOWNLOAD_STATUS, false);

        // The networking library is initialized here so the cancel call below has a set-up library
        // to act on.
        AndroidNetworking.initialize(context);
        AndroidNetworking.cancel("download");
        context.stopService(new Intent(context, MyForegroundService.class));
    }
}
