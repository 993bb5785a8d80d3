/*
 * Gson model of one page of package videos: the current and last page numbers and that page's
 * items from the data key.
 */
package com.galnoria.farmaedu.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Package {

    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("last_page")
    private int lastPage;

    @SerializedName("data")
    private List<PackageVideo> packageVideos;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public List<PackageVideo> getPackageVideos() {
        return packageVideos;
    }
}
