/*
 * Fixes Response's payload to a list of Announcement for decoding.
 */
package com.galnoria.farmaedu.network.response;

import com.galnoria.farmaedu.model.Announcement;

import java.util.List;

public class ResponseAnnouncement extends Response<List<Announcement>>{
}
