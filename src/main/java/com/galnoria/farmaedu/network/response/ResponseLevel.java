/*
 * Fixes Response's payload to Level for practice level list responses.
 */
package com.galnoria.farmaedu.network.response;

import com.galnoria.farmaedu.model.Level;

public class ResponseLevel extends Response<Level> {
}
