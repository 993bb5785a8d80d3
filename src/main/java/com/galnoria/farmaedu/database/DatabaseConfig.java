/*
 * Stores downloaded videos in the local table and reads them back. addVideo writes a row with the
 * file path, the content id and the VideoData serialized by Gson. The reads all go through query,
 * which rebuilds VideoEntity objects in insertion order, and the lookup helpers take the first
 * match.
 */
package com.galnoria.farmaedu.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.galnoria.farmaedu.database.entity.VideoEntity;
import com.galnoria.farmaedu.model.VideoData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the downloaded videos; the VideoData is kept as JSON. Each call closes the
 * database when done.
 */
public class DatabaseConfig {

    public static void addVideo(MyDatabase database, VideoEntity videoEntity) {
        ContentValues values = new ContentValues();
        values.put("path_video", videoEntity.getPathVideo());
        values.put("content_id", videoEntity.getContentId());
        // The whole VideoData is saved as one JSON text column and parsed back with Gson in query.
        values.put("video", new Gson().toJson(videoEntity.getVideo()));
        database.getWritableDatabase().insert(MyDatabase.TABLE_VIDEO, null, values);
        database.close();
    }

    public static List<VideoEntity> getVideo(MyDatabase database) {
        // Null selection and arguments return every stored video.
        return query(database, null, null);
    }

    public static VideoEntity getVideoWhere(MyDatabase database, VideoData videoData) {
        // The video's numeric id becomes the content_id string, the same key that addVideo callers
        // store.
        return getWhereContentId(database, String.valueOf(videoData.getVideoId()));
    }

    /**
     * Null when no video of that content has been downloaded.
     */
    public static VideoEntity getWhereContentId(MyDatabase database, String contentId) {
        List<VideoEntity> videos = query(database, "content_id = ?", new String[]{contentId});
        // When several rows share a content_id, the oldest one by id is returned.
        return videos.isEmpty() ? null : videos.get(0);
    }

    private static List<VideoEntity> query(MyDatabase database, String selection, String[] selectionArgs) {
        List<VideoEntity> videos = new ArrayList<>();
        Gson gson = new Gson();
        Cursor cursor = database.getReadableDatabase().query(MyDatabase.TABLE_VIDEO,
                new String[]{"path_video", "content_id", "video"}, selection, selectionArgs, null, null, "id");
        while (cursor.moveToNext()) {
            VideoEntity videoEntity = new VideoEntity();
            videoEntity.setPathVideo(cursor.getString(0));
            videoEntity.setContentId(cursor.getString(1));
            // Column indexes 0 to 2 follow the order of the projection array above.
            videoEntity.setVideo(gson.fromJson(cursor.getString(2), VideoData.class));
            videos.add(videoEntity);
        }
        cursor.close();
        database.close();
        return videos;
    }
}
