/*
 * Robolectric tests of the main screen. Each test builds MainActivity through the shared main
 * helper with a user and a start value. It then taps bottom-bar cells, Home tiles or Profile
 * views, and checks which fragment fills fl_content or which activity was started. Two tests
 * replace the RxJava io scheduler with a trampoline so requests finish inline, and reset the
 * plugins in finally so later tests get the normal schedulers again. The announcement test drives
 * AnnouncementPresenter with no activity at all.
 */
package com.galnoria.farmaedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnoria.farmaedu.fragment.FriendsFragment;
import com.galnoria.farmaedu.fragment.HomeFragment;
import com.galnoria.farmaedu.fragment.OtherFragment;
import com.galnoria.farmaedu.fragment.ProfileFragment;
import com.galnoria.farmaedu.fragment.interactive.SubPackageVideoFragment;
import com.galnoria.farmaedu.presenter.AnnouncementPresenter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Issue 9 (main tabs): the bottom bar, Home, Profile with my courses and orders; Lainnya is in InfoTest. */
public class MainTest extends AppTest {

    /**
     * Assigned by each test before shown() is used, because shown() reads this activity's fragment
     * manager.
     */
    private MainActivity main;

    /**
     * Returns whatever fragment sits in fl_content now; tab fragments go there, and so does
     * SubPackageVideoFragment when a course row is tapped.
     */
    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    @Test
    public void bottomBarOpensFourTabsAndBackReturnsHome() {
        main = main("andi", 0);
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        String[] labels = {"Home", "Chat", "Profil", "Lainnya"};
        // Each bar cell is a ViewGroup whose second child is the label TextView. Cell 0 is Home,
        // so the tab loop below starts at cell 1.
        for (int i = 0; i < 4; i++) assertEquals(labels[i], ((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText());
        assertTrue(shown() instanceof HomeFragment);

        Class<?>[] tabs = {FriendsFragment.class, ProfileFragment.class, OtherFragment.class};
        // Cell i + 1 is paired with tabs[i]: Chat with FriendsFragment, Profil with
        // ProfileFragment and Lainnya with OtherFragment.
        for (int i = 0; i < 3; i++) {
            tap(bar.getChildAt(i + 1));
            assertTrue(tabs[i].isInstance(shown()));
        }
        // Back walks the tab history in reverse: from Lainnya to Profil, then Chat, then Home.
        // Only the back press made on Home finishes the activity.
        main.onBackPressed();
        assertTrue(shown() instanceof ProfileFragment);
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(shown() instanceof HomeFragment);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsUserAndSlidingBannerAndOpensSettings() {
        main = main("andi", 0);
        assertEquals("Andi Pratama", text(main, R.id.tv_name));
        assertEquals("Apoteker di Apotek Sehat", text(main, R.id.tv_status));

        ViewPager banner = main.findViewById(R.id.view_pager);
        // The banner adapter is set after the screen appears, so the page count can only be read
        // once it exists.
        idleUntil(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(0, banner.getCurrentItem());
        // Nothing in the test moves the pager, so reaching page 1 shows that the banner slides by
        // itself.
        idleUntil(() -> banner.getCurrentItem() == 1);

        // The avatar, the name and the status line each lead to SettingActivity.
        for (int id : new int[]{R.id.iv_user, R.id.tv_name, R.id.tv_status}) {
            tap(main.findViewById(id));
            started(SettingActivity.class);
        }
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        main = main("andi", 0);
        tap(main.findViewById(R.id.ll_interactive));
        started(PackageVideoActivity.class);
        tap(main.findViewById(R.id.ll_practice));
        started(CheckCertificateActivity.class);
        // The practice tile leaves MainActivity running, which is checked before the remaining
        // tiles are tapped.
        assertFalse(main.isFinishing());
        tap(main.findViewById(R.id.ll_forum));
        started(ForumActivity.class);
        tap(main.findViewById(R.id.ll_cbt));
        started(WebCbtActivity.class);
        tap(main.findViewById(R.id.iv_live_banner));
        // The live banner starts an ACTION_VIEW intent for a web address, not an app screen, so it
        // is read directly from the shadow application.
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, live.getAction());
        assertEquals("https://live.learning.example/", live.getDataString());
    }

    @Test
    public void profileShowsNameUnreadBadgeAndOpensScreens() {
        // The value 2 is the Profil tab's index in the bar order the first test checks, so Profile
        // views are on screen.
        main = main("andi", 2);
        View badge = main.findViewById(R.id.tv_badge);
        // The badge turns visible only after the unread count has loaded, hence the wait instead
        // of a direct check.
        idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("Andi Pratama", text(main, R.id.tv_realname));

        tap(main.findViewById(R.id.iv_notif));
        started(NotificationActivity.class);
        tap(main.findViewById(R.id.iv_setting));
        started(SettingActivity.class);
        tap(main.findViewById(R.id.iv_profile));
        // The photo screen gets an extra keyed by its own class name, whose value is a path ending
        // in the user's png under files.
        assertTrue(started(ChangePhotoActivity.class).getStringExtra("ChangePhotoActivity").endsWith("/files/andi.png"));
    }

    @Test
    public void profileWithNothingUnreadAndNoCourses() {
        // Requests run in place, so every answer has arrived once the looper is idle.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            main = main("budi", 2);
            // With every answer already in, this user shows no badge and shows the empty view,
            // while the course adapter still reports one item.
            assertEquals(View.GONE, main.findViewById(R.id.tv_badge).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.view_empty).getVisibility());
            assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_package)).getAdapter().getItemCount());
        } finally {
            // Resetting in finally restores the default schedulers even when an assertion above
            // fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void announcementsArrivingAfterTheViewIsDetachedAreDropped() {
        signIn("andi", "rahasia");
        // The request runs in place, so its answer is posted before the view is detached; a callback that
        // fails on the main thread (which crashes the app) is caught here.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            AnnouncementPresenter presenter = new AnnouncementPresenter();
            presenter.attachView(view(new ArrayList<>()));
            presenter.getAnnouncement();
            // Detaching before idle() means the answer is handled only after the view is gone. The
            // empty crash list shows it was dropped without a main-thread error.
            presenter.detachView();
            idle();
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void myCoursesOpenContentsOrSubChapters() {
        main = main("andi", 2);
        RecyclerView courses = main.findViewById(R.id.rv_package);
        View first = row(courses, 0, 2);
        assertEquals("Farmakologi Dasar", text(first, R.id.tv_title));
        // The first course opens DetailPackageActivity. The second course instead replaces the tab
        // with SubPackageVideoFragment in fl_content.
        tap(first);
        started(DetailPackageActivity.class);

        tap(row(courses, 1, 2));
        assertTrue(shown() instanceof SubPackageVideoFragment);
    }

    @Test
    public void myCoursesLoadAFailedPageAgain() throws Exception {
        // Adds chapters with ids 11 to 19, copied from the first chapter, and adds a matching item
        // to the first invoice for each one. The user then owns enough courses to need a second
        // page. The runnable is run once here and is also handed to nextPageFailsThenLoads.
        Runnable more = () -> {
            JsonArray chapters = server.state().getAsJsonArray("chapters");
            JsonArray bought = server.state().getAsJsonArray("invoices").get(0).getAsJsonObject().getAsJsonArray("items");
            for (int n = 11; n <= 19; n++) { // 11 courses of andi's
                // Deep copies keep the originals unchanged when the copies get their new ids.
                JsonObject c = chapters.get(0).getAsJsonObject().deepCopy(), item = bought.get(0).getAsJsonObject().deepCopy();
                c.addProperty("id", String.valueOf(n));
                item.addProperty("chapter_id", String.valueOf(n));
                chapters.add(c);
                bought.add(item);
            }
        };
        more.run();
        main = main("andi", 2);
        nextPageFailsThenLoads(main.findViewById(R.id.rv_package), more);
    }

    @Test
    public void ordersTabListsInvoicesAndOpensOne() {
        main = main("andi", 2);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        View first = row(main.findViewById(R.id.rv_invoice), 0, 1);
        // The row title contains the invoice number among other text, so only containment is
        // checked.
        assertTrue(text(first, R.id.tv_title).contains("INV-20240105-0001"));
        tap(first);
        started(SubTotalActivity.class);
    }
}
