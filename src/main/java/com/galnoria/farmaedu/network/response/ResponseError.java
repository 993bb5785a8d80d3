package com.galnoria.farmaedu.network.response;

/**
 * Same envelope as Response, used where data describes what was rejected.
 */
public class ResponseError<T> extends Response<T> {
}
