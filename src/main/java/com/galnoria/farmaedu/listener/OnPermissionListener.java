/*
 * Reports whether the requested permission was granted, as a single boolean.
 */
package com.galnoria.farmaedu.listener;

public interface OnPermissionListener {
    void onResultPermission(boolean allowed);
}
