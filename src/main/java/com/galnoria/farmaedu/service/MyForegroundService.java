/*
 * Downloads one video in a foreground service and records it for offline use. onStartCommand reads
 * the VideoData extra, shows a progress notification and starts an AndroidNetworking download into
 * a video folder under the app's external downloads directory; progress callbacks update that same
 * notification. Success and failure both clear the download preference flag, remove the
 * notification and stop the service, but only success saves the file path and video in the
 * database and posts a DownloadEvent. The path field carries the target file from the start of a
 * download to its completion.
 */
package com.galnoria.farmaedu.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.galnoria.farmaedu.R;
import com.galnoria.farmaedu.database.DatabaseConfig;
import com.galnoria.farmaedu.database.MyDatabase;
import com.galnoria.farmaedu.database.entity.VideoEntity;
import com.galnoria.farmaedu.event.DownloadEvent;
import com.galnoria.farmaedu.model.VideoData;
import com.galnoria.farmaedu.service.bus.Bus;
import com.galnoria.farmaedu.service.receiver.DownloadReceiver;
import com.galnoria.farmaedu.utility.PrefManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyForegroundService extends Service {

    private static final String TAG = MyForegroundService.class.getSimpleName();

    private static final String CHANNEL_ID = "downloads";
    private static final String CHANNEL_NAME = "Download Notification";
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    /**
     * Set in onStartCommand and read by addToDatabase when the download completes.
     */
    private String path = "";
    /**
     * Used as the notification id for startForeground and for each progress update, so the updates
     * replace the same notification.
     */
    int startId = 0;

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startIdx) {
        startId = startIdx;

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Log.e("start", startId + "");

        // The starting intent must carry a VideoData under the key videodata.
        final VideoData data = intent.getParcelableExtra("videodata");
        Log.e("download_log", "video data : " + data);

        // startForeground is called before the download begins, so the service is already in the
        // foreground while it runs.
        startForeground(startId, createNotification(data));

        String url = data.getVideoSource();

        // The extension is the last four characters of the URL, dot included: a URL ending in
        // video.mp4 gives .mp4.
        String ext = url.substring(url.length() - 4);
        // Example: a start at 14:30:05.123 gives farmaeduFiles-143005123.mp4, using the HHmmssSSS
        // pattern from changeFormat.
        String fileName = "farmaeduFiles-" + changeFormat(new Date()) + ext;

        path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/video/" + fileName;

        AndroidNetworking.initialize(this);

        AndroidNetworking.download(url,
                getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/video/",
                fileName)
                .setTag("download")
                .setPriority(Priority.HIGH)
                .build()
                .setDownloadProgressListener(new DownloadProgressListener() {
                    @Override
                    public void onProgress(long bytesDownloaded,
                                           long totalBytes) {
                        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes
                        // gives 51200 / 2048 = 25.
                        int progress = (int) (bytesDownloaded * 100 / totalBytes);
                        updateNotification(progress);
                    }
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        onDownloadCompleted();
                        addToDatabase(data);
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A failure stops the service the same way but adds nothing to the
                        // database.
                        onDownloadCompleted();
                    }
                });

        // Restarted after the process is killed, the service gets its intent again and downloads
        // the video anew.
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind: ");
        return null;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
    }

    private Notification createNotification(VideoData videoData) {
        Intent intent = new Intent(this, DownloadReceiver.class);
        // Tapping CANCEL sends a broadcast to DownloadReceiver; request code 0 with
        // FLAG_UPDATE_CURRENT reuses the same PendingIntent on each start.
        PendingIntent cancelIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Notification channels exist only from Android O; this one is low importance, with sound,
        // lights and vibration turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            notificationChannel.setDescription("Notification Download Video");
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(false);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        String videoName;

        // Names of up to 20 characters are shown whole; a 25-character name becomes its first 20
        // characters followed by " ...".
        if (videoData.getVideoName().length() < 21) {
            videoName = videoData.getVideoName();
        } else {
            videoName = videoData.getVideoName().subSequence(0, 20) + " ...";
        }

        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(videoName)
                .setContentText("Downloading ")
                .setVibrate(new long[]{0L})
                .addAction(R.mipmap.ic_launcher_round, "CANCEL", cancelIntent)
                .setAutoCancel(true);
        return notificationBuilder.build();
    }

    public String changeFormat(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HHmmssSSS");
        return format.format(date);
    }

    private void updateNotification(int currentProgress) {
        notificationBuilder.setProgress(100, currentProgress, false);
        notificationBuilder.setContentText("Downloaded: " + currentProgress + "%");
        // Calling startForeground again with the same id replaces the shown notification with the
        // updated progress.
        startForeground(startId, notificationBuilder.build());
    }

    private void onDownloadCompleted() {
        PrefManager.saveBoolPref(this, PrefManager.PREF_DOWNLOAD_STATUS, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N the flag form is used; both branches remove the notification as the
            // service leaves the foreground.
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        stopService(new Intent(this, MyForegroundService.class));
    }

    private void addToDatabase(VideoData videoData) {
        // The entity stores the local file path and the full VideoData, keyed by the video id
        // turned into a string.
        VideoEntity videoEntity = new VideoEntity();
        videoEntity.setPathVideo(path);
        videoEntity.setContentId(String.valueOf(videoData.getVideoId()));
        videoEntity.setVideo(videoData);

        MyDatabase db = MyDatabase.newInstance(this);
        DatabaseConfig.addVideo(db, videoEntity);

        // Posted after the database call, telling subscribers on Bus that a download has finished.
        Bus.post(new DownloadEvent(true));
    }

}
