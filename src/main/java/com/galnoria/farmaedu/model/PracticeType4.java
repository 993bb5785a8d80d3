/*
 * Carries the same three values as PracticeType2 under the same JSON keys (question, choices,
 * answer) and parcels them in the same order, filling the practice_type_4 slot of PracticePlay.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PracticeType4 implements Parcelable {


    @SerializedName("practice_question")
    private String practice_question;

    @SerializedName("practice_choice")
    private List<PracticeChoiceType> choiceTypeList;

    @SerializedName("practice_answer")
    private String practice_answer;

    /**
     * Allows building an instance in code, leaving the question, choice list and answer null until
     * they are set.
     */
    public PracticeType4() {

    }

    /**
     * Reads question, choices, then answer, matching writeToParcel. The choice list is restored
     * through PracticeChoiceType.CREATOR, so each element must have been written by that type's
     * writeToParcel.
     */
    protected PracticeType4(Parcel in) {
        practice_question = in.readString();
        choiceTypeList = in.createTypedArrayList(PracticeChoiceType.CREATOR);
        practice_answer = in.readString();
    }

    public static final Creator<PracticeType4> CREATOR = new Creator<PracticeType4>() {
        @Override
        public PracticeType4 createFromParcel(Parcel in) {
            return new PracticeType4(in);
        }

        @Override
        public PracticeType4[] newArray(int size) {
            return new PracticeType4[size];
        }
    };

    public String getPractice_question() {
        return practice_question;
    }

    public void setPractice_question(String practice_question) {
        this.practice_question = practice_question;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object and in
     * anything parceled afterwards.
     */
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
