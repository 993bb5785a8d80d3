/**
 * Stand-in for Fast Android Networking (not served by any registry here), written from this app's
 * callers (MyForegroundService, DownloadReceiver). Only the members the app calls.
 * A download: OkHttp streams the body to dirPath/fileName on its own thread; progress, completion
 * and errors are delivered on the main looper.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final DownloadBuilder builder;
    private DownloadProgressListener progressListener;

    private ANRequest(DownloadBuilder builder) {
        this.builder = builder;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public void startDownload(final DownloadListener listener) {
        Request request = new Request.Builder().url(builder.url).tag(builder.tag).build();
        AndroidNetworking.CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError(new ANError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(builder.dirPath);
                    dir.mkdirs();
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[64 * 1024];
                    try (InputStream in = body.byteStream();
                         OutputStream out = new FileOutputStream(new File(dir, builder.fileName))) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final long sofar = done;
                            if (progressListener != null) {
                                main.post(() -> progressListener.onProgress(sofar, total));
                            }
                        }
                    }
                    main.post(listener::onDownloadComplete);
                } catch (IOException e) {
                    main.post(() -> listener.onError(new ANError(e)));
                }
            }
        });
    }

    public static class DownloadBuilder {

        private final String url;
        private final String dirPath;
        private final String fileName;
        private Object tag;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The priority is ignored here, so each download is simply queued with the shared client.
         * The library's builder keeps it on the request and runs higher-priority requests first.
         */
        public DownloadBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
