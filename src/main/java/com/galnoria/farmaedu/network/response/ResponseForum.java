/*
 * Fixes Response's payload to Question for forum list responses.
 */
package com.galnoria.farmaedu.network.response;

import com.galnoria.farmaedu.model.Question;

public class ResponseForum extends Response<Question> {
}
