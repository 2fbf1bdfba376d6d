/*
 * A web view client for the privacy screen. It reveals a shared error view when a load fails, and
 * it keeps every link navigation inside the same web view.
 */
package app.ui.callbacks;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valrato.water.reminder.app.activity.PrivacyActivity;

public class PrivacyWebViewClient extends WebViewClient {
    public final View errorView;

    public PrivacyWebViewClient(PrivacyActivity activity, View errorView) {
        super();
        this.errorView = errorView;
    }

    /**
     * This deprecated overload gets no request, so any error passed to it shows errorView.
     */
    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Fires for subresource failures too; only a failure of the page itself reveals errorView.
     */
    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        if (request.isForMainFrame()) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loading the URL here and returning true marks the navigation as handled, so links open
        // in this view and not in another app.
        webView.loadUrl(url);
        return true;
    }
}
