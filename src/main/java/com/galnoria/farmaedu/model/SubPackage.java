/*
 * Gson model of one page of sub-package videos: the current and last page numbers and that page's
 * items from the data key.
 */
package com.galnoria.farmaedu.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubPackage {

    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("last_page")
    private int lastPage;

    @SerializedName("data")
    private List<SubPackageVideo> subPackageVideos;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public List<SubPackageVideo> getSubPackageVideos() {
        return subPackageVideos;
    }
}
