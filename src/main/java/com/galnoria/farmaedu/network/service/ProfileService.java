/*
 * Retrofit endpoints for the user's own profile: a paged course list, the profile, badges and
 * achievements, plus profile edits, photo upload and password change. Edits post form fields, and
 * the photo goes as a multipart part that the caller builds. No method takes a user id.
 */
package com.galnoria.farmaedu.network.service;

import com.galnoria.farmaedu.model.Achievement;
import com.galnoria.farmaedu.model.Badge;
import com.galnoria.farmaedu.model.User;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.response.ResponsePackage;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ProfileService {
    @GET("/api/my-courses")
    Observable<ResponsePackage> myCourseService(
            @Query("page") int page
    );

    @GET("/api/profile")
    Observable<Response<User>> profileService();

    @GET("/api/badge")
    Observable<Response<List<Badge>>> badgeService();

    @GET("/api/achievements")
    Observable<Response<Achievement>> achievementService();

    @FormUrlEncoded
    @POST("/api/update/profile")
    Observable<Response> updateProfileService(
            @Field("fullname") String fullname,
            @Field("gender") String gender,
            @Field("province") String province,
            @Field("city") String city,
            @Field("email") String email,
            @Field("contact") String nomor,
            @Field("no_stra") String codeStr,
            @Field("media_status") String mediaStatus,
            @Field("nomer_anggota") String nomerAnggota
    );

    /**
     * The caller sets the part's form name and file inside MultipartBody.Part. The Response
     * payload is a String.
     */
    @Multipart
    @POST("/api/update/photo/profile")
    Observable<Response<String>> updatePhotoService(
            @Part MultipartBody.Part picture
    );

    /**
     * All three are sent as form fields. Nothing here checks that the new and confirm values
     * match.
     */
    @FormUrlEncoded
    @POST("/api/update/password")
    Observable<Response> changePasswordService(
            @Field("old_password") String oldPass,
            @Field("new_password") String newPass,
            @Field("confirm_password") String confirmPass
    );
}
