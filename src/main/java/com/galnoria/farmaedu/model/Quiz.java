/*
 * Gson model of a quiz question that can be passed through a Parcel, with its nested choices
 * packed as a typed list. The Parcel constructor and writeToParcel handle the fields in one fixed
 * order: id, question, answer, media type, media source, then choices.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One quiz question of a chapter content. answer is the text of the right choice; media_type is
 * "image" (media_source is a picture URL), "story" (media_source is text) or anything else (no
 * media).
 */
public class Quiz implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("question")
    private String question;

    @SerializedName("answer")
    private String answer;

    @SerializedName("media_type")
    private String mediaType;

    @SerializedName("media_source")
    private String mediaSource;

    @SerializedName("choices")
    private List<Choice> choices;

    /**
     * Reads in exactly the order writeToParcel writes; if one value is out of place, every later
     * value lands in the wrong field.
     */
    protected Quiz(Parcel in) {
        id = in.readInt();
        question = in.readString();
        answer = in.readString();
        mediaType = in.readString();
        mediaSource = in.readString();
        // Rebuilds each choice through Choice.CREATOR; a null list written by writeTypedList comes
        // back as null, not as an empty list.
        choices = in.createTypedArrayList(Choice.CREATOR);
    }

    public static final Creator<Quiz> CREATOR = new Creator<Quiz>() {
        @Override
        public Quiz createFromParcel(Parcel in) {
            return new Quiz(in);
        }

        @Override
        public Quiz[] newArray(int size) {
            return new Quiz[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public List<Choice> getChoices() {
        return choices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(question);
        dest.writeString(answer);
        dest.writeString(mediaType);
        dest.writeString(mediaSource);
        // Each choice is written by its own writeToParcel, which must stay in step with
        // Choice.CREATOR.
        dest.writeTypedList(choices);
    }
}
