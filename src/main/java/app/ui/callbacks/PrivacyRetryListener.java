/*
 * Handles the retry button. It hides the error view, then reloads the activity's URL into the web
 * view; PrivacyWebViewClient shows the error view again if that load fails.
 */
package app.ui.callbacks;

import android.view.View;
import android.webkit.WebView;

import com.valrato.water.reminder.app.activity.PrivacyActivity;

public class PrivacyRetryListener implements View.OnClickListener {
    public final PrivacyActivity activity;
    public final View errorView;
    public final WebView webView;

    public PrivacyRetryListener(PrivacyActivity activity, View errorView, WebView webView) {
        this.activity = activity;
        this.errorView = errorView;
        this.webView = webView;
    }

    @Override
    public final void onClick(View view) {
        errorView.setVisibility(View.INVISIBLE);
        webView.loadUrl(PrivacyActivity.getStoreUrl(activity));
    }
}
