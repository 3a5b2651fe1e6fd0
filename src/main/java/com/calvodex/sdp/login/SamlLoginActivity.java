/*
 * Runs a single sign-on login inside a WebView. onCreate binds the views, sets the toolbar title,
 * and picks the start URL from the intent extras. It then sets cookie and WebView settings
 * according to the pre-auth flag and loads the page with custom headers. A SamlWebViewClient and a
 * JavaScript bridge drive the rest by calling back into hideProgress, handleError and
 * markAuthenticated. The view model's error data is observed so failures reported there reach this
 * screen.
 */
package com.calvodex.sdp.login;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import app.feedback.AppticsHelper;
import app.camera.ZoomLoginHolder;
import app.assets.ui.InjectableActivity;
import androidx.viewbinding.ViewBinding;
import app.inject.OnBackPressedHandler;
import app.crypto.RsaEncryptionUtil;
import app.handlers.ObserverCallback;
import app.handlers.ResourceHandler;
import app.forms.DispatchClickListener;
import app.core.EncryptedAppPreferences;
import app.layouts.EmptyStateBinding;
import com.calvodex.sdp.databinding.ActivitySamlLoginBinding;
import app.login.listeners.SamlLoginActivityProvider;
import app.login.listeners.SamlWebViewClient;

import com.google.android.material.appbar.AppBarLayout;
import com.calvodex.sdp.ui.DotAnimation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/** Hosts SAML single sign-on in a WebView. */
public final class SamlLoginActivity extends InjectableActivity {

    public static final int INITIAL_STATE = 0;

    /**
     * Assigned only in onCreate, so it is null before that and every method that reads it must run
     * after onCreate.
     */
    public ActivitySamlLoginBinding binding;
    public final ViewModelLazy viewModelLazy;

    public final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModelLazy.getValue();
    }
    public RsaEncryptionUtil rsaEncryptionUtil;
    public ZoomLoginHolder authenticatedInteraction;
    public String samlUrl = "";

    /**
     * The view model is wrapped lazily, so no LoginViewModel exists until getViewModel is first
     * called. Three SamlLoginActivityProvider instances bound to this activity, told apart by the
     * ints 0, 1 and 2, are handed to ViewModelLazy.
     */
    public SamlLoginActivity() {
        super(7);
        SamlLoginActivityProvider factoryProvider = new SamlLoginActivityProvider(this, 0);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoginViewModel.class), new SamlLoginActivityProvider(this, 1), factoryProvider, new SamlLoginActivityProvider(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with this activity as the lifecycle owner ties the back handler to the
        // activity's lifecycle.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedHandler(this, 13));

        // Inflate the layout and look up every required child view.
        View root = this.getLayoutInflater().inflate(2131492922, null, false);
        // missingId always holds the id being checked, so the exception below names the first view
        // that was not found rather than a generic one.
        int missingId = 2131296678;
        ActivitySamlLoginBinding newBinding = null;
        View emptyStateView = ViewBindings.findChildViewById(root, 2131296678);
        if (emptyStateView != null) {
            EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyStateView);
            missingId = 2131296949;
            if ((AppBarLayout) ViewBindings.findChildViewById(root, 2131296949) != null) {
                missingId = 2131297401;
                DotAnimation animation = (DotAnimation) ViewBindings.findChildViewById(root, 2131297401);
                if (animation != null) {
                    missingId = 2131297619;
                    Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(root, 2131297619);
                    if (toolbarView != null) {
                        missingId = 2131297976;
                        WebView webView = (WebView) ViewBindings.findChildViewById(root, 2131297976);
                        if (webView != null) {
                            newBinding = new ActivitySamlLoginBinding((ConstraintLayout) root, emptyState, animation, toolbarView, webView);
                        }
                    }
                }
            }
        }
        // Any missing child leaves newBinding null, which fails fast before setContentView with
        // the resource name of that child.
        if (newBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        this.binding = newBinding;
        this.setContentView((ConstraintLayout) root);
        ActivitySamlLoginBinding binding2 = this.binding;
        Toolbar toolbar = (Toolbar) binding2.toolbar;
        setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(this.getDrawable(2131230967));
            String title;
            // With a pre-auth URL, the title is a format string filled with a fixed provider name;
            // otherwise it is a plain string.
            if (this.hasPreAuthUrl()) {
                String string = this.getString(2131886794);
                Object[] objArr = new Object[1];
                objArr[0] = "Microsoft";
                title = String.format(string, Arrays.copyOf(objArr, objArr.length));
            } else {
                title = this.getString(2131887343);
            }
            actionBar.setTitle(title);
        }
        toolbar.setNavigationOnClickListener(new DispatchClickListener(this, 22));
        // Errors posted to the view model's errorData reach a ResourceHandler for this activity
        // only while the activity's lifecycle is active.
        var errorData = getViewModel().errorData;
        ResourceHandler resourceHandler = new ResourceHandler(this, 24);
        errorData.observe(this, new ObserverCallback(20, resourceHandler));

        // When both extras are present, saml_url wins and no key pair is generated in this block.
        // A present but null-free saml_url is read a second time with an empty fallback.
        String intentUrl = this.getIntent().getStringExtra("saml_url");
        if (intentUrl != null) {
            String stringExtra = getIntent().getStringExtra("saml_url");
            intentUrl = (stringExtra != null) ? stringExtra : "";
            this.samlUrl = intentUrl;
        } else if (this.hasPreAuthUrl()) {
            // The key pair must be generated before the header map is built, because the
            // Pre-Auth-Public-Key header below reads the current public key from preferences.
            RsaEncryptionUtil encryptionUtil = this.rsaEncryptionUtil;
            encryptionUtil.generateKeyPair();
            intentUrl = getIntent().getStringExtra("pre_auth_url");
            intentUrl = (intentUrl != null) ? intentUrl : "";
            this.samlUrl = intentUrl;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // This branch follows the stored pre-auth preference, not the intent extra. With the
        // preference off, any existing cookies are wiped so no earlier session carries over.
        if (!this.getSharedPreference().isPreAuthEnabled()) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.setAcceptCookie(true);
            ActivitySamlLoginBinding samlBinding = this.binding;
            cookieManager.setAcceptThirdPartyCookies((WebView) samlBinding.webView, true);
        }
        ActivitySamlLoginBinding samlBinding2 = this.binding;
        ((DotAnimation) samlBinding2.loadingAnimation).setVisibility(0);
        HashMap<String, String> headers = new HashMap<>();
        // Only one of the two identifying headers is sent. For example, when v3_header_supported
        // is unset, the default false selects requestFrom.
        if (this.getSharedPreference().getPrefs().getBoolean("v3_header_supported", false)) {
            headers.put("apiclient", "sdp_mobile");
        } else {
            headers.put("requestFrom", "sdpmobilenative");
        }
        // The key header is added whenever pre_auth_url is non-blank, even when saml_url was the
        // URL chosen above.
        if (this.hasPreAuthUrl()) {
            headers.put("Pre-Auth-Public-Key", this.getSharedPreference().getRsaCurrentPublicKey());
        }
        // The device id header is added on every path.
        headers.put("device-uid", this.getSharedPreference().getSessionMnugmtDeviceId());
        // The client receives the same header map that is passed to loadUrl, along with the
        // binding and this activity for its callbacks.
        SamlWebViewClient client = new SamlWebViewClient(samlBinding2, headers, this);
        WebView webView = (WebView) samlBinding2.webView;
        // Clearing cache, form data and history before the first load stops a previous login's
        // state from appearing in this WebView.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        // Pre-auth flows need relaxed settings; otherwise the WebView is locked down.
        if (this.hasPreAuthUrl() || this.getSharedPreference().isPreAuthEnabled()) {
            settings.setCacheMode(-1);
            settings.setMixedContentMode(2);
            settings.setDatabaseEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
        } else {
            settings.setAllowFileAccess(false);
            settings.setAllowContentAccess(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(false);
            settings.setMixedContentMode(1);
        }

        // The client and the bridge are installed before loadUrl so they are in place for the very
        // first page. Page scripts reach SamlJsBridge under the name SAMLWebView.
        webView.setWebViewClient(client);
        webView.addJavascriptInterface(new SamlJsBridge(this), "SAMLWebView");
        webView.loadUrl(this.samlUrl, headers);
    }

    @Override
    public final ViewBinding getViewBinding() {
        // This returns null if called before onCreate has assigned binding.
        ActivitySamlLoginBinding binding = this.binding;
        return binding;
    }

    /** Hides the loading dots; the web view's loader thread calls it too, so it posts to the UI thread. */
    public final void hideProgress() {
        runOnUiThread(() -> this.binding.loadingAnimation.setVisibility(View.GONE));
    }

    /** Shows the error state in place of the web view. */
    public final void handleError() {
        // Unlike hideProgress, this touches views directly, so callers must already be on the UI
        // thread.
        this.binding.webView.setVisibility(View.GONE);
        this.binding.loadingAnimation.setVisibility(View.GONE);
        this.binding.emptyState.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * The extra is read fresh on each call. A null, empty or whitespace-only value such as "  "
     * counts as no pre-auth URL.
     */
    public final boolean hasPreAuthUrl() {
        var intent = this.getIntent();
        String url = intent.getStringExtra("pre_auth_url");
        return (url != null && !StringsKt.isBlank(url));
    }

    public final void markAuthenticated() {
        var interaction = this.authenticatedInteraction;
        // The login is completed before the language is saved. Locale.getDefault().getLanguage()
        // yields a code such as "en" on an English device.
        interaction.completeLogin(true);

        String lang = Locale.getDefault().getLanguage();
        EncryptedAppPreferences prefs = this.getSharedPreference();
        prefs.setDeviceLanguage(lang);
    }

    /**
     * This is static and takes the activity explicitly so that failures can be shown on that
     * screen. It ends by destroying the WebView, so the view must not be used afterwards. Any
     * exception along the way shows the error state and is reported through AppticsHelper instead
     * of propagating, which means later cleanup steps are skipped.
     */
    public static final void clearWebView(final SamlLoginActivity activity, final WebView webView) {
        try {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            webView.stopLoading();
            webView.clearFormData();
            webView.clearCache(true);
            webView.clearHistory();
            WebStorage.getInstance().deleteAllData();
            webView.destroy();
        } catch (Exception e) {
            activity.handleError();
            AppticsHelper.reportException(e);
        }
    }
}
