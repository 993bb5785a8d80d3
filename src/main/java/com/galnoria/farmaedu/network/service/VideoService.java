/*
 * Retrofit endpoints for course content: paged books, chapters and subchapters, a chapter's
 * content under the v2 path, and a trailer. It also posts watch progress and quiz answers. Reads
 * are GETs with page queries, and the two writes are form-encoded POSTs.
 */
package com.galnoria.farmaedu.network.service;

import com.galnoria.farmaedu.model.Certificate;
import com.galnoria.farmaedu.model.Trailer;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.response.ResponseBook;
import com.galnoria.farmaedu.network.response.ResponsePackage;
import com.galnoria.farmaedu.network.response.ResponseSubPackage;
import com.galnoria.farmaedu.network.response.ResponseVideo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VideoService {
    @GET("/api/book/chapter")
    Observable<ResponsePackage> chapterService(
            @Query("page") int page
    );

    @GET("/api/book/subchapter")
    Observable<ResponseSubPackage> subChapterService(
            @Query("parent_id") String parentId,
            @Query("page") int page
    );

    @GET("/api/v2/chapter/content")
    Observable<ResponseVideo> videoService(
            @Query("id_chapter") String idChapter,
            @Query("page") int page
    );

    @GET("/api/book")
    Observable<ResponseBook> bookService(
            @Query("page") int page
    );

    @GET("/api/book/chapter/trailer")
    Observable<Response<Trailer>> trailerService(
            @Query("id_chapter") String idChapter
    );

    /**
     * Posts video_sub_chap_id, the same key that VideoData.chapterId is decoded from, together
     * with the content id.
     */
    @FormUrlEncoded
    @POST("/api/course-progress/update")
    Observable<Response> updateProgress(
            @Field("video_sub_chap_id") String chapId,
            @Field("video_sub_content_id") String videoId
    );

    /**
     * answers is a single String, so the caller must encode all answers into it before calling. A
     * Certificate comes back as the payload.
     */
    @FormUrlEncoded
    @POST("/api/quiz/store")
    Observable<Response<Certificate>> postQuiz(
            @Field("id_chapter") String chapId,
            @Field("answers") String answer
    );
}
