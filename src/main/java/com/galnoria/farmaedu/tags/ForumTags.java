/*
 * Defines the field names used for forum data: thanks, question and reply content, page number,
 * search keyword, and the question and reply ids.
 */
package com.galnoria.farmaedu.tags;

public class ForumTags {

    public static final String FIELD_USER_THANKS = "user_thanks";
    public static final String FIELD_QUESTION_REPLY = "reply_content";
    public static final String FIELD_QUESTION_CONTENT = "question_content";
    public static final String FIELD_PAGING = "page";
    public static final String FIELD_KEYWORD = "keyword";

    public static final String FIELD_QUESTION_ID = "id_question";
    public static final String FIELD_REPLY_ID = "id_reply";

}
