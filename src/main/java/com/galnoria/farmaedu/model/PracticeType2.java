/*
 * Holds a practice question, its list of choices and the expected answer as decoded by Gson, and
 * parcels all three so the object can travel inside PracticePlay. The choice list is written with
 * writeTypedList and rebuilt with createTypedArrayList through PracticeChoiceType.CREATOR, so the
 * elements carry no class names and must all be PracticeChoiceType.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PracticeType2 implements Parcelable {
    @SerializedName("practice_question")
    private String practice_question;

    /**
     * Mapped from practice_choice; Gson builds each list element from the JSON array.
     */
    @SerializedName("practice_choice")
    private List<PracticeChoiceType> choiceTypeList;

    @SerializedName("practice_answer")
    private String practice_answer;

    /**
     * A null list written by writeTypedList comes back null here, and an empty list comes back as
     * an empty list. No no-arg constructor is declared in this class.
     */
    protected PracticeType2(Parcel in) {
        practice_question = in.readString();
        choiceTypeList = in.createTypedArrayList(PracticeChoiceType.CREATOR);
        practice_answer = in.readString();
    }

    public static final Creator<PracticeType2> CREATOR = new Creator<PracticeType2>() {
        @Override
        public PracticeType2 createFromParcel(Parcel in) {
            return new PracticeType2(in);
        }

        @Override
        public PracticeType2[] newArray(int size) {
            return new PracticeType2[size];
        }
    };

    public String getPractice_question() {
        return practice_question;
    }

    public void setPractice_question(String practice_question) {
        this.practice_question = practice_question;
    }

    public List<PracticeChoiceType> getChoiceTypeList() {
        return choiceTypeList;
    }

    public void setChoiceTypeList(List<PracticeChoiceType> choiceTypeList) {
        this.choiceTypeList = choiceTypeList;
    }

    public String getPractice_answer() {
        return practice_answer;
    }

    public void setPractice_answer(String practice_answer) {
        this.practice_answer = practice_answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(practice_question);
        dest.writeTypedList(choiceTypeList);
        dest.writeString(practice_answer);
    }
}
