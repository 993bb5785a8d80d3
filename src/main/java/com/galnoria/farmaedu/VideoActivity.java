/*
 * Plays one video with a media controller. There are two start() overloads: one puts a
 * VideoEntity's video data and its local path into the Intent, the other puts a VideoData alone.
 * onCreate uses the path when one is present, otherwise the data's source URI, and shows a spinner
 * until the player is prepared. When playback ends, VideoPresenter is attached to this activity
 * and updates the status with the chapter id and the video id. onDestroy detaches and then
 * destroys the presenter.
 */
package com.galnoria.farmaedu;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.BindView;

import com.galnoria.farmaedu.database.entity.VideoEntity;
import com.galnoria.farmaedu.model.VideoData;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.presenter.VideoPresenter;
import com.galnoria.farmaedu.view.DataView;
import com.galnoria.farmaedu.widget.CustomTextView;

/**
 * Plays one video: the downloaded file when started with a VideoEntity, else the video's URL.
 * Once playback completes the content is reported as watched.
 */
public class VideoActivity extends BaseActivity implements DataView<Response> {

    @BindView(R.id.tv_title)
    CustomTextView tvTitle;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    private VideoData videoData;
    private VideoPresenter videoPresenter;

    public static void start(Context context, VideoEntity videoEntity) {
        Intent starter = new Intent(context, VideoActivity.class);
        // This uses the same key as the VideoData overload, so onCreate reads a single parcelable
        // extra in both cases.
        starter.putExtra(VideoActivity.class.getSimpleName(), videoEntity.getVideo());
        starter.putExtra(VideoActivity.class.getSimpleName() + ".path", videoEntity.getPathVideo());
        context.startActivity(starter);
    }

    public static void start(Context context, VideoData videoData) {
        Intent starter = new Intent(context, VideoActivity.class);
        starter.putExtra(VideoActivity.class.getSimpleName(), videoData);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        videoData = getIntent().getParcelableExtra(VideoActivity.class.getSimpleName());
        // This is null when the activity is started with a VideoData, which selects the URI branch
        // below.
        String path = getIntent().getStringExtra(VideoActivity.class.getSimpleName() + ".path");

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is set only when an action bar exists; without one, tvTitle keeps its
            // inflated text.
            tvTitle.setText(videoData.getVideoName());
        }

        videoPresenter = new VideoPresenter();

        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                pbLoading.setVisibility(View.GONE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The presenter gets a view only here, on completion. onDestroy still detaches and
                // destroys it, even if playback never finished.
                videoPresenter.attachView(VideoActivity.this);
                // The numeric video id is sent as text; for example, 42 becomes "42".
                videoPresenter.updateVideoStatus(videoData.getChapterId(), String.valueOf(videoData.getVideoId()));
            }
        });
        // The spinner is shown before the source is set, and onPrepared hides it once the player
        // is ready.
        pbLoading.setVisibility(View.VISIBLE);
        if (path != null) {
            videoView.setVideoPath(path);
        } else {
            videoView.setVideoURI(Uri.parse(videoData.getVideoSource()));
        }
        // VideoView records the start request and begins playback once preparation completes.
        videoView.start();
    }

    @Override
    public void showData(Response response) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void isError(String message) {

    }

    @Override
    public Context getContext() {
        // The presenter is given the activity itself as its context.
        return this;
    }

    @Override
    protected void onDestroy() {
        // The view is detached before destroy so the presenter drops its link to this activity
        // first.
        videoPresenter.detachView();
        videoPresenter.destroy();
        super.onDestroy();
    }
}
