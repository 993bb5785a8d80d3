/*
 * Describes one chapter or package of video lessons, decoded from JSON by Gson and parceled for
 * passing between Android components. Most fields map to a differently named JSON key, for example
 * video_sub_topics_id into bookId, topic_name into bookName and created_at into chapterDate.
 * isChapterComplete has no @SerializedName and starts false, yet it still travels through the
 * Parcel. Both booleans are written as single bytes, and the Parcel constructor must read all
 * nineteen values in writeToParcel's order.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PackageVideo implements Parcelable {

    /**
     * Kept as a String, unlike the int ids of the other models here, so numeric comparisons need
     * parsing first.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("no")
    private int chapterNumber;

    /**
     * The video_sub_id and video_sub_topics_id keys feed subjectId and bookId, so look here when
     * matching API keys.
     */
    @SerializedName("video_sub_id")
    private String subjectId;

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

    @SerializedName("description")
    private String description;

    @SerializedName("price")
    private int price;

    @SerializedName("total_video")
    private int totalVideo;

    @SerializedName("total_quiz")
    private int totalQuiz;

    @SerializedName("status")
    private String status;

    @SerializedName("estimate_hours")
    private int estimatedHours;

    @SerializedName("progress_percent")
    private int progressPercent;

    /**
     * Stays the raw created_at string; no date parsing happens in this class.
     */
    @SerializedName("created_at")
    private String chapterDate;

    /**
     * Gson reads a JSON boolean into this directly; the accessors drop the leading "is" from the
     * setter name.
     */
    @SerializedName("is_has_subchapter")
    private boolean isHasSubChapter;

    @SerializedName("invoice_number")
    private String invoiceNumber;

    private boolean isChapterComplete = false;

    /**
     * Reads in writeToParcel's exact sequence. invoiceNumber comes after the two flag bytes
     * although it is declared earlier, so any new field must be added at matching positions on
     * both sides.
     */
    protected PackageVideo(Parcel in) {
        id = in.readString();
        chapterNumber = in.readInt();
        subjectId = in.readString();
        bookId = in.readString();
        bookName = in.readString();
        chapterName = in.readString();
        chapterThumb = in.readString();
        chapterDesc = in.readString();
        description = in.readString();
        price = in.readInt();
        totalVideo = in.readInt();
        totalQuiz = in.readInt();
        status = in.readString();
        estimatedHours = in.readInt();
        progressPercent = in.readInt();
        chapterDate = in.readString();
        // A byte of 1 becomes true and 0 becomes false, undoing the byte written for each boolean.
        isHasSubChapter = in.readByte() != 0;
        isChapterComplete = in.readByte() != 0;
        invoiceNumber = in.readString();
    }

    public static final Creator<PackageVideo> CREATOR = new Creator<PackageVideo>() {
        @Override
        public PackageVideo createFromParcel(Parcel in) {
            return new PackageVideo(in);
        }

        @Override
        public PackageVideo[] newArray(int size) {
            return new PackageVideo[size];
        }
    };

    /**
     * Lets code create an empty instance: strings start null, numbers 0 and both flags false.
     */
    public PackageVideo() {

    }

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

    public int getTotalVideo() {
        return totalVideo;
    }

    public void setTotalVideo(int totalVideo) {
        this.totalVideo = totalVideo;
    }

    public int getTotalQuiz() {
        return totalQuiz;
    }

    public void setTotalQuiz(int totalQuiz) {
        this.totalQuiz = totalQuiz;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getEstimatedHours() {
        return estimatedHours;
    }

    public void setEstimatedHours(int estimatedHours) {
        this.estimatedHours = estimatedHours;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public void setProgressPercent(int progressPercent) {
        this.progressPercent = progressPercent;
    }

    public String getChapterDate() {
        return chapterDate;
    }

    public void setChapterDate(String chapterDate) {
        this.chapterDate = chapterDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isChapterComplete() {
        return isChapterComplete;
    }

    public void setChapterComplete(boolean chapterComplete) {
        isChapterComplete = chapterComplete;
    }

    public boolean isHasSubChapter() {
        return isHasSubChapter;
    }

    public void setHasSubChapter(boolean hasSubChapter) {
        isHasSubChapter = hasSubChapter;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * Zero signals that the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(chapterNumber);
        dest.writeString(subjectId);
        dest.writeString(bookId);
        dest.writeString(bookName);
        dest.writeString(chapterName);
        dest.writeString(chapterThumb);
        dest.writeString(chapterDesc);
        dest.writeString(description);
        dest.writeInt(price);
        dest.writeInt(totalVideo);
        dest.writeInt(totalQuiz);
        dest.writeString(status);
        dest.writeInt(estimatedHours);
        dest.writeInt(progressPercent);
        dest.writeString(chapterDate);
        // Each boolean goes out as one byte, 1 for true and 0 for false, which the constructor
        // turns back with != 0.
        dest.writeByte((byte) (isHasSubChapter ? 1 : 0));
        dest.writeByte((byte) (isChapterComplete ? 1 : 0));
        dest.writeString(invoiceNumber);
    }
}
