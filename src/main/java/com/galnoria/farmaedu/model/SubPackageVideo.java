/*
 * Holds one chapter entry as Gson decodes it from JSON through the @SerializedName keys, and
 * carries it between Android components as a Parcelable. Gson fills the fields after the
 * no-argument constructor runs, so any key absent from the JSON leaves its field null or 0.
 * Parceling goes out through writeToParcel and comes back through CREATOR into the Parcel
 * constructor. That constructor must read the twelve fields in exactly the order they were
 * written.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubPackageVideo implements Parcelable {

    @SerializedName("id")
    private String id;
    /**
     * Filled from the key "no". Because it is a primitive int, a missing key yields 0 rather than
     * null, and the same holds for price, totalVideo and progressPercent.
     */
    @SerializedName("no")
    private int chapterNumber;
    @SerializedName("video_sub_id")
    private String subjectId;
    /**
     * Filled from video_sub_topics_id, while bookName comes from topic_name. The field names do
     * not echo their keys, so trace server data by the annotation, not the field name.
     */
    @SerializedName("video_sub_topics_id")
    private String bookId;
    @SerializedName("topic_name")
    private String bookName;
    @SerializedName("chapter_name")
    private String chapterName;
    @SerializedName("chapter_thumb")
    private String chapterThumb;
    @SerializedName("chapter_desc")
    private String chapterDesc;
    @SerializedName("price")
    private int price;
    @SerializedName("total_video")
    private int totalVideo;
    @SerializedName("status")
    private String status;
    @SerializedName("progress_percent")
    private int progressPercent;

    /**
     * Left empty so that callers can build an instance and fill it through the setters.
     */
    public SubPackageVideo(){

    }

    /**
     * A Parcel stores no field names, so values are matched purely by position. Swapping two
     * reads, for example price and totalVideo, silently exchanges their values. Reading an int
     * where a string was written misreads every field after it.
     */
    protected SubPackageVideo(Parcel in) {
        id = in.readString();
        chapterNumber = in.readInt();
        subjectId = in.readString();
        bookId = in.readString();
        bookName = in.readString();
        chapterName = in.readString();
        chapterThumb = in.readString();
        chapterDesc = in.readString();
        price = in.readInt();
        totalVideo = in.readInt();
        status = in.readString();
        progressPercent = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances when unparceling.
     * It uses newArray when a whole array is read back.
     */
    public static final Creator<SubPackageVideo> CREATOR = new Creator<SubPackageVideo>() {
        @Override
        public SubPackageVideo createFromParcel(Parcel in) {
            return new SubPackageVideo(in);
        }

        @Override
        public SubPackageVideo[] newArray(int size) {
            return new SubPackageVideo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getChapterNumber() {
        return chapterNumber;
    }

    public void setChapterNumber(int chapterNumber) {
        this.chapterNumber = chapterNumber;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getChapterThumb() {
        return chapterThumb;
    }

    public void setChapterThumb(String chapterThumb) {
        this.chapterThumb = chapterThumb;
    }

    public String getChapterDesc() {
        return chapterDesc;
    }

    public void setChapterDesc(String chapterDesc) {
        this.chapterDesc = chapterDesc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getTotalVideo() {
        return totalVideo;
    }

    public void setTotalVideo(int totalVideo) {
        this.totalVideo = totalVideo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor. A new field must be
        // written here and read there at the same position.
        dest.writeString(this.id);
        dest.writeInt(this.chapterNumber);
        dest.writeString(this.subjectId);
        dest.writeString(this.bookId);
        dest.writeString(this.bookName);
        dest.writeString(this.chapterName);
        dest.writeString(this.chapterThumb);
        dest.writeString(this.chapterDesc);
        dest.writeInt(this.price);
        dest.writeInt(this.totalVideo);
        dest.writeString(this.status);
        dest.writeInt(this.progressPercent);
    }
}
