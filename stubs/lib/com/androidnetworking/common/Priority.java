/**
 * Stand-in for Fast Android Networking (not served by any registry here), written from this app's
 * callers (MyForegroundService, DownloadReceiver). Only the members the app calls.
 */
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
