/*
 * Defines the string values for four chapter payment and checkout statuses.
 */
package com.galnoria.farmaedu.tags;

public class ChapterTags {

    public static final String STATUS_PAID = "paid off";
    public static final String STATUS_UNPAID = "unpaid";
    public static final String STATUS_UNCHECKOUT = "uncheckout";
    public static final String STATUS_UNCONFIRM = "unconfirm";

}
