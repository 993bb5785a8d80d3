/*
 * Retrofit endpoints for chat and friends: a paged chat list, messages with one user, the friend
 * list and two searches, plus adding or removing a friend and sending a message. List calls use
 * GET with page queries, while searches and actions post form fields.
 */
package com.galnoria.farmaedu.network.service;

import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.response.ResponseChat;
import com.galnoria.farmaedu.network.response.ResponseContact;
import com.galnoria.farmaedu.network.response.ResponseMessage;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SocialService {

    @GET("/api/chats")
    Observable<ResponseChat> chatService(
            @Query("page") int page
    );

    @GET("/api/chat/messages")
    Observable<ResponseMessage> messageService(
            @Query("id_user") int idUser,
            @Query("page") int page
    );

    @GET("/api/friends")
    Observable<ResponseContact> contactService(
            @Query("page") int page
    );

    /**
     * Unlike the list calls, page travels here in the form body, not the query string.
     * searchUserService does the same.
     */
    @FormUrlEncoded
    @POST("/api/friends/search")
    Observable<ResponseContact> searchFriendService(
            @Field("username") String username,
            @Field("page") int page
    );

    @FormUrlEncoded
    @POST("/api/users/search")
    Observable<ResponseContact> searchUserService(
            @Field("username") String username,
            @Field("page") int page
    );

    /**
     * The user id goes as a String here but as an int in messageService.
     */
    @FormUrlEncoded
    @POST("/api/friend/add")
    Observable<Response> addFriend(
            @Field("id_user") String idUser
    );

    @FormUrlEncoded
    @POST("/api/friend/delete")
    Observable<Response> unFriend(
            @Field("id_user") String idUser
    );

    /**
     * type and content are sent as given. No set of allowed type values is fixed here.
     */
    @FormUrlEncoded
    @POST("/api/chat/send")
    Observable<Response> sendMessage(
            @Field("id_receiver") String idReceiver,
            @Field("type") String type,
            @Field("content") String content
    );
}
