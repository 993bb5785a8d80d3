/*
 * Retrofit GET endpoints that list unread notifications, count them as an Integer payload, and
 * mark them read. The mark-read call returns an untyped Response.
 */
package com.galnoria.farmaedu.network.service;

import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.response.ResponseNotif;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface NotificationService {
    @GET("/api/unread-notification")
    Observable<ResponseNotif> notifService();

    @GET("/api/count-notif")
    Observable<Response<Integer>> countNotifService();

    @GET("/api/read-notification")
    Observable<Response> markNotifService();
}
