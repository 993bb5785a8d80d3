/*
 * Holds one answer option of a quiz question, with a string id and its text. It is filled by Gson
 * and can be passed in a Parcel, written and read in the same id-then-choice order.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Choice implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("choice")
    private String choice;

    /**
     * The only constructor reads from a Parcel, so there is no public way to build a Choice by
     * hand.
     */
    protected Choice(Parcel in) {
        id = in.readString();
        choice = in.readString();
    }

    public static final Creator<Choice> CREATOR = new Creator<Choice>() {
        @Override
        public Choice createFromParcel(Parcel in) {
            return new Choice(in);
        }

        @Override
        public Choice[] newArray(int size) {
            return new Choice[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getChoice() {
        return choice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the parcel constructor: id first, then the choice text.
        dest.writeString(id);
        dest.writeString(choice);
    }
}
