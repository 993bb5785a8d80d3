/*
 * Retrofit endpoints for login, the password-reset email and logout. Login and reset post
 * form-encoded fields, and @FormUrlEncoded is required for @Field parameters.
 */
package com.galnoria.farmaedu.network.service;

import com.galnoria.farmaedu.model.Session;
import com.galnoria.farmaedu.network.response.Response;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthService {
    /**
     * Sends firebase_token along with the credentials. The Session arrives as the typed Response
     * payload.
     */
    @FormUrlEncoded
    @POST("/api/login")
    Observable<Response<Session>> loginService(
            @Field("username") String username,
            @Field("password") String password,
            @Field("firebase_token") String firebase_token
    );

    @FormUrlEncoded
    @POST("/api/password/email/customers")
    Observable<Response> forgotService(
      @Field("email") String email
    );

    @POST("")
    Observable<Response> logoutService();
}
