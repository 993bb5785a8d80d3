/*
 * Called once a running countdown reaches its end.
 */
package com.galnoria.farmaedu.listener;

public interface TimerListener {
    void timeIsUp();
}
