/*
 * Fixes Response's payload to Reply for forum reply responses.
 */
package com.galnoria.farmaedu.network.response;

import com.galnoria.farmaedu.model.Reply;

public class ResponseReply extends Response<Reply> {
}
