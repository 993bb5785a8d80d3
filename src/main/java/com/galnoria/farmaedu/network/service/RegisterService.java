/*
 * One form-encoded POST that registers an account. The body is read as ResponseError parameterised
 * by ErrorRegister rather than as Response.
 */
package com.galnoria.farmaedu.network.service;

import com.galnoria.farmaedu.model.ErrorRegister;
import com.galnoria.farmaedu.network.response.ResponseError;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterService {

    /**
     * noSTR is sent under no_stra, matching ProfileService.updateProfileService.
     */
    @FormUrlEncoded
    @POST("/api/register")
    Observable<ResponseError<ErrorRegister>> register(
            @Field("fullname") String fullName,
            @Field("username") String username,
            @Field("email") String email,
            @Field("contact") String contact,
            @Field("password") String password,
            @Field("nomer_anggota") String nomerAnggota,
            @Field("no_stra") String noSTR
    );
}
