/*
 * Retrofit endpoints for the question forum: paged lists of all questions or the user's own,
 * keyword search, question detail and replies, plus posting questions, replies and thanks. Reads
 * are GETs with query parameters, and writes are form-encoded POSTs. Each paged call passes its
 * page number straight through as the page query value.
 */
package com.galnoria.farmaedu.network.service;

import com.galnoria.farmaedu.model.Question;
import com.galnoria.farmaedu.model.QuestionData;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.response.ResponseForum;
import com.galnoria.farmaedu.network.response.ResponseReply;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ForumService {
    @GET("/api/forum")
    Observable<ResponseForum> allQuestionService(
            @Query("page") int page
    );

    @GET("/api/detail-question")
    Observable<Response<QuestionData>> detailQuestionService(
            @Query("id_question") int idQuestion,
            @Query("page") int page
    );

    @GET("/api/get-reply")
    Observable<ResponseReply> getReplyQuestion(
            @Query("id_question") int idQuestion,
            @Query("page") int page
    );

    @GET("/api/my-question")
    Observable<ResponseForum> myQuestionService(
            @Query("page") int page
    );

    /**
     * Same path as allQuestionService with an added keyword query, so a search yields the same
     * Question payload that ResponseForum carries.
     */
    @GET("/api/forum")
    Observable<Response<Question>> searchQuestionService(
            @Query("keyword") String keyword,
            @Query("page") int page
    );

    @FormUrlEncoded
    @POST("/api/add/question")
    Observable<Response> addQuestionService(
            @Field("question_content") String questionContent
    );

    @FormUrlEncoded
    @POST("")
    Observable<Response> removedQuestionService(
            @FieldMap Map<String, Integer> params
    );

    @FormUrlEncoded
    @POST("/api/add/thanks")
    Observable<Response> thanksReplyService(
            @Field("user_thanks") int user,
            @Field("id_question") int idQuestion,
            @Field("id_reply") int idReply
    );

    /**
     * Mixes placement: id_question is appended to the URL as a query parameter, while
     * reply_content travels in the form body.
     */
    @FormUrlEncoded
    @POST("/api/add/reply")
    Observable<Response> replyQuestionService(
            @Query("id_question") int idQuestion,
            @Field("reply_content") String replyContent
    );
}
