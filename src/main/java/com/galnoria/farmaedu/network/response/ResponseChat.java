/*
 * Fixes Response's payload to Chat for decoding chat list responses.
 */
package com.galnoria.farmaedu.network.response;

import com.galnoria.farmaedu.model.Chat;

public class ResponseChat extends Response<Chat> {
}
