/*
 * Holds one stored download: the file path, the content id used as the lookup key, and the parsed
 * VideoData. DatabaseConfig fills it from a row.
 */
package com.galnoria.farmaedu.database.entity;

import com.galnoria.farmaedu.model.VideoData;

/**
 * A downloaded video: where its file lies and the content it belongs to.
 */
public class VideoEntity {

    private String pathVideo;
    private String contentId;
    /**
     * Parsed from the JSON column when read, so it is a fresh object on each query.
     */
    private VideoData video;

    public String getPathVideo() {
        return pathVideo;
    }

    public void setPathVideo(String pathVideo) {
        this.pathVideo = pathVideo;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public VideoData getVideo() {
        return video;
    }

    public void setVideo(VideoData video) {
        this.video = video;
    }
}
