package com.galnoria.farmaedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Issue 8: the info pages chosen by title, and the CBT page with its connection-lost state. */
public class InfoTest extends AppTest {

    private Intent started(Activity caller) {
        return shadowOf(caller).getNextStartedActivity();
    }

    @Test
    public void eachTitleLoadsItsPage() {
        int[] titles = {R.string.faq, R.string.tentang_kami, R.string.bantuan, R.string.terms, R.string.contact_us};
        String[] pages = {"faq", "about-us", "help", "terms-of-service", "contact-us"};
        for (int i = 0; i < titles.length; i++) {
            Activity caller = Robolectric.setupActivity(Activity.class);
            WebviewOtherActivity.start(caller, app.getString(titles[i]));
            Activity screen = Robolectric.buildActivity(WebviewOtherActivity.class, started(caller)).setup().get();

            assertEquals(app.getString(titles[i]), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
            WebView webView = screen.findViewById(R.id.wv_content);
            assertEquals("https://pharmacy-course.example/" + pages[i], shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void cbtPageLoadsAndShowsProgress() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        WebCbtActivity.start(caller);
        Activity screen = Robolectric.buildActivity(WebCbtActivity.class, started(caller)).setup().get();

        WebView webView = screen.findViewById(R.id.wv_content);
        assertEquals("https://pharmacy-course.example/cbt", shadowOf(webView).getLastLoadedUrl());
        View progress = screen.findViewById(R.id.pb_loading);
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.view_connection_lost).getVisibility());
    }

    @Test
    public void cbtPageWithoutNetworkShowsConnectionLostThenRetries() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity caller = Robolectric.setupActivity(Activity.class);
        WebCbtActivity.start(caller);
        Activity screen = Robolectric.buildActivity(WebCbtActivity.class, started(caller)).setup().get();

        WebView webView = screen.findViewById(R.id.wv_content);
        View lost = screen.findViewById(R.id.view_connection_lost);
        assertEquals(View.VISIBLE, lost.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertNull(shadowOf(webView).getLastLoadedUrl());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        screen.findViewById(R.id.btn_retry).performClick();
        assertEquals(View.GONE, lost.getVisibility());
        assertEquals("https://pharmacy-course.example/cbt", shadowOf(webView).getLastLoadedUrl());
    }
}
