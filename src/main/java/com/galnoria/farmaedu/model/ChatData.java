/*
 * Describes one conversation: its id, the other user's id, name, username and picture, and the
 * last message. Gson fills it from JSON, and the Parcelable path copies every field except
 * lastMessage, so a copy that has been through a Parcel has a null lastMessage.
 */
package com.galnoria.farmaedu.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One conversation. receiver_id is the other user's id. The parcel leaves out lastMessage,
 * which only the chat list shows.
 */
public class ChatData implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("receiver_id")
    private int receiverId;

    @SerializedName("fullname")
    private String fullname;

    @SerializedName("username")
    private String username;

    @SerializedName("url_picture")
    private String urlPicture;

    @SerializedName("last_message")
    private MessageData lastMessage;

    /**
     * A no-argument constructor, so a conversation can be built locally and filled through the
     * setters.
     */
    public ChatData() {

    }

    /**
     * Reads two ints and then three strings, in exactly the order writeToParcel writes them.
     */
    protected ChatData(Parcel in) {
        id = in.readInt();
        receiverId = in.readInt();
        fullname = in.readString();
        username = in.readString();
        urlPicture = in.readString();
    }

    /**
     * Android needs this CREATOR to rebuild ChatData from an Intent or Bundle.
     */
    public static final Creator<ChatData> CREATOR = new Creator<ChatData>() {
        @Override
        public ChatData createFromParcel(Parcel in) {
            return new ChatData(in);
        }

        @Override
        public ChatData[] newArray(int size) {
            return new ChatData[size];
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getUsername() {
        return username;
    }

    public String getUrlPicture() {
        return urlPicture;
    }

    public void setUrlPicture(String urlPicture) {
        this.urlPicture = urlPicture;
    }

    public MessageData getLastMessage() {
        return lastMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order requires the same change in the parcel constructor.
        dest.writeInt(id);
        dest.writeInt(receiverId);
        dest.writeString(fullname);
        dest.writeString(username);
        dest.writeString(urlPicture);
    }
}
