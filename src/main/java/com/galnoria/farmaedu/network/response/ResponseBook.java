/*
 * Fixes Response's payload to Book so Gson can decode responses.
 */
package com.galnoria.farmaedu.network.response;

import com.galnoria.farmaedu.model.Book;

public class ResponseBook extends Response<Book> {
}
