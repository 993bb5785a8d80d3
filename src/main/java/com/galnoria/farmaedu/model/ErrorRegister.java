/*
 * Parses the server's sign-up validation errors. Only refused fields are non-null.
 */
package com.galnoria.farmaedu.model;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-up rejections, one message per field the server refused (null when the field is fine).
 */
public class ErrorRegister {

    @SerializedName("fullname")
    private String fullname;

    @SerializedName("username")
    private String username;

    @SerializedName("email")
    private String email;

    @SerializedName("contact")
    private String contact;

    @SerializedName("password")
    private String password;

    /**
     * Each getter returns null when its field passed, so callers test for null before showing a
     * message.
     */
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

    public String getPassword() {
        return password;
    }
}
