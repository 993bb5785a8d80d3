/*
 * Checks the web screens: each row of the other tab opens a WebView screen titled by that row's
 * string and loading its own page path, and the CBT screen loads its page, drives a progress bar
 * from the chrome client and switches to a connection-lost view. Web callbacks are fired by hand
 * through Robolectric's WebView shadow, and network state is set through the ConnectivityManager
 * shadow.
 */
package com.galnoria.farmaedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Proxy;

/** Issue 8: the info pages of the Lainnya tab, each loaded by its title, and the CBT page with its connection-lost state. */
public class InfoTest extends AppTest {

    @Test
    public void eachRowOfTheOtherTabLoadsItsPage() {
        MainActivity main = main("andi", 3);
        assertEquals(app.getString(R.string.other), text(main, R.id.tv_title));
        int[] rows = {R.id.ll_faq, R.id.ll_about, R.id.ll_help, R.id.ll_term, R.id.ll_contact};
        int[] titles = {R.string.faq, R.string.tentang_kami, R.string.bantuan, R.string.terms, R.string.contact_us};
        String[] pages = {"faq", "about-us", "help", "terms-of-service", "contact-us"};
        // rows, titles and pages are parallel arrays: entry i gives the row tapped, the title
        // expected and the path expected after the base URL.
        for (int i = 0; i < rows.length; i++) {
            tap(main.findViewById(rows[i]));
            Activity screen = open(WebviewOtherActivity.class);
            assertEquals(app.getString(titles[i]), text(screen, R.id.tv_title));
            WebView webView = screen.findViewById(R.id.wv_content);
            assertEquals("https://pharmacy-course.example/" + pages[i], shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void cbtPageLoadsAndShowsProgress() {
        WebCbtActivity.start(caller());
        Activity screen = open(WebCbtActivity.class);

        WebView webView = screen.findViewById(R.id.wv_content);
        assertEquals("https://pharmacy-course.example/cbt", shadowOf(webView).getLastLoadedUrl());
        View progress = screen.findViewById(R.id.pb_loading);
        // Progress below 100 keeps the bar visible; at 100 it is hidden, and the lost-connection
        // view stays hidden throughout.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.view_connection_lost).getVisibility());
    }

    /** A request of the page's, for the page itself or for one of its parts. */
    private static WebResourceRequest request(boolean mainFrame) {
        // A dynamic proxy answers only isForMainFrame, with the given flag; every other method of
        // the request returns null.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("isForMainFrame") ? mainFrame : null);
    }

    @Test
    public void aMissingImageIsNoLostConnectionButAMissingPageIs() {
        WebCbtActivity.start(caller());
        Activity screen = open(WebCbtActivity.class);
        WebView webView = screen.findViewById(R.id.wv_content);
        View lost = screen.findViewById(R.id.view_connection_lost);
        // An HTTP error on a subresource leaves the page shown; only an error on the main frame
        // shows the lost-connection view. The error response itself is passed as null.
        shadowOf(webView).getWebViewClient().onReceivedHttpError(webView, request(false), null);
        assertEquals(View.GONE, lost.getVisibility());
        shadowOf(webView).getWebViewClient().onReceivedHttpError(webView, request(true), null);
        assertEquals(View.VISIBLE, lost.getVisibility());
    }

    @Test
    public void cbtPageWithoutNetworkShowsConnectionLostThenRetries() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen starts in the lost state, hides the WebView and loads
        // no URL.
        shadowOf(cm).setActiveNetworkInfo(null);
        WebCbtActivity.start(caller());
        Activity screen = open(WebCbtActivity.class);

        WebView webView = screen.findViewById(R.id.wv_content);
        View lost = screen.findViewById(R.id.view_connection_lost);
        assertEquals(View.VISIBLE, lost.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertNull(shadowOf(webView).getLastLoadedUrl());

        // Once a connected Wi-Fi network is reported, tapping retry hides the lost view and loads
        // the CBT page.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tap(screen.findViewById(R.id.btn_retry));
        assertEquals(View.GONE, lost.getVisibility());
        assertEquals("https://pharmacy-course.example/cbt", shadowOf(webView).getLastLoadedUrl());
    }
}
