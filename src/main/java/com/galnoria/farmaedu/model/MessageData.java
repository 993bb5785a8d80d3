package com.galnoria.farmaedu.model;

import com.google.gson.annotations.SerializedName;

/**
 * One chat message, also the last message of a chat. is_mine is true when the signed-in user
 * sent it.
 */
public class MessageData {

    @SerializedName("content")
    private String content;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("is_mine")
    private boolean isMine;

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public boolean isMine() {
        return isMine;
    }
}
