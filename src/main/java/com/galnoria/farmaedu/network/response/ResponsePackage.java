/*
 * Fixes the payload to model.Package, written in full to avoid java.lang.Package.
 */
package com.galnoria.farmaedu.network.response;

public class ResponsePackage extends Response<com.galnoria.farmaedu.model.Package> {
}
