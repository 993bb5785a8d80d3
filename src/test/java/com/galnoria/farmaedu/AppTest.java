package com.galnoria.farmaedu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnoria.farmaedu.network.ServiceGenerator;
import com.galnoria.farmaedu.network.service.AuthService;
import com.galnoria.farmaedu.server.Server;
import com.galnoria.farmaedu.utility.PrefManager;
import com.galnoria.farmaedu.view.DataView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Base of the app's tests: a fresh backend replacement on the port of base_url for each test, and a looper pump. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;
    protected Server server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = Server.start(Uri.parse(app.getString(R.string.base_url)).getPort());
    }

    /**
     * Runs what the test left posted first: Butterknife's click debouncer re-enables clicks (a static flag) with a
     * posted task, which Robolectric would drop between tests, leaving every later Butterknife click ignored.
     */
    @After
    public void stopServer() {
        try {
            idle();
        } finally {
            server.stop();
        }
    }

    /** Signs in through the app's own AuthService and saves the session as the login screen does. */
    protected void signIn(String username, String password) {
        PrefManager.savePref(app, "farmaeduPreferences.session", ServiceGenerator.createAuthService(app, AuthService.class)
                .loginService(username, password, "").blockingFirst().getData());
    }

    /** The server's record of a user. */
    protected JsonObject user(String username) {
        for (JsonElement u : server.state().getAsJsonArray("users"))
            if (u.getAsJsonObject().get("username").getAsString().equals(username)) return u.getAsJsonObject();
        throw new AssertionError("no user " + username);
    }

    /** Signs in and opens the main screen on a tab of its bottom bar (0 Home, 1 Chat, 2 Profil, 3 Lainnya). */
    protected MainActivity main(String username, int tab) {
        signIn(username, "rahasia");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (tab > 0) tap(((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(tab));
        return main;
    }

    /** A context to call the app's own X.start(context, ...) from outside a screen, as a launcher would. */
    protected Context caller() {
        return new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent) {
                super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        };
    }

    /** The Intent of the screen the app opened last, checked to be the given one. */
    protected static Intent started(Class<? extends Activity> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the screen the app opened last, as Android starts it. */
    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** Taps as a user does: Butterknife's debounced clicks take a tap only once the main looper has run. */
    protected static void tap(View view) {
        idle();
        view.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests run on Rx's I/O threads), failing after 10 s. */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the screen");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Waits for the next toast and checks its text. */
    protected static void toast(String text) {
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Scrolls a list down to its end, as a user does to load its next page. */
    protected static void scrollDown(RecyclerView rv) {
        idleUntil(() -> rv.getChildCount() > 0);
        rv.scrollBy(0, 100000);
    }

    /** Pulls a list's SwipeRefreshLayout down: the gesture's end is an animation Robolectric does not draw, so the listener it calls is called here, and what it posts is run. */
    protected static SwipeRefreshLayout pullToRefresh(RecyclerView rv) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) rv.getParent();
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
        return swipe;
    }

    /** Waits until a SwipeRefreshLayout stops spinning, as it must once the request that set it spinning has ended. */
    protected static void spinnerStops(SwipeRefreshLayout swipe) {
        idle();
        idleUntil(() -> !swipe.isRefreshing());
    }

    /** A presenter's view with no screen behind it: its context is the app, and the messages it is given go to errors. */
    @SuppressWarnings("unchecked")
    protected DataView<Object> view(List<String> errors) {
        return (DataView<Object>) Proxy.newProxyInstance(DataView.class.getClassLoader(), new Class<?>[]{DataView.class}, (proxy, method, args) -> {
            if (method.getName().equals("isError")) errors.add((String) args[0]);
            return method.getName().equals("getContext") ? app : null;
        });
    }

    /**
     * Pulls a list of three or more pages to refresh, then scrolls to its end once: exactly its second page is
     * appended (each load-more listener left attached would ask for a page of its own).
     */
    protected static void refreshThenNextPage(RecyclerView rv) throws InterruptedException {
        row(rv, 0, 10);
        pullToRefresh(rv);
        row(rv, 0, 10);
        scrollDown(rv);
        row(rv, 19, 20);
        Thread.sleep(500); // time for a second page request, if any, to come back
        idle();
        assertEquals(21, rv.getAdapter().getItemCount());
    }

    /**
     * A list of 11 rows whose second page fails to load says so in a toast; once a fresh server is back (addRows
     * gives it the rows past the seed's again, andi signs in anew), scrolling to the end loads that page.
     */
    protected void nextPageFailsThenLoads(RecyclerView rv, Runnable addRows) throws Exception {
        row(rv, 0, 10);
        server.stop();
        scrollDown(rv);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        ShadowToast.reset();
        startServer();
        signIn("andi", "rahasia");
        addRows.run();
        rv.scrollBy(0, -100000);
        scrollDown(rv);
        row(rv, 10, 11);
    }

    /** A row of a list once it holds the given number of rows (+ its load-more footer), scrolled into view. */
    protected static View row(RecyclerView rv, int position, int rows) {
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows + 1 && !rv.hasPendingAdapterUpdates());
        rv.scrollToPosition(position);
        idleUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
