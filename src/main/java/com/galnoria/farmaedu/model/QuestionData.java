/*
 * Models one posted question decoded from JSON: author details, text, view and reply counts, the
 * posting time as a string and one nested Reply object. Gson maps keys such as customers_id,
 * url_picture and question_time onto the fields userid, photo and timestamp. For parceling, the
 * eight flat values go first and the Reply goes last through writeParcelable, and the Parcel
 * constructor reads them back in that order.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class QuestionData implements Parcelable {
    @SerializedName("id")
    private int id;

    /**
     * customers_id arrives as a string here even though this class's own id is an int.
     */
    @SerializedName("customers_id")
    private String userid;

    @SerializedName("username")
    private String username;

    @SerializedName("url_picture")
    private String photo;

    @SerializedName("question_content")
    private String content;

    @SerializedName("total_view")
    private int totalView;

    @SerializedName("total_reply")
    private int totalReply;

    @SerializedName("question_time")
    private String timestamp;

    /**
     * Null when the JSON has no reply key, and that null also survives parceling.
     */
    @SerializedName("reply")
    private Reply reply;

    /**
     * Reply is read with its own class loader so the class name stored by writeParcelable can be
     * resolved. Any change in read order would hand the Reply data to another field.
     */
    protected QuestionData(Parcel in) {
        id = in.readInt();
        userid = in.readString();
        username = in.readString();
        photo = in.readString();
        content = in.readString();
        totalView = in.readInt();
        totalReply = in.readInt();
        timestamp = in.readString();
        reply = in.readParcelable(Reply.class.getClassLoader());
    }

    public static final Creator<QuestionData> CREATOR = new Creator<QuestionData>() {
        @Override
        public QuestionData createFromParcel(Parcel in) {
            return new QuestionData(in);
        }

        @Override
        public QuestionData[] newArray(int size) {
            return new QuestionData[size];
        }
    };

    /**
     * Lets code create an empty question: counts start at 0 and references at null.
     */
    public QuestionData(){

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTotalView() {
        return totalView;
    }

    public void setTotalView(int totalView) {
        this.totalView = totalView;
    }

    public int getTotalReply() {
        return totalReply;
    }

    public void setTotalReply(int totalReply) {
        this.totalReply = totalReply;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the layout the Parcel constructor expects, with reply always
     * last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(userid);
        dest.writeString(username);
        dest.writeString(photo);
        dest.writeString(content);
        dest.writeInt(totalView);
        dest.writeInt(totalReply);
        dest.writeString(timestamp);
        dest.writeParcelable(reply, flags);
    }
}
