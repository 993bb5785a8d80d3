/*
 * Handles both taps and long presses of a row in one listener.
 */
package com.galnoria.farmaedu.listener;

import android.view.View;

public interface OnItemMultiClickListener {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
