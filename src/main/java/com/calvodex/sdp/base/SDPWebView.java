/*
 * WebView that enforces the copy-paste flag from EncryptedAppPreferences, read from the Hilt
 * singleton component in the constructor. When copying is allowed, both startActionMode overloads
 * defer to WebView. Otherwise they return a NoOpActionMode instead of starting a real action mode,
 * and the constructor also turns off long click and haptic feedback and installs its own
 * long-click listener. Touches are filtered while the window is obscured whether or not copying is
 * allowed.
 */
package com.calvodex.sdp.base;

import app.core.EncryptedAppPreferences;
import app.core.ViewComponentImpl;

import app.richtext.editor.WebViewLongClickListener;
import app.richtext.editor.NoOpActionMode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.webkit.WebView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;


import kotlin.jvm.internal.Intrinsics;

public final class SDPWebView extends WebView implements GeneratedComponentManager {
    public static final int DEFAULT_STATE = 0;
    public static final int NO_FLAGS = 0;

    public ViewComponentManager componentManager;
    public EncryptedAppPreferences sharedPreference;
    public boolean injected;

    /**
     * Reads the flag on each call, so the value in force when selection starts decides.
     * checkNotNull throws if the platform returns null.
     */
    @Override // android.view.View
    public final ActionMode startActionMode(ActionMode.Callback callback) {
        ActionMode actionModeStartActionMode;
        if (getSharedPreference().isCopyPasteAllowed()) {
            actionModeStartActionMode = super.startActionMode(callback);
            Intrinsics.checkNotNull(actionModeStartActionMode);
        } else {
            actionModeStartActionMode = new NoOpActionMode(1);
        }
        return actionModeStartActionMode;
    }

    /**
     * Same rule for the typed overload, which passes the type through unchanged.
     */
    @Override // android.view.View
    public final ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode actionModeStartActionMode;
        if (getSharedPreference().isCopyPasteAllowed()) {
            actionModeStartActionMode = super.startActionMode(callback, type);
            Intrinsics.checkNotNull(actionModeStartActionMode);
        } else {
            actionModeStartActionMode = new NoOpActionMode(1);
        }
        return actionModeStartActionMode;
    }

    @SuppressLint({"CustomViewStyleable"})
    public SDPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        if (!this.injected) {
            this.injected = true;
            this.sharedPreference = (EncryptedAppPreferences) ((ViewComponentImpl) generatedComponent()).singletonComponent.sharedPreferences.get();
        }
        // Runs before the copy-paste check, so it applies in both cases; touches that arrive while
        // another window covers this one are dropped.
        setFilterTouchesWhenObscured(true);
        if (getSharedPreference().isCopyPasteAllowed()) {
            return;
        }
        setHapticFeedbackEnabled(false);
        setLongClickable(false);
        // Replaces the default long-click handling with WebViewLongClickListener.
        setOnLongClickListener(new WebViewLongClickListener(1));
    }

    public final EncryptedAppPreferences getSharedPreference() {
        EncryptedAppPreferences encryptedAppPreferences = this.sharedPreference;
        if (encryptedAppPreferences != null) {
            return encryptedAppPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
        throw null;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Created lazily on the first call, without locking.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * A new value affects later startActionMode calls but not the long-click and haptic settings
     * made in the constructor.
     */
    public final void setSharedPreference(EncryptedAppPreferences encryptedAppPreferences) {
        Intrinsics.checkNotNullParameter(encryptedAppPreferences, "<set-?>");
        this.sharedPreference = encryptedAppPreferences;
    }
}
