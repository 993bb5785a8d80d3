/*
 * Fixes Response's payload to Notif for unread notification responses.
 */
package com.galnoria.farmaedu.network.response;

import com.galnoria.farmaedu.model.Notif;

public class ResponseNotif extends Response<Notif> {
}
