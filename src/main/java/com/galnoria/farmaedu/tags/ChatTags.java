package com.galnoria.farmaedu.tags;

/**
 * Content type values that tell text messages apart from image messages.
 */
public class ChatTags {

    /**
     * Konstanta konten tipe text message
     */
    public static final String TYPE_TEXT = "text";

    /**
     * Konstanta konten tipe image message
     */
    public static final String TYPE_IMAGE = "image";
}
