/*
 * Gson model of one contact row in the contact list.
 */
package com.galnoria.farmaedu.model;

import com.google.gson.annotations.SerializedName;

public class ContactData {

    @SerializedName("id")
    private int id;

    @SerializedName("userid")
    private int userid;

    @SerializedName("fullname")
    private String fullname;

    @SerializedName("url_picture")
    private String urlPicture;

    /**
     * The experience total is kept as a string, as the server sends it.
     */
    @SerializedName("total_exp")
    private String totalExp;

    /**
     * Whether this user is already a friend, for choosing the row's action.
     */
    @SerializedName("is_friend")
    private boolean isFriend;

    public int getId() {
        return id;
    }

    public int getUserid() {
        return userid;
    }

    public String getFullname() {
        return fullname;
    }

    public String getUrlPicture() {
        return urlPicture;
    }

    public String getTotalExp() {
        return totalExp;
    }

    public boolean isFriend() {
        return isFriend;
    }
}
