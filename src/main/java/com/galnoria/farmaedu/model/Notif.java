/*
 * Gson model of a notification reply, holding the list read from its data key.
 */
package com.galnoria.farmaedu.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notif {

    @SerializedName("data")
    private List<NotifData> notifDatas;

    public List<NotifData> getNotifDatas() {
        return notifDatas;
    }
}
