/*
 * Passes registration and posting straight to EventBus.getDefault(), so every caller shares one
 * bus.
 */
package com.galnoria.farmaedu.service.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * Static access to the default EventBus.
 */
public class Bus {

    /**
     * EventBus throws if the object has no subscriber methods; register and unregister should come
     * in pairs.
     */
    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
