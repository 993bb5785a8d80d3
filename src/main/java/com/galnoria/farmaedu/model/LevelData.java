/*
 * Holds one level's star progress as decoded from JSON, where Gson fills each field from the key
 * named in its @SerializedName, and lets Android pass it between components as a Parcelable. The
 * Parcel constructor reads the six values in exactly the order writeToParcel writes them (int,
 * int, int, string, int, int), so the two must always change together.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LevelData implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("level")
    private int level;

    @SerializedName("max_star")
    private int max_star;

    @SerializedName("status")
    private String status;

    @SerializedName("best_star")
    private int best_star;

    @SerializedName("current_star")
    private int current_star;

    /**
     * Rebuilds an instance from a Parcel. Each read must match the type and position of the
     * matching write in writeToParcel, or every later field receives shifted data. It is the only
     * constructor declared in this class.
     */
    protected LevelData(Parcel in) {
        id = in.readInt();
        level = in.readInt();
        max_star = in.readInt();
        status = in.readString();
        best_star = in.readInt();
        current_star = in.readInt();
    }

    /**
     * Android calls this to turn parceled data back into LevelData objects and to allocate typed
     * arrays of them.
     */
    public static final Creator<LevelData> CREATOR = new Creator<LevelData>() {
        @Override
        public LevelData createFromParcel(Parcel in) {
            return new LevelData(in);
        }

        @Override
        public LevelData[] newArray(int size) {
            return new LevelData[size];
        }
    };

    /**
     * Zero signals that no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(level);
        dest.writeInt(max_star);
        dest.writeString(status);
        dest.writeInt(best_star);
        dest.writeInt(current_star);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMax_star() {
        return max_star;
    }

    public void setMax_star(int max_star) {
        this.max_star = max_star;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getBest_star() {
        return best_star;
    }

    public void setBest_star(int best_star) {
        this.best_star = best_star;
    }

    public int getCurrent_star() {
        return current_star;
    }

    public void setCurrent_star(int current_star) {
        this.current_star = current_star;
    }
}
