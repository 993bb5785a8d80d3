/*
 * Robolectric tests that go through the course catalogue, a chapter's content list, the video
 * player, the offline download service, the chapter quiz and the certificate dialog, all against
 * the JSON state of a local server. Most tests call `signIn` and then seed or edit that state
 * before building the screens. The class runs on a 2000dp-tall screen so every row is laid out and
 * can be read with `getChildAt`; the paging tests switch to 640dp so their lists need scrolling.
 * The download tests build MyForegroundService from the intent the app asked to start and call
 * `onStartCommand` themselves, then check the notification, the `downloadStatus` preference and
 * the service's stop.
 */
package com.galnoria.farmaedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnoria.farmaedu.adapter.video.VideoAdapter;
import com.galnoria.farmaedu.model.Quiz;
import com.galnoria.farmaedu.model.VideoData;
import com.galnoria.farmaedu.presenter.VideoPresenter;
import com.galnoria.farmaedu.service.MyForegroundService;
import com.galnoria.farmaedu.utility.PrefManager;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Issue 7: the course catalogue, studying a chapter, the offline download and the chapter quiz with its certificate. */
@Config(qualifiers = "h2000dp") // every row of the lists on screen at once
public class CourseTest extends AppTest {

    /**
     * This needs every row to be laid out at once, which the tall screen qualifier gives;
     * otherwise the child count never reaches count + 1.
     */
    private static RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView rv = screen.findViewById(id);
        idleUntil(() -> rv.getChildCount() == count + 1); // + the load-more footer
        return rv;
    }

    /** Taps a chapter of the catalogue, as Home's "interactive" tile opens it. */
    private Activity catalogueTap(int row) {
        // The catalogue is built on its own and must show its three chapters before the tap.
        Activity catalogue = Robolectric.buildActivity(PackageVideoActivity.class).setup().get();
        tap(rows(catalogue, R.id.rv_package, 3).getChildAt(row));
        return catalogue;
    }

    /** Chapter 1 (videos 101 and 102, agreement 103, quiz 104) opened from the catalogue. */
    private ActivityController<DetailPackageActivity> chapterOne() {
        catalogueTap(0);
        // The intent that the tap started is reused to build a controller, so tests can later
        // pause and resume the chapter screen.
        return Robolectric.buildActivity(DetailPackageActivity.class, started(DetailPackageActivity.class)).setup();
    }

    private static MaterialDialog dialog() {
        // Casts the newest dialog, so this is only valid right after an action that opened a
        // MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean stored(RecyclerView rv, int row) {
        ImageView icon = rv.getChildAt(row).findViewById(R.id.iv_download);
        // A row counts as downloaded when its download icon was created from `ic_done`.
        return shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_done;
    }

    @Test
    public void catalogueRoutesByChapterState() {
        // As andi: chapter 1 shows "25%", and chapter 3 shows a buy button and opens
        // PurchaseActivity. Chapter 2 replaces the list with its two sub-chapters in the same
        // activity. As budi, chapter 3 reads "unconfirm" and opens SubTotalActivity instead.
        signIn("andi", "rahasia");
        Activity catalogue = catalogueTap(2);
        RecyclerView rv = catalogue.findViewById(R.id.rv_package);
        assertEquals("25%", text(rv.getChildAt(0), R.id.tv_percent));
        assertEquals(View.VISIBLE, rv.getChildAt(2).findViewById(R.id.btn_buy).getVisibility());
        started(PurchaseActivity.class);

        tap(rv.getChildAt(1));
        RecyclerView subRows = rows(catalogue, R.id.rv_package, 2);
        assertEquals("Sediaan Padat", text(subRows.getChildAt(0), R.id.tv_title));
        tap(subRows.getChildAt(0));
        Activity subChapter = open(DetailPackageActivity.class);
        assertEquals("Sediaan Padat", text(subChapter, R.id.tv_title_packet));
        assertEquals("Pembuatan Tablet", text(rows(subChapter, R.id.rv_video, 1).getChildAt(0), R.id.tv_title));

        signIn("budi", "rahasia");
        Activity waiting = catalogueTap(2);
        assertEquals("unconfirm", text(((RecyclerView) waiting.findViewById(R.id.rv_package)).getChildAt(2), R.id.tv_status));
        started(SubTotalActivity.class);
    }

    /** Adds copies of "Farmakologi Dasar" (top-level chapters), then of "Sediaan Padat" (sub-chapters of chapter 2), ids from 11 on. */
    private void addChapters(int chapters, int subChapters) {
        // Ids are strings counting up from "11". For (8, 9), the ids 11–18 copy entry 0 and the
        // ids 19–27 copy entry 2.
        JsonArray all = server.state().getAsJsonArray("chapters");
        for (int n = 0; n < chapters + subChapters; n++) {
            JsonObject c = all.get(n < chapters ? 0 : 2).getAsJsonObject().deepCopy();
            c.addProperty("id", String.valueOf(11 + n));
            all.add(c);
        }
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void catalogueStartsAgainFromItsFirstPageAfterBack() {
        // This gives 11 top-level chapters, one more than the 10 rows the first page shows. After
        // going back from the sub-chapters, the catalogue must again show only its first page,
        // with row 10 coming only after a scroll.
        addChapters(8, 0);
        signIn("andi", "rahasia");
        PackageVideoActivity catalogue = Robolectric.buildActivity(PackageVideoActivity.class).setup().get();
        RecyclerView rv = catalogue.findViewById(R.id.rv_package);
        row(rv, 9, 10);
        scrollDown(rv);
        tap(row(rv, 1, 11));
        rows(catalogue, R.id.rv_package, 2);

        catalogue.onBackPressed();
        RecyclerView again = catalogue.findViewById(R.id.rv_package);
        assertEquals("Farmakologi Dasar", text(row(again, 0, 10), R.id.tv_title));
        scrollDown(again);
        row(again, 10, 11);
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void refreshedCatalogueAndSubChaptersLoadEachPageOnce() throws Exception {
        addChapters(18, 19); // 21 chapters, and 21 sub-chapters of chapter 2
        signIn("andi", "rahasia");
        PackageVideoActivity catalogue = Robolectric.buildActivity(PackageVideoActivity.class).setup().get();
        // The same refresh-then-page check runs on the catalogue and then, after tapping chapter
        // 2, on its sub-chapter list; that list must start with "Sediaan Padat".
        refreshThenNextPage(catalogue.findViewById(R.id.rv_package));
        tap(row(catalogue.findViewById(R.id.rv_package), 1, 20));
        refreshThenNextPage(catalogue.findViewById(R.id.rv_package));
        assertEquals("Sediaan Padat", text(row(catalogue.findViewById(R.id.rv_package), 0, 20), R.id.tv_title));
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void refreshedChapterLoadsEachPageOnce() throws Exception {
        JsonArray contents = server.state().getAsJsonArray("contents");
        // The ids 1001 to 1017 add 17 copies of the first content.
        for (int n = 1001; n <= 1017; n++) { // 21 contents in chapter 1
            JsonObject c = contents.get(0).getAsJsonObject().deepCopy();
            c.addProperty("id", n);
            contents.add(c);
        }
        signIn("andi", "rahasia");
        tap(row(Robolectric.buildActivity(PackageVideoActivity.class).setup().get().findViewById(R.id.rv_package), 0, 3));
        refreshThenNextPage(open(DetailPackageActivity.class).findViewById(R.id.rv_video));
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void catalogueAndSubChaptersLoadAFailedPageAgain() throws Exception {
        // Running the runnable once before sign-in seeds each list past one page. The helper runs
        // it again so the retried page finds more rows.
        Runnable more = () -> addChapters(8, 9); // 11 chapters, and 11 sub-chapters of chapter 2
        more.run();
        signIn("andi", "rahasia");
        PackageVideoActivity catalogue = Robolectric.buildActivity(PackageVideoActivity.class).setup().get();
        nextPageFailsThenLoads(catalogue.findViewById(R.id.rv_package), more);
        tap(row(catalogue.findViewById(R.id.rv_package), 1, 11));
        nextPageFailsThenLoads(catalogue.findViewById(R.id.rv_package), more);
    }

    @Test
    public void studyChapterWatchesVideoAgreesAndUnlocksQuiz() {
        signIn("andi", "rahasia");
        JsonObject andi = user("andi");
        ActivityController<DetailPackageActivity> screen = chapterOne();
        RecyclerView rv = rows(screen.get(), R.id.rv_video, 4);
        tap(rv.getChildAt(3));
        assertTrue(dialog().getContentView().getText().toString().startsWith("Untuk mendapatkan sertifikat"));

        tap(rv.getChildAt(1));
        VideoActivity player = open(VideoActivity.class);
        VideoView video = player.findViewById(R.id.video_view);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/files/farmakologi-2.mp4"));
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        idleUntil(() -> andi.getAsJsonArray("done").contains(new JsonPrimitive(102)));

        tap(rv.getChildAt(2));
        assertEquals("Pernyataan", dialog().getTitleView().getText().toString());
        tap(dialog().getActionButton(DialogAction.POSITIVE));
        // Five children means four rows plus the footer. Both the video and the agreement must
        // show their done mark after the reload.
        idleUntil(() -> rv.getChildCount() == 5 && rv.getChildAt(2).findViewById(R.id.iv_done).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.iv_done).getVisibility());
        tap(rv.getChildAt(2));
        assertEquals("Anda telah menyetujui pernyataan ini.", dialog().getContentView().getText().toString());

        tap(rv.getChildAt(3));
        // The dialog reports three attempts left, and confirming it passes three Quiz items to
        // VideoQuizActivity.
        assertTrue(dialog().getContentView().getText().toString().endsWith("tinggal 3 kali."));
        tap(dialog().getActionButton(DialogAction.POSITIVE));
        assertEquals(3, started(VideoQuizActivity.class).<Quiz>getParcelableArrayListExtra("VideoQuizActivity").size());

        // After the attempt count in the server state is set to 3, a pause and resume makes the
        // screen fetch the contents again. The quiz row's access count then reads 3 and the quiz
        // refuses to open.
        andi.getAsJsonObject("attempts").addProperty("104", 3);
        screen.pause().resume();
        VideoAdapter adapter = (VideoAdapter) rv.getAdapter();
        idleUntil(() -> adapter.getItemCount() == 5 && adapter.getData(3).getAccessCount() == 3);
        tap(rv.getChildAt(3));
        assertEquals("Kesempatan anda telah habis", dialog().getContentView().getText().toString());
    }

    @Test
    public void chapterQuizEndsWithCertificate() {
        signIn("andi", "rahasia");
        JsonObject andi = user("andi");
        // Marking video 102 done beforehand lets the quiz row go straight to its start dialog.
        andi.getAsJsonArray("done").add(102);
        tap(rows(chapterOne().get(), R.id.rv_video, 4).getChildAt(3));
        tap(dialog().getActionButton(DialogAction.POSITIVE));
        VideoQuizActivity quiz = open(VideoQuizActivity.class);
        ViewPager pager = quiz.findViewById(R.id.view_pager);
        for (int n = 1; n <= 3; n++) {
            idle();
            assertEquals(n + " of 3", text(quiz, R.id.tv_title));
            // `instantiateItem` returns the fragment for the current page, whose arguments carry
            // the Quiz.
            android.support.v4.app.Fragment page = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
            Quiz q = page.getArguments().getParcelable("QuizMultipleChoiceFragment");
            int right = 0;
            while (!q.getChoices().get(right).getChoice().equals(q.getAnswer())) right++;
            tap(((RecyclerView) page.getView().findViewById(R.id.rv_multiple_choice)).getChildAt(right));
            tap(page.getView().findViewById(R.id.btn_submit));
            View sheet = ((DialogFragment) page.getFragmentManager().findFragmentByTag("enddialog")).getView();
            assertEquals("Benar", text(sheet, R.id.tv_correction));
            tap(sheet.findViewById(R.id.btn_continue));
        }
        // After the third page the quiz finishes and FinallyPracticeActivity opens for chapter
        // "1".
        assertTrue(quiz.isFinishing());
        Activity result = open(FinallyPracticeActivity.class);
        assertEquals("1", result.getIntent().getStringExtra("FinallyPracticeActivity.chapterId"));
        assertEquals(app.getString(R.string.congratulations), text(result, R.id.tv_greeting));
        assertEquals(app.getString(R.string.dapatkan_id_sertifikat), text(result, R.id.btn_next));

        tap(result.findViewById(R.id.btn_next));
        // Asking for the certificate records one attempt at quiz 104 on the server and shows the
        // certificate number stored for chapter "1". Copying the number puts it on the clipboard,
        // and OK opens CheckCertificateActivity and finishes the result screen.
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txtCertificateId) != null);
        assertEquals(1, andi.getAsJsonObject("attempts").get("104").getAsInt());
        Dialog certificate = ShadowDialog.getLatestDialog();
        String number = andi.getAsJsonObject("certificates").get("1").getAsString();
        assertEquals(number, text(certificate.getWindow().getDecorView(), R.id.txtCertificateId));
        tap(certificate.findViewById(R.id.txtCopy));
        toast("ID sertifikat telah disalin");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(number, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(certificate.findViewById(R.id.btnOk));
        started(CheckCertificateActivity.class);
        assertTrue(result.isFinishing());
    }

    @Test
    public void quizGoesOnAfterRecreationAndTimesOutThePageOnScreen() {
        signIn("andi", "rahasia");
        user("andi").getAsJsonArray("done").add(102);
        tap(rows(chapterOne().get(), R.id.rv_video, 4).getChildAt(3));
        tap(dialog().getActionButton(DialogAction.POSITIVE));
        ActivityController<VideoQuizActivity> quiz = Robolectric.buildActivity(VideoQuizActivity.class, started(VideoQuizActivity.class)).setup();
        // The quiz is recreated before any answer, and it must still run its pages in order
        // afterwards.
        quiz.recreate();
        idle();
        ViewPager pager = quiz.get().findViewById(R.id.view_pager);
        android.support.v4.app.Fragment page = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 0);
        tap(((RecyclerView) page.getView().findViewById(R.id.rv_multiple_choice)).getChildAt(0));
        tap(page.getView().findViewById(R.id.btn_submit));
        tap(((DialogFragment) page.getFragmentManager().findFragmentByTag("enddialog")).getView().findViewById(R.id.btn_continue));
        assertEquals("2 of 3", text(quiz.get(), R.id.tv_title));

        // Advancing the main looper's clock by 121 seconds lets any pending timer of that length
        // or shorter fire. The time-out sheet must be for the page on screen, index 1, and carry
        // the second quiz's answer.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(121));
        DialogFragment sheet = (DialogFragment) page.getFragmentManager().findFragmentByTag("enddialog");
        assertEquals("Waktu Habis!", text(sheet.getView(), R.id.tv_correction));
        Quiz second = ((android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 1)).getArguments().getParcelable("QuizMultipleChoiceFragment");
        assertEquals(second.getAnswer(), sheet.getArguments().getString("QuizResultDialog.answer"));
    }

    @Test
    public void downloadStoresVideoThatPlaysOfflineFromTheFile() {
        signIn("andi", "rahasia");
        // Without the storage permission the download would not get as far as the dialog below.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<DetailPackageActivity> screen = chapterOne();
        RecyclerView rv = rows(screen.get(), R.id.rv_video, 4);
        tap(rv.getChildAt(1).findViewById(R.id.iv_download));
        assertEquals("Download", dialog().getTitleView().getText().toString());
        tap(dialog().getActionButton(DialogAction.POSITIVE));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyForegroundService.class.getName(), service.getComponent().getClassName());

        // While a download is pending, tapping another row's download button only shows "Sedang
        // Download" and starts no second service.
        tap(rv.getChildAt(0).findViewById(R.id.iv_download));
        toast("Sedang Download");
        assertNull(shadowOf(app).getNextStartedService());

        // onStartCommand called directly: the controller's would run the looper, where the download may already end
        MyForegroundService download = Robolectric.buildService(MyForegroundService.class, service).create().get();
        // Start id 2 is passed straight in. The service asks to have its intent redelivered if it
        // is killed, and it goes to the foreground with a notification.
        assertEquals(Service.START_REDELIVER_INTENT, download.onStartCommand(service, 0, 2));
        assertNotNull(shadowOf(download).getLastForegroundNotification());
        idleUntil(() -> stored(rv, 1));
        // When the download ends, the service marks its notification for removal, clears the
        // `downloadStatus` preference, and the server records video 102 as watched.
        assertTrue(shadowOf(download).getNotificationShouldRemoved());
        assertFalse(stored(rv, 0));
        assertFalse(PrefManager.getBoolPref(app, "farmaeduPreferences.downloadStatus"));
        assertTrue(user("andi").getAsJsonArray("done").contains(new JsonPrimitive(102)));

        // A null active network makes the chapter screen load offline after the pause and resume.
        // It then shows two children, and the player is given a local .mp4 path whose file holds
        // 24 bytes.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.pause().resume();
        idle();
        assertEquals(2, rv.getChildCount());
        assertEquals("Farmakokinetik", text(rv.getChildAt(0), R.id.tv_title));
        tap(rv.getChildAt(0));
        VideoActivity player = open(VideoActivity.class);
        File file = new File(shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
        assertTrue(file.getName().endsWith(".mp4"));
        assertEquals(24, file.length());
    }

    /** The download service started for a video whose file the server does not have; its looper has not run yet. */
    private MyForegroundService failingDownload() {
        signIn("andi", "rahasia");
        // The first content's source is pointed at a path the server does not serve, so its
        // download fails.
        server.state().getAsJsonArray("contents").get(0).getAsJsonObject().addProperty("content_source", app.getString(R.string.base_url) + "gone.mp4");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(rows(chapterOne().get(), R.id.rv_video, 4).getChildAt(0).findViewById(R.id.iv_download));
        tap(dialog().getActionButton(DialogAction.POSITIVE));
        Intent intent = shadowOf(app).getNextStartedService();
        MyForegroundService service = Robolectric.buildService(MyForegroundService.class, intent).create().get();
        // Calling `onStartCommand` directly leaves the looper unrun, so callers can check the
        // state before the failure is handled.
        service.onStartCommand(intent, 0, 1);
        return service;
    }

    @Test
    public void aFailedDownloadEndsItsService() {
        MyForegroundService service = failingDownload();
        // Once the failure is handled, the preference is cleared, the foreground state is stopped
        // and the service asks to be stopped.
        idleUntil(() -> !PrefManager.getBoolPref(app, "farmaeduPreferences.downloadStatus"));
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(MyForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void errorAnswersOfTheCourseListsReachTheView() {
        // There is no `signIn` here, and each of the five presenter calls must pass the same
        // session-ended message to the view, one error per call.
        List<String> errors = new ArrayList<>();
        VideoPresenter presenter = new VideoPresenter();
        presenter.attachView(view(errors));
        presenter.getBooks(1);
        presenter.getChapters(app, 1);
        presenter.getSubChapters("2", 1);
        presenter.getVideos("1", 1);
        presenter.getTrailer("1");
        idleUntil(() -> errors.size() == 5);
        assertEquals(Collections.nCopies(5, "Sesi berakhir, silakan masuk kembali"), errors);
    }

    @Test
    public void aContentWithoutItsAttemptCountCrossesAParcel() {
        // The JSON has no attempt or watched fields. After the parcel is written and rewound, both
        // must read back as null rather than as a default number.
        VideoData video = new Gson().fromJson("{\"id\":101,\"content_name\":\"Farmakokinetik\"}", VideoData.class);
        Parcel parcel = Parcel.obtain();
        video.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        VideoData back = VideoData.CREATOR.createFromParcel(parcel);
        assertEquals("Farmakokinetik", back.getVideoName());
        assertNull(back.getAccessCount());
        assertNull(back.getIs_watched());
    }

    @Test
    public void cancelFromTheNotificationStopsAFailedDownload() throws Exception {
        MyForegroundService service = failingDownload();
        // The flag is still set because the looper has not run the failing request yet. Sending
        // the notification's first action, "CANCEL", must clear the flag and stop the service.
        assertTrue(PrefManager.getBoolPref(app, "farmaeduPreferences.downloadStatus"));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("CANCEL", notification.actions[0].title.toString());
        notification.actions[0].actionIntent.send();
        idle();
        assertFalse(PrefManager.getBoolPref(app, "farmaeduPreferences.downloadStatus"));
        assertEquals(MyForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
