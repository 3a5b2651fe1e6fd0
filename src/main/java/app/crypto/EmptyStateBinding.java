package app.crypto;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the web page screen (com.calvodex.sdp.settings.PrivacyPolicyActivity): the
 * WebView and the toolbar above it. kind tells which layout of this shape it binds.
 */
public final class EmptyStateBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final View webView;

    @NonNull public final View toolbar;

    public final int kind;

    public EmptyStateBinding(@NonNull ConstraintLayout rootLayout, @NonNull View webView, @NonNull View toolbar, int kind) {
        this.rootLayout = rootLayout;
        this.webView = webView;
        this.toolbar = toolbar;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
