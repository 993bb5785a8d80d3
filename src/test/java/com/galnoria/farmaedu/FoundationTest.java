package com.galnoria.farmaedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.galnoria.farmaedu.database.DatabaseConfig;
import com.galnoria.farmaedu.database.MyDatabase;
import com.galnoria.farmaedu.database.entity.VideoEntity;
import com.galnoria.farmaedu.model.Session;
import com.galnoria.farmaedu.model.VideoData;
import com.galnoria.farmaedu.presenter.AuthPresenter;
import com.galnoria.farmaedu.utility.PrefManager;
import com.galnoria.farmaedu.view.AuthView;

import org.junit.Test;

import java.util.List;

/** Sign-in and forgot password through AuthPresenter and the real ServiceGenerator; the local video database. */
public class FoundationTest extends AppTest {

    /** Records what AuthPresenter reports, as the login screen would show it. */
    private String result;

    private AuthPresenter presenter() {
        AuthPresenter presenter = new AuthPresenter();
        presenter.attachView(new AuthView() {
            public Context getContext() { return app; }
            public void showProgress() { }
            public void hideProgress() { }
            public void isError(String message) { result = "error: " + message; }
            public void isSuccess() { result = "success"; }
            public void isSuccess(String message) { result = "success: " + message; }
            public void isFailed(String message) { result = "failed: " + message; }
        });
        return presenter;
    }

    @Test
    public void signInSavesTheSessionAndAWrongPasswordFails() {
        presenter().doLogin("andi", "rahasia", "");
        idleUntil(() -> result != null);
        assertEquals("success", result);
        Session session = PrefManager.getPref(app, "farmaeduPreferences.session", Session.class);
        assertEquals("Andi Pratama", session.getRealname());

        result = null;
        PrefManager.clear(app);
        presenter().doLogin("andi", "salah", "");
        idleUntil(() -> result != null);
        assertEquals("failed: Username atau password salah", result);
        assertNull(PrefManager.getPref(app, "farmaeduPreferences.session", Session.class));
    }

    @Test
    public void forgotPasswordReturnsTheServerMessage() {
        presenter().doForgot("andi@example.com");
        idleUntil(() -> result != null);
        assertEquals("success: Tautan untuk mengatur ulang password telah dikirim ke andi@example.com", result);

        result = null;
        presenter().doForgot("siapa@example.com");
        idleUntil(() -> result != null);
        assertEquals("failed: Email tidak terdaftar", result);
    }

    @Test
    public void databaseStoresFindsByContentIdAndLists() {
        VideoData video = new VideoData();
        video.setVideoId(7);
        video.setVideoName("Farmakologi Dasar");
        VideoEntity entity = new VideoEntity();
        entity.setPathVideo("/files/video/farmaeduFiles-1.mp4");
        entity.setContentId("7");
        entity.setVideo(video);
        DatabaseConfig.addVideo(MyDatabase.newInstance(app), entity);

        VideoEntity found = DatabaseConfig.getWhereContentId(MyDatabase.newInstance(app), "7");
        assertEquals("/files/video/farmaeduFiles-1.mp4", found.getPathVideo());
        assertEquals("Farmakologi Dasar", found.getVideo().getVideoName());
        assertNull(DatabaseConfig.getWhereContentId(MyDatabase.newInstance(app), "8"));

        List<VideoEntity> all = DatabaseConfig.getVideo(MyDatabase.newInstance(app));
        assertEquals(1, all.size());
        assertEquals("7", all.get(0).getContentId());
    }
}
