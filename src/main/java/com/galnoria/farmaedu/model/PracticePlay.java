/*
 * Represents one practice item fetched as JSON: an int id, subject, level and type ids, type and
 * level as strings, plus two nested question bodies under practice_type_2 and practice_type_4.
 * Parceling writes the six flat fields first and then each nested object with writeParcelable,
 * which records the object's class name so the reading side can rebuild it. A null nested object
 * is written as a null marker and comes back as null.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PracticePlay implements Parcelable {

    /**
     * Fields are package-private, so other classes in this package can read them without going
     * through the getters.
     */
    @SerializedName("id")
    int id;

    @SerializedName("practice_subject_id")
    String practice_subject_id;

    @SerializedName("practice_level_id")
    String practice_level_id;

    @SerializedName("practice_type_id")
    String practice_type_id;

    @SerializedName("type")
    String type;

    @SerializedName("level")
    String level;

    /**
     * If a nested key is missing from the JSON, Gson leaves the matching field null, and the
     * parcel code carries that null through.
     */
    @SerializedName("practice_type_2")
    PracticeType2 practiceType2;

    @SerializedName("practice_type_4")
    PracticeType4 practiceType4;

    /**
     * The nested objects are read after the six flat fields, matching writeToParcel. Each
     * readParcelable call receives that class's loader so the stored class name can be resolved.
     */
    protected PracticePlay(Parcel in) {
        id = in.readInt();
        practice_subject_id = in.readString();
        practice_level_id = in.readString();
        practice_type_id = in.readString();
        type = in.readString();
        level = in.readString();
        practiceType2 = in.readParcelable(PracticeType2.class.getClassLoader());
        practiceType4 = in.readParcelable(PracticeType4.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild PracticePlay instances and typed arrays of them.
     */
    public static final Creator<PracticePlay> CREATOR = new Creator<PracticePlay>() {
        @Override
        public PracticePlay createFromParcel(Parcel in) {
            return new PracticePlay(in);
        }

        @Override
        public PracticePlay[] newArray(int size) {
            return new PracticePlay[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPractice_subject_id() {
        return practice_subject_id;
    }

    public void setPractice_subject_id(String practice_subject_id) {
        this.practice_subject_id = practice_subject_id;
    }

    public String getPractice_level_id() {
        return practice_level_id;
    }

    public void setPractice_level_id(String practice_level_id) {
        this.practice_level_id = practice_level_id;
    }

    public String getPractice_type_id() {
        return practice_type_id;
    }

    public void setPractice_type_id(String practice_type_id) {
        this.practice_type_id = practice_type_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public PracticeType2 getPracticeType2() {
        return practiceType2;
    }

    public void setPracticeType2(PracticeType2 practiceType2) {
        this.practiceType2 = practiceType2;
    }

    public PracticeType4 getPracticeType4() {
        return practiceType4;
    }

    public void setPracticeType4(PracticeType4 practiceType4) {
        this.practiceType4 = practiceType4;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags are passed through to both nested writes so any write-time hints apply to them as
     * well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(practice_subject_id);
        dest.writeString(practice_level_id);
        dest.writeString(practice_type_id);
        dest.writeString(type);
        dest.writeString(level);
        dest.writeParcelable(practiceType2, flags);
        dest.writeParcelable(practiceType4, flags);
    }
}
