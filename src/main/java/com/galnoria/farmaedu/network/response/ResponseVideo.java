/*
 * Fixes Response's payload to Video for chapter content responses.
 */
package com.galnoria.farmaedu.network.response;

import com.galnoria.farmaedu.model.Video;

public class ResponseVideo extends Response<Video> {
}
