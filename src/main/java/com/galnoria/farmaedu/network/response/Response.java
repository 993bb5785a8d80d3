package com.galnoria.farmaedu.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every API reply. error is true for an app-level failure, explained in message.
 */
public class Response<T> {

    @SerializedName("error")
    private boolean error;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
