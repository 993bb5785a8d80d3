/*
 * Requests the next page of a RecyclerView list. On each downward scroll it checks whether the end
 * of the loaded items is on screen, and if so it calls onLoadMore with the current item count. A
 * loading flag blocks further calls until the item count grows past the last recorded total, so
 * one request is made per page.
 */
package com.galnoria.farmaedu.utility;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotal = 0;
    /**
     * Starts true with previousTotal 0, so the first downward scroll over any loaded items clears
     * it before a load can fire.
     */
    private boolean loading = true;
    private int visibleThreshold = 1;
    int firstVisibleItemPosition;
    int visibleItemCount, totalItemCount;

    private boolean isUseLinearLayoutManager = false;
    private boolean isUseGridLayoutManager   = false;

    private RecyclerView.LayoutManager mLayoutManager;

    public EndlessRecyclerOnScrollListener(GridLayoutManager mGridLayoutManager) {
        mLayoutManager = mGridLayoutManager;
        isUseGridLayoutManager = true;
    }

    public EndlessRecyclerOnScrollListener(LinearLayoutManager mLinearLayoutManager) {
        mLayoutManager = mLinearLayoutManager;
        isUseLinearLayoutManager = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (isUseLinearLayoutManager && mLayoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
        }

        if (isUseGridLayoutManager && mLayoutManager instanceof GridLayoutManager) {
            firstVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
        }

        // Only downward scrolling is checked, so scrolling up never triggers a load.
        if (dy > 0) {
            visibleItemCount = mLayoutManager.getChildCount();
            totalItemCount = mLayoutManager.getItemCount();

            // Reset loading flag
            if (loading) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                }
            }

            // Example: with 20 items, 5 visible and the first at position 15, 15 + 5 >= 20, so
            // onLoadMore(20) runs and loading stays true until the count exceeds 20.
            if (!loading && ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount)) {
                loading = true;
                onLoadMore(totalItemCount);
            }
        }
    }

    public abstract void onLoadMore(int totalItemCount);
}
