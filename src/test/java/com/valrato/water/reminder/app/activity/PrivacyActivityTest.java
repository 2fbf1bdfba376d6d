/*
 * Exercises the page viewer's WebView error and link handling by calling its WebViewClient
 * directly with hand-built request and error objects. Robolectric's WebView does no network. Its
 * shadow only records the last URL passed to loadUrl, which the tests read to see whether the
 * activity loaded, reloaded or held back. A failed part of the page must leave the page in place,
 * while a failed main frame shows the error view until retry loads storeUrl again.
 */
package com.valrato.water.reminder.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.AppTestBase;

import com.valrato.water.reminder.app.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

public class PrivacyActivityTest extends AppTestBase {

    /** A failed load of the page itself or of one of its parts, as a WebView reports it without network. */
    static WebResourceRequest request(final String url, final boolean mainFrame) {
        // Only the URL and the main-frame flag vary; the other answers are fixed for a plain GET
        // with no redirect or gesture.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    static WebResourceError noNetwork() {
        return new WebResourceError() {
            // The error code a WebView reports when the host name cannot be resolved.
            @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_INTERNET_DISCONNECTED"; }
        };
    }

    @Test
    public void aLoadErrorShowsTheErrorViewAndRetryReloads() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.tl);
        ShadowWebView web = shadowOf(webView);
        View error = activity.findViewById(R.id.ma);
        assertEquals(activity.storeUrl, web.getLastLoadedUrl());
        assertEquals(View.INVISIBLE, error.getVisibility());

        // a missing picture leaves the page shown
        web.getWebViewClient().onReceivedError(webView, request("https://example.org/logo.png", false), noNetwork());
        assertEquals(View.INVISIBLE, error.getVisibility());

        // The shadow's private lastUrl field is cleared by reflection, so the null read below
        // shows that the error handler loaded nothing; this depends on that field name in
        // ShadowWebView.
        ReflectionHelpers.setField(web, "lastUrl", null);
        web.getWebViewClient().onReceivedError(webView, request(activity.storeUrl, true), noNetwork());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNull(web.getLastLoadedUrl());

        activity.findViewById(R.id.m_).performClick();
        assertEquals(View.INVISIBLE, error.getVisibility());
        // Because lastUrl was cleared, finding storeUrl here shows that retry itself issued the
        // load.
        assertEquals(activity.storeUrl, web.getLastLoadedUrl());
    }

    @Test
    public void linksOpenInsideThePage() {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.tl);
        // True means the client handled the link itself, and the shadow's last URL shows that it
        // loaded the link in the same WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/terms"));
        assertEquals("https://example.org/terms", shadowOf(webView).getLastLoadedUrl());
    }
}
