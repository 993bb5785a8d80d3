/*
 * Gson model holding a single banner image address.
 */
package com.galnoria.farmaedu.model;

import com.google.gson.annotations.SerializedName;

/**
 * One home banner.
 */
public class Announcement {

    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }
}
