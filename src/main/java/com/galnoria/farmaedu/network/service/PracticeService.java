/*
 * Retrofit endpoints for practice: list levels, fetch a list of PracticePlay for one level, and
 * post a level's percent, getting LevelData back.
 */
package com.galnoria.farmaedu.network.service;

import com.galnoria.farmaedu.model.LevelData;
import com.galnoria.farmaedu.model.PracticePlay;
import com.galnoria.farmaedu.network.response.Response;
import com.galnoria.farmaedu.network.response.ResponseLevel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PracticeService {

    /**
     * Sends idLevel, currentStar and bestStar as id_level, current_star and best_star, in that order.
     */
    @GET("/api/practice")
    Observable<Response<List<PracticePlay>>> practicePlayService(
            @Query("id_level") int idLevel,
            @Query("current_star") int currentStar,
            @Query("best_star") int bestStar
    );

    @GET("/api/level")
    Observable<ResponseLevel> practiceLevelService();

    @POST("/api/update/practice")
    Observable<Response<LevelData>> updatePracticePlayService(
            @Query("id_level") int idLevel,
            @Query("percent") int percent
    );
}
