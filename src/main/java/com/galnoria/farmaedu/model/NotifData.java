/*
 * Carries one notification decoded by Gson, where JSON keys such as username, status and
 * notification_time land in differently named fields, and parcels it so it can move between
 * Android components. Strings that are absent stay null and pass through the Parcel as null; the
 * two int fields stay 0 when their keys are missing. The Parcel constructor mirrors writeToParcel
 * value by value.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotifData implements Parcelable {
    /**
     * Holds the value of the JSON key username; the field name differs from the key, so searches
     * by key must look here.
     */
    @SerializedName("username")
    private String notifFrom;

    @SerializedName("url_picture")
    private String urlPicture;

    @SerializedName("notification_type")
    private int notifType;

    @SerializedName("status")
    private String notifStatus;

    @SerializedName("notification_content")
    private String notifContent;

    @SerializedName("notification_time")
    private String notifTime;

    @SerializedName("id_question")
    private int idQuestion;

    /**
     * Reads values in the sequence writeToParcel emits: string, string, int, three strings, int.
     * Reordering either side without the other swaps values between fields.
     */
    protected NotifData(Parcel in) {
        notifFrom = in.readString();
        urlPicture = in.readString();
        notifType = in.readInt();
        notifStatus = in.readString();
        notifContent = in.readString();
        notifTime = in.readString();
        idQuestion = in.readInt();
    }

    public static final Creator<NotifData> CREATOR = new Creator<NotifData>() {
        @Override
        public NotifData createFromParcel(Parcel in) {
            return new NotifData(in);
        }

        @Override
        public NotifData[] newArray(int size) {
            return new NotifData[size];
        }
    };

    /**
     * Empty constructor for building a notification in code, with every field null or 0 until its
     * setter runs.
     */
    public NotifData(){

    }

    public String getNotifFrom() {
        return notifFrom;
    }

    public void setNotifFrom(String notifFrom) {
        this.notifFrom = notifFrom;
    }

    public String getUrlPicture() {
        return urlPicture;
    }

    public void setUrlPicture(String urlPicture) {
        this.urlPicture = urlPicture;
    }

    public int getNotifType() {
        return notifType;
    }

    public void setNotifType(int notifType) {
        this.notifType = notifType;
    }

    public String getNotifStatus() {
        return notifStatus;
    }

    public void setNotifStatus(String notifStatus) {
        this.notifStatus = notifStatus;
    }

    public String getNotifContent() {
        return notifContent;
    }

    public void setNotifContent(String notifContent) {
        this.notifContent = notifContent;
    }

    public String getNotifTime() {
        return notifTime;
    }

    public void setNotifTime(String notifTime) {
        this.notifTime = notifTime;
    }

    public int getIdQuestion() {
        return idQuestion;
    }

    public void setIdQuestion(int idQuestion) {
        this.idQuestion = idQuestion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes defines the parcel layout that the Parcel constructor consumes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notifFrom);
        dest.writeString(urlPicture);
        dest.writeInt(notifType);
        dest.writeString(notifStatus);
        dest.writeString(notifContent);
        dest.writeString(notifTime);
        dest.writeInt(idQuestion);
    }
}
