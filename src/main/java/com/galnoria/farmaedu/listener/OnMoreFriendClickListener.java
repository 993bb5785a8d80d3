/*
 * Callback for a "more" tap on a friend row at a given position.
 */
package com.galnoria.farmaedu.listener;

import android.view.View;

public interface OnMoreFriendClickListener {
    void onMoreClick(View view, int position);
}
