/*
 * Callback for a long press on a list row, with its position.
 */
package com.galnoria.farmaedu.listener;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
