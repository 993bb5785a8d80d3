package com.galnoria.farmaedu.view;

/**
 * Common type of every view a presenter attaches.
 */
public interface BaseView {
}
