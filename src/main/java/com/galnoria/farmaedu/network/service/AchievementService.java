/*
 * An endpoint interface with no methods, so it issues no requests.
 */
package com.galnoria.farmaedu.network.service;

public interface AchievementService {
}
