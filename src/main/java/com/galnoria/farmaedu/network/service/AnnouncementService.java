/*
 * Retrofit GET endpoint for announcements, decoded as ResponseAnnouncement, which carries a list
 * of Announcement.
 */
package com.galnoria.farmaedu.network.service;

import com.galnoria.farmaedu.network.response.ResponseAnnouncement;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface AnnouncementService {
    @GET("/api/announcement")
    Observable<ResponseAnnouncement> announcementService();
}
