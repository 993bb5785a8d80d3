/*
 * Wraps the list of levels found under the response's "data" key.
 */
package com.galnoria.farmaedu.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Level {

    @SerializedName("data")
    private List<LevelData> levelDatas;

    public List<LevelData> getLevelDatas() {
        return levelDatas;
    }
}
