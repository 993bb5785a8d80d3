package com.galnoria.farmaedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnoria.farmaedu.adapter.video.VideoAdapter;
import com.galnoria.farmaedu.model.Quiz;
import com.galnoria.farmaedu.service.MyForegroundService;
import com.galnoria.farmaedu.utility.PrefManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Issue 7: the course catalogue, studying a chapter, the offline download and the chapter quiz. */
@Config(qualifiers = "h2000dp") // every row of the lists on screen at once
public class CourseTest extends AppTest {

    private JsonObject andi() {
        return server.state().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static Intent started(Activity caller) {
        return shadowOf(caller).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView rv = screen.findViewById(id);
        idleUntil(() -> rv.getChildCount() == count + 1); // + the load-more footer
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps a chapter of the catalogue, as Home's "interactive" tile opens it. */
    private Activity catalogueTap(int row) {
        Activity catalogue = Robolectric.buildActivity(PackageVideoActivity.class).setup().get();
        rows(catalogue, R.id.rv_package, 3).getChildAt(row).performClick();
        return catalogue;
    }

    /** Chapter 1 (videos 101 and 102, agreement 103, quiz 104) opened from the catalogue. */
    private ActivityController<DetailPackageActivity> chapterOne() {
        return Robolectric.buildActivity(DetailPackageActivity.class, started(catalogueTap(0))).setup();
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean stored(RecyclerView rv, int row) {
        ImageView icon = rv.getChildAt(row).findViewById(R.id.iv_download);
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == android.R.drawable.stat_sys_download_done;
    }

    @Test
    public void catalogueRoutesByChapterState() {
        signIn("andi", "rahasia");
        Activity catalogue = catalogueTap(2);
        RecyclerView rv = catalogue.findViewById(R.id.rv_package);
        assertEquals("25%", text(rv.getChildAt(0), R.id.tv_percent));
        assertEquals(View.VISIBLE, rv.getChildAt(2).findViewById(R.id.btn_buy).getVisibility());
        assertEquals(PurchaseActivity.class.getName(), started(catalogue).getComponent().getClassName());

        rv.getChildAt(1).performClick();
        idle();
        RecyclerView subRows = rows(catalogue, R.id.rv_package, 2);
        assertEquals("Sediaan Padat", text(subRows.getChildAt(0), R.id.tv_title));
        subRows.getChildAt(0).performClick();
        Activity subChapter = Robolectric.buildActivity(DetailPackageActivity.class, started(catalogue)).setup().get();
        assertEquals("Sediaan Padat", ((TextView) subChapter.findViewById(R.id.tv_title_packet)).getText().toString());
        assertEquals("Pembuatan Tablet", text(rows(subChapter, R.id.rv_video, 1).getChildAt(0), R.id.tv_title));

        signIn("budi", "rahasia");
        Activity waiting = catalogueTap(2);
        assertEquals("unconfirm", text(((RecyclerView) waiting.findViewById(R.id.rv_package)).getChildAt(2), R.id.tv_status));
        assertEquals(SubTotalActivity.class.getName(), started(waiting).getComponent().getClassName());
    }

    @Test
    public void studyChapterWatchesVideoAgreesAndUnlocksQuiz() {
        signIn("andi", "rahasia");
        ActivityController<DetailPackageActivity> screen = chapterOne();
        RecyclerView rv = rows(screen.get(), R.id.rv_video, 4);
        rv.getChildAt(3).performClick();
        assertTrue(dialog().getContentView().getText().toString().startsWith("Untuk mendapatkan sertifikat"));

        rv.getChildAt(1).performClick();
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, started(screen.get())).setup().get();
        VideoView video = player.findViewById(R.id.video_view);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/files/farmakologi-2.mp4"));
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        idleUntil(() -> andi().getAsJsonArray("done").contains(new JsonPrimitive(102)));

        rv.getChildAt(2).performClick();
        assertEquals("Pernyataan", dialog().getTitleView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> rv.getChildCount() == 5 && rv.getChildAt(2).findViewById(R.id.iv_done).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.iv_done).getVisibility());
        rv.getChildAt(2).performClick();
        assertEquals("Anda telah menyetujui pernyataan ini.", dialog().getContentView().getText().toString());

        rv.getChildAt(3).performClick();
        assertTrue(dialog().getContentView().getText().toString().endsWith("tinggal 3 kali."));
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent quiz = started(screen.get());
        assertEquals(VideoQuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals(3, quiz.<Quiz>getParcelableArrayListExtra("VideoQuizActivity").size());

        andi().getAsJsonObject("attempts").addProperty("104", 3);
        screen.pause().resume();
        VideoAdapter adapter = (VideoAdapter) rv.getAdapter();
        idleUntil(() -> adapter.getItemCount() == 5 && adapter.getData(3).getAccessCount() == 3);
        rv.getChildAt(3).performClick();
        assertEquals("Kesempatan anda telah habis", dialog().getContentView().getText().toString());
    }

    @Test
    public void chapterQuizEndsWithCertificate() {
        signIn("andi", "rahasia");
        andi().getAsJsonArray("done").add(102);
        ActivityController<DetailPackageActivity> screen = chapterOne();
        rows(screen.get(), R.id.rv_video, 4).getChildAt(3).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        VideoQuizActivity quiz = Robolectric.buildActivity(VideoQuizActivity.class, started(screen.get())).setup().get();
        ViewPager pager = quiz.findViewById(R.id.view_pager);
        for (int n = 1; n <= 3; n++) {
            idle();
            assertEquals(n + " of 3", ((TextView) quiz.findViewById(R.id.tv_title)).getText().toString());
            android.support.v4.app.Fragment page = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            Quiz q = page.getArguments().getParcelable("QuizMultipleChoiceFragment");
            int right = 0;
            while (!q.getChoices().get(right).getChoice().equals(q.getAnswer())) right++;
            ((RecyclerView) page.getView().findViewById(R.id.rv_multiple_choice)).getChildAt(right).performClick();
            page.getView().findViewById(R.id.btn_submit).performClick();
            idle();
            View sheet = ((DialogFragment) quiz.getSupportFragmentManager().findFragmentByTag("enddialog")).getView();
            assertEquals("Benar", text(sheet, R.id.tv_correction));
            sheet.findViewById(R.id.btn_continue).performClick();
        }
        assertTrue(quiz.isFinishing());
        Intent result = started(quiz);
        assertEquals("1", result.getStringExtra("FinallyPracticeActivity.chapterId"));
        Activity finish = Robolectric.buildActivity(FinallyPracticeActivity.class, result).setup().get();
        finish.findViewById(R.id.btn_next).performClick();
        idleUntil(() -> andi().getAsJsonObject("certificates").has("1"));
        assertEquals(1, andi().getAsJsonObject("attempts").get("104").getAsInt());
    }

    @Test
    public void downloadStoresVideoThatPlaysOfflineFromTheFile() {
        signIn("andi", "rahasia");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<DetailPackageActivity> screen = chapterOne();
        RecyclerView rv = rows(screen.get(), R.id.rv_video, 4);
        rv.getChildAt(1).findViewById(R.id.iv_download).performClick();
        assertEquals("Download", dialog().getTitleView().getText().toString());
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyForegroundService.class.getName(), service.getComponent().getClassName());

        idle();
        rv.getChildAt(0).findViewById(R.id.iv_download).performClick();
        assertEquals("Sedang Download", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());

        ServiceController<MyForegroundService> download = Robolectric.buildService(MyForegroundService.class, service).create().startCommand(0, 1);
        assertNotNull(shadowOf(download.get()).getLastForegroundNotification());
        idleUntil(() -> stored(rv, 1));
        assertFalse(stored(rv, 0));
        assertFalse(PrefManager.getBoolPref(app, "farmaeduPreferences.downloadStatus"));
        assertTrue(andi().getAsJsonArray("done").contains(new JsonPrimitive(102)));

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.pause().resume();
        idle();
        assertEquals(2, rv.getChildCount());
        assertEquals("Farmakokinetik", text(rv.getChildAt(0), R.id.tv_title));
        rv.getChildAt(0).performClick();
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, started(screen.get())).setup().get();
        File file = new File(shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
        assertTrue(file.getName().endsWith(".mp4"));
        assertEquals(24, file.length());
    }

    @Test
    public void cancelFromTheNotificationStopsAFailedDownload() throws Exception {
        signIn("andi", "rahasia");
        server.state().getAsJsonArray("contents").get(0).getAsJsonObject().addProperty("content_source", app.getString(R.string.base_url) + "gone.mp4");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<DetailPackageActivity> screen = chapterOne();
        rows(screen.get(), R.id.rv_video, 4).getChildAt(0).findViewById(R.id.iv_download).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        MyForegroundService service = Robolectric.buildService(MyForegroundService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();
        assertTrue(PrefManager.getBoolPref(app, "farmaeduPreferences.downloadStatus"));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("CANCEL", notification.actions[0].title.toString());
        notification.actions[0].actionIntent.send();
        idle();
        assertFalse(PrefManager.getBoolPref(app, "farmaeduPreferences.downloadStatus"));
        assertEquals(MyForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
