/*
 * Wraps one token string read from the snap_token JSON key and parcels it as a single string so it
 * can be passed between Android components.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SnapToken implements Parcelable {

    @SerializedName("snap_token")
    private String snapToken;

    /**
     * Empty constructor for building an instance in code, leaving the token null until it is set.
     */
    public SnapToken() {

    }

    protected SnapToken(Parcel in) {
        snapToken = in.readString();
    }

    public static final Creator<SnapToken> CREATOR = new Creator<SnapToken>() {
        @Override
        public SnapToken createFromParcel(Parcel in) {
            return new SnapToken(in);
        }

        @Override
        public SnapToken[] newArray(int size) {
            return new SnapToken[size];
        }
    };

    public String getSnapToken() {
        return snapToken;
    }

    public void setSnapToken(String snapToken) {
        this.snapToken = snapToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the token, and the Parcel constructor reads exactly that one string back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(snapToken);
    }
}
