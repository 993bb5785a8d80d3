/*
 * One page of conversations from a paged response. currentPage and lastPage let the caller decide
 * whether to request more.
 */
package com.galnoria.farmaedu.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Chat {

    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("last_page")
    private int lastPage;

    @SerializedName("data")
    private List<ChatData> chatData;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public List<ChatData> getChatData() {
        return chatData;
    }
}
