/*
 * Holds one quiz answer as a quiz id and a choice id, both strings. It can travel between screens
 * as a Parcelable, and the parcel constructor reads the two strings in the same order that
 * writeToParcel writes them.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The choice given to one quiz question ("0" when time ran out). Jackson writes it through the
 * public getters, as {"id_quiz": .., "id_choice": ..}.
 */
public class AnswerQuiz implements Parcelable {

    private String id_quiz;

    private String id_choice;

    public AnswerQuiz(String id_quiz, String id_choice) {
        this.id_quiz = id_quiz;
        this.id_choice = id_choice;
    }

    /**
     * The read order must match writeToParcel, id_quiz then id_choice, or the two values swap.
     */
    protected AnswerQuiz(Parcel in) {
        id_quiz = in.readString();
        id_choice = in.readString();
    }

    public static final Creator<AnswerQuiz> CREATOR = new Creator<AnswerQuiz>() {
        @Override
        public AnswerQuiz createFromParcel(Parcel in) {
            return new AnswerQuiz(in);
        }

        @Override
        public AnswerQuiz[] newArray(int size) {
            return new AnswerQuiz[size];
        }
    };

    /**
     * The getter names set the JSON keys, so renaming one changes what is sent.
     */
    public String getId_quiz() {
        return id_quiz;
    }

    public String getId_choice() {
        return id_choice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id_quiz);
        dest.writeString(id_choice);
    }
}
