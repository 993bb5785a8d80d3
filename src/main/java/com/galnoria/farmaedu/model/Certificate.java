/*
 * Gson model holding only a certificate number.
 */
package com.galnoria.farmaedu.model;

import com.google.gson.annotations.SerializedName;

public class Certificate {

    @SerializedName("certificate_number")
    private String certificateNumber;

    public String getCertificateNumber() {
        return certificateNumber;
    }
}
