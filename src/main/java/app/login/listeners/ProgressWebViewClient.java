/*
 * Hides a progress bar when a WebView page finishes loading, then passes the event on to the base
 * WebViewClient.
 */
package app.login.listeners;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressWebViewClient extends WebViewClient {
    public final ProgressBar progressBar;

    public ProgressWebViewClient(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String url) {
        View progress = this.progressBar;
        // A null progress bar fails this not-null check and throws instead of hiding anything.
        Intrinsics.checkNotNull(progress);
        progress.setVisibility(8);
        super.onPageFinished(view, url);
    }
}
