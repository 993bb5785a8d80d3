/*
 * Gson model of the signed-in session: a fixed token plus the user's real name, picture and media
 * status, which setters can change after login.
 */
package com.galnoria.farmaedu.model;

import com.google.gson.annotations.SerializedName;

/**
 * Login payload, also kept as JSON under the session preference key.
 */
public class Session {

    @SerializedName("token")
    private String token;

    @SerializedName("realname")
    private String realname;

    @SerializedName("picture")
    private String picture;

    @SerializedName("media_status")
    private String mediaStatus;

    /**
     * ServiceGenerator.createBaseService reads this to build the Bearer header for its requests.
     */
    public String getToken() {
        return token;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getMediaStatus() {
        return mediaStatus;
    }

    public void setMediaStatus(String mediaStatus) {
        this.mediaStatus = mediaStatus;
    }
}
