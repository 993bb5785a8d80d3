package com.galnoria.farmaedu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.galnoria.farmaedu.network.ServiceGenerator;
import com.galnoria.farmaedu.network.service.AuthService;
import com.galnoria.farmaedu.server.Server;
import com.galnoria.farmaedu.utility.PrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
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

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in through the app's own AuthService and saves the session as the login screen does. */
    protected void signIn(String username, String password) {
        PrefManager.savePref(app, "farmaeduPreferences.session", ServiceGenerator.createAuthService(app, AuthService.class)
                .loginService(username, password, "").blockingFirst().getData());
    }

    /** Runs the main looper until the condition holds (requests run on Rx's I/O threads), failing after 10 s. */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the screen");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
