/*
 * Gson model of one reply, holding its id, author name, picture, content, time and thanks flag,
 * and able to pass between components as a Parcel.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One reply. is_thanks is "Y" when the signed-in user has thanked it.
 */
public class ReplyData implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("username")
    private String username;

    @SerializedName("picture")
    private String picture;

    @SerializedName("reply_content")
    private String replyContent;

    @SerializedName("reply_time")
    private String replyTime;

    @SerializedName("is_thanks")
    private String isThanks;

    /**
     * The order must match writeToParcel: the id first, then the five strings in declaration
     * order. Swapping two strings would hand each value to the wrong field with no error.
     */
    protected ReplyData(Parcel in) {
        id = in.readInt();
        username = in.readString();
        picture = in.readString();
        replyContent = in.readString();
        replyTime = in.readString();
        isThanks = in.readString();
    }

    /**
     * Android uses this to rebuild single replies and arrays, including the list inside Reply.
     */
    public static final Creator<ReplyData> CREATOR = new Creator<ReplyData>() {
        @Override
        public ReplyData createFromParcel(Parcel in) {
            return new ReplyData(in);
        }

        @Override
        public ReplyData[] newArray(int size) {
            return new ReplyData[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPicture() {
        return picture;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    /**
     * Returns the raw string flag rather than a boolean, so callers compare it against the thanked
     * value themselves.
     */
    public String getIsThanks() {
        return isThanks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(username);
        dest.writeString(picture);
        dest.writeString(replyContent);
        dest.writeString(replyTime);
        dest.writeString(isThanks);
    }
}
