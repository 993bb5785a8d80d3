package com.galnoria.farmaedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Issue 9 (main tabs): the bottom bar, Home, Profile with my courses and orders, and Lainnya. */
public class MainTest extends AppTest {

    private MainActivity main;

    private MainActivity main(String user) {
        signIn(user, "rahasia");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    /** Taps a tab of the bottom bar (0 Home, 1 Chat, 2 Profil, 3 Lainnya). */
    private void tab(int position) {
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** Taps a view and returns the screen it opened. */
    private Intent tap(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void opened(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView rv, int position, int rows) {
        idleUntil(() -> rv.getAdapter().getItemCount() == rows + 1 && !rv.hasPendingAdapterUpdates()
                && rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bottomBarOpensFourTabsAndBackReturnsHome() {
        main("andi");
        ViewGroup bar = main.findViewById(R.id.bottom_bar);
        String[] labels = {"Home", "Chat", "Profil", "Lainnya"};
        for (int i = 0; i < 4; i++) assertEquals(labels[i], ((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText());
        assertTrue(shown() instanceof HomeFragment);

        Class<?>[] tabs = {FriendsFragment.class, ProfileFragment.class, OtherFragment.class};
        for (int i = 0; i < 3; i++) {
            tab(i + 1);
            assertTrue(tabs[i].isInstance(shown()));
        }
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
        main("andi");
        assertEquals("Andi Pratama", text(main.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("Apoteker di Apotek Sehat", text(main.getWindow().getDecorView(), R.id.tv_status));

        ViewPager banner = main.findViewById(R.id.view_pager);
        idleUntil(() -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(0, banner.getCurrentItem());
        idleUntil(() -> banner.getCurrentItem() == 1);

        for (int id : new int[]{R.id.iv_user, R.id.tv_name, R.id.tv_status}) opened(SettingActivity.class, tap(id));
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        main("andi");
        opened(PackageVideoActivity.class, tap(R.id.ll_interactive));
        opened(CheckCertificateActivity.class, tap(R.id.ll_practice));
        assertFalse(main.isFinishing());
        opened(ForumActivity.class, tap(R.id.ll_forum));
        opened(WebCbtActivity.class, tap(R.id.ll_cbt));
        Intent live = tap(R.id.iv_live_banner);
        assertEquals(Intent.ACTION_VIEW, live.getAction());
        assertEquals("https://live.learning.example/", live.getDataString());
    }

    @Test
    public void profileShowsNameUnreadBadgeAndOpensScreens() {
        main("andi");
        tab(2);
        View badge = main.findViewById(R.id.tv_badge);
        idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("Andi Pratama", text(main.getWindow().getDecorView(), R.id.tv_realname));

        opened(NotificationActivity.class, tap(R.id.iv_notif));
        opened(SettingActivity.class, tap(R.id.iv_setting));
        Intent photo = tap(R.id.iv_profile);
        opened(ChangePhotoActivity.class, photo);
        assertTrue(photo.getStringExtra("ChangePhotoActivity").endsWith("/files/andi.png"));
    }

    @Test
    public void profileWithNothingUnreadAndNoCourses() {
        // Requests run in place, so every answer has arrived once the looper is idle.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            main("budi");
            tab(2);
            assertEquals(View.GONE, main.findViewById(R.id.tv_badge).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.view_empty).getVisibility());
            assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_package)).getAdapter().getItemCount());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void myCoursesOpenContentsOrSubChapters() {
        main("andi");
        tab(2);
        RecyclerView courses = main.findViewById(R.id.rv_package);
        View first = row(courses, 0, 2);
        assertEquals("Farmakologi Dasar", text(first, R.id.tv_title));
        first.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        opened(DetailPackageActivity.class, detail);

        row(courses, 1, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof SubPackageVideoFragment);
    }

    @Test
    public void ordersTabListsInvoicesAndOpensOne() {
        main("andi");
        tab(2);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView invoices = main.findViewById(R.id.rv_invoice);
        View first = row(invoices, 0, 1);
        assertTrue(text(first, R.id.tv_title).contains("INV-20240105-0001"));
        first.performClick();
        opened(SubTotalActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void otherTabOpensInfoPagesAndOrders() {
        main("andi");
        tab(3);
        assertEquals(app.getString(R.string.other), text(main.getWindow().getDecorView(), R.id.tv_title));
        int[] rows = {R.id.ll_faq, R.id.ll_about, R.id.ll_help, R.id.ll_term, R.id.ll_contact};
        int[] titles = {R.string.faq, R.string.tentang_kami, R.string.bantuan, R.string.terms, R.string.contact_us};
        for (int i = 0; i < rows.length; i++) {
            Intent page = tap(rows[i]);
            opened(WebviewOtherActivity.class, page);
            assertEquals(app.getString(titles[i]), page.getStringExtra("WebviewOtherActivity"));
        }
        opened(ListInvoiceActivity.class, tap(R.id.ll_order));
    }
}
