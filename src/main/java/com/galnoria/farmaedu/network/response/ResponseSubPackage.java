/*
 * Fixes Response's payload to SubPackage for subchapter list responses.
 */
package com.galnoria.farmaedu.network.response;

import com.galnoria.farmaedu.model.SubPackage;

public class ResponseSubPackage extends Response<SubPackage> {
}
