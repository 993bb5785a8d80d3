/*
 * Fixes Response's payload to Message for chat message responses.
 */
package com.galnoria.farmaedu.network.response;

import com.galnoria.farmaedu.model.Message;

public class ResponseMessage extends Response<Message> {
}
