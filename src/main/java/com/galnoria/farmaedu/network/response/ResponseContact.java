/*
 * Fixes Response's payload to Contact for friend and user lookups.
 */
package com.galnoria.farmaedu.network.response;

import com.galnoria.farmaedu.model.Contact;

public class ResponseContact extends Response<Contact> {
}
