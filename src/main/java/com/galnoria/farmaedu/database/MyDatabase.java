package com.galnoria.farmaedu.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database of the downloaded videos.
 */
public class MyDatabase extends SQLiteOpenHelper {

    /**
     * Package-private so that DatabaseConfig can name the table in its inserts and queries.
     */
    static final String TABLE_VIDEO = "video";

    private static final String DATABASE_NAME = "farmaedu.db";
    /**
     * Schema version 1; onUpgrade does nothing, so a changed schema needs code there.
     */
    private static final int DATABASE_VERSION = 1;

    public static MyDatabase newInstance(Context context) {
        // The application context keeps the helper from holding on to an activity.
        return new MyDatabase(context.getApplicationContext());
    }

    private MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id autoincrements and orders query results; video holds the VideoData as JSON text.
        db.execSQL("CREATE TABLE " + TABLE_VIDEO + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " path_video TEXT, content_id TEXT, video TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
