/*
 * Holds one piece of chapter content that Gson decodes from JSON, including its nested list of
 * Quiz, and passes it between Android components as a Parcelable. accessCount and is_watched are
 * boxed types, so an absent key stays distinguishable from 0 or false. writeToParcel and the
 * Parcel constructor match values by position, so both must handle the eleven fields in the same
 * order.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoData implements Parcelable {

    /**
     * An int, unlike the String id of SubPackageVideo. A missing key leaves it at 0.
     */
    @SerializedName("id")
    private int videoId;

    @SerializedName("content_name")
    private String videoName;

    @SerializedName("content_desc")
    private String contentDesc;

    @SerializedName("type")
    private String type;

    @SerializedName("content_source")
    private String videoSource;

    @SerializedName("content_length")
    private String videoLength;

    @SerializedName("content_status")
    private String statusVideo;

    /**
     * Filled from video_sub_chap_id, the same key that PurchaseService.cartService and
     * VideoService.updateProgress send as a form field.
     */
    @SerializedName("video_sub_chap_id")
    private String chapterId;

    @SerializedName("access_count")
    private Integer accessCount;

    @SerializedName("watch_all_video")
    private Boolean is_watched;

    /**
     * Each Quiz is parceled through Quiz.CREATOR, so Quiz must be Parcelable itself. A null list
     * is written as a marker and read back as null.
     */
    @SerializedName("quiz")
    private List<Quiz> quizs;

    public VideoData(){

    }

    /**
     * Mirrors writeToParcel exactly: the int id first, then the seven strings, then the two
     * nullable values, then the list.
     */
    protected VideoData(Parcel in) {
        videoId = in.readInt();
        videoName = in.readString();
        contentDesc = in.readString();
        type = in.readString();
        videoSource = in.readString();
        videoLength = in.readString();
        statusVideo = in.readString();
        chapterId = in.readString();
        // Read as values, so a null written for a missing key comes back null.
        accessCount = (Integer) in.readValue(Integer.class.getClassLoader());
        is_watched = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Returns a new ArrayList, or null when the writer recorded a null list.
        quizs = in.createTypedArrayList(Quiz.CREATOR);
    }

    /**
     * Android looks this field up by name to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<VideoData> CREATOR = new Creator<VideoData>() {
        @Override
        public VideoData createFromParcel(Parcel in) {
            return new VideoData(in);
        }

        @Override
        public VideoData[] newArray(int size) {
            return new VideoData[size];
        }
    };

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public String getStatusVideo() {
        return statusVideo;
    }

    public void setStatusVideo(String statusVideo) {
        this.statusVideo = statusVideo;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAccessCount(Integer access_count) {
        this.accessCount = access_count;
    }

    public Integer getAccessCount() {
        return accessCount;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    /**
     * Returns the boxed value. A caller that unboxes it must handle null when the JSON omitted
     * watch_all_video.
     */
    public Boolean getIs_watched() {
        return is_watched;
    }

    public void setIs_watched(Boolean is_watched) {
        this.is_watched = is_watched;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor. Any field added here must be read there at the
        // same position.
        dest.writeInt(this.videoId);
        dest.writeString(this.videoName);
        dest.writeString(this.contentDesc);
        dest.writeString(this.type);
        dest.writeString(this.videoSource);
        dest.writeString(this.videoLength);
        dest.writeString(this.statusVideo);
        dest.writeString(this.chapterId);
        // Written as values, which keep null.
        dest.writeValue(this.accessCount);
        dest.writeValue(this.is_watched);
        dest.writeTypedList(this.quizs);
    }

    public List<Quiz> getQuizs() {
        return quizs;
    }

    public void setQuizs(List<Quiz> quizs) {
        this.quizs = quizs;
    }
}
