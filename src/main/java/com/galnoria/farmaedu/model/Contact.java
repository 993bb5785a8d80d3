/*
 * One page of contacts; currentPage and lastPage bound the paging.
 */
package com.galnoria.farmaedu.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Contact {

    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("last_page")
    private int lastPage;

    @SerializedName("data")
    private List<ContactData> contactData;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public List<ContactData> getContactData() {
        return contactData;
    }
}
