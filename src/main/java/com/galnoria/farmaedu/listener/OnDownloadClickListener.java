package com.galnoria.farmaedu.listener;

/**
 * Callback that receives the adapter position of a tapped download control.
 */
public interface OnDownloadClickListener {
    void onDownloadClick(int position);
}
