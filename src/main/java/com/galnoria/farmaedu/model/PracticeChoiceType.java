/*
 * Gson model of one practice choice that can also be passed through a Parcel, carrying only its
 * choice text.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of practice_choice: a choice of a multiple-choice item or a word of a stacking-word
 * item.
 */
public class PracticeChoiceType implements Parcelable {

    @SerializedName("choice")
    private String choice;

    /**
     * Reads the one string that writeToParcel writes; any field added later must be read here at
     * the same position it is written there.
     */
    protected PracticeChoiceType(Parcel in) {
        choice = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<PracticeChoiceType> CREATOR = new Creator<PracticeChoiceType>() {
        @Override
        public PracticeChoiceType createFromParcel(Parcel in) {
            return new PracticeChoiceType(in);
        }

        @Override
        public PracticeChoiceType[] newArray(int size) {
            return new PracticeChoiceType[size];
        }
    };

    public String getChoice() {
        return choice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(choice);
    }
}
