/*
 * Gson model of a page of replies that can be passed through a Parcel: two page numbers and the
 * reply list, with each reply packed by ReplyData's own parceling.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of replies to a question.
 */
public class Reply implements Parcelable {

    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("last_page")
    private int lastPage;

    @SerializedName("data")
    private List<ReplyData> replyData;

    /**
     * Reads the two page numbers and then the list, in the same order writeToParcel writes them.
     */
    protected Reply(Parcel in) {
        currentPage = in.readInt();
        lastPage = in.readInt();
        replyData = in.createTypedArrayList(ReplyData.CREATOR);
    }

    public static final Creator<Reply> CREATOR = new Creator<Reply>() {
        @Override
        public Reply createFromParcel(Parcel in) {
            return new Reply(in);
        }

        @Override
        public Reply[] newArray(int size) {
            return new Reply[size];
        }
    };

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public List<ReplyData> getReplyData() {
        return replyData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentPage);
        dest.writeInt(lastPage);
        // Packs each reply through ReplyData.writeToParcel, so the constructor above must rebuild
        // them with ReplyData.CREATOR.
        dest.writeTypedList(replyData);
    }
}
