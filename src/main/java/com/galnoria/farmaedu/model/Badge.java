/*
 * Gson model of a badge, with its name and image address.
 */
package com.galnoria.farmaedu.model;

import com.google.gson.annotations.SerializedName;

public class Badge {

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
