/*
 * Gson model of a user profile made up of read-only strings: picture, gender, full name, username,
 * email, contact, city, province, no_stra, nomer_anggota and media status.
 */
package com.galnoria.farmaedu.model;

import com.google.gson.annotations.SerializedName;

/**
 * Profile data. The keys are the field names of the profile update form.
 */
public class User {

    @SerializedName("picture")
    private String picture;

    @SerializedName("gender")
    private String gender;

    @SerializedName("fullname")
    private String fullname;

    @SerializedName("username")
    private String username;

    @SerializedName("email")
    private String email;

    @SerializedName("contact")
    private String contact;

    @SerializedName("city")
    private String city;

    @SerializedName("province")
    private String province;

    /**
     * The JSON key no_stra maps to the field nostra, which has no underscore, while nomer_anggota
     * keeps its key as the field name. The getter names follow the field names.
     */
    @SerializedName("no_stra")
    private String nostra;

    @SerializedName("nomer_anggota")
    private String nomer_anggota;

    @SerializedName("media_status")
    private String mediaStatus;

    public String getPicture() {
        return picture;
    }

    public String getGender() {
        return gender;
    }

    public String getFullname() {
        return fullname;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getContact() {
        return contact;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getNostra() {
        return nostra;
    }

    public String getNomer_anggota() {
        return nomer_anggota;
    }

    public String getMediaStatus() {
        return mediaStatus;
    }
}
