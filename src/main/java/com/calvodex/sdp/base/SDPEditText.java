/*
 * Edit text whose copy, paste, long-press and autofill behaviour follows the copy-paste flag in
 * EncryptedAppPreferences, which is fetched from the Hilt singleton component when the view is
 * constructed. The constructor installs selection and insertion action-mode callbacks. When
 * copying is not allowed, it also removes the field from autofill and turns off long click. Input
 * connections are wrapped in ContentCommitConnection together with the same preferences.
 */
package com.calvodex.sdp.base;

import app.core.EncryptedAppPreferences;
import app.core.ViewComponentImpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import com.calvodex.sdp.ui.ContentCommitConnection;



import app.remote.SdpEditTextActionCallback;

import kotlin.jvm.internal.Intrinsics;

public final class SDPEditText extends AppCompatEditText implements GeneratedComponentManager {

    public ViewComponentManager componentManager;
    public EncryptedAppPreferences sharedPreference;
    public boolean injected;

    /**
     * Both arguments must be non-null, so a null attribute set throws; the view is built with XML
     * attributes.
     */
    public SDPEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributes");
        // injected is still false on each new instance, so the preferences are fetched exactly
        // once here.
        if (!this.injected) {
            this.injected = true;
            this.sharedPreference = (EncryptedAppPreferences) ((ViewComponentImpl) generatedComponent()).singletonComponent.sharedPreferences.get();
        }
        setCustomSelectionActionModeCallback(new SdpEditTextActionCallback(this, 0));
        setCustomInsertionActionModeCallback(new SdpEditTextActionCallback(this, 1));
        if (getSharedPreference().isCopyPasteAllowed()) {
            return;
        }
        // 2 is IMPORTANT_FOR_AUTOFILL_NO, so autofill services skip this field.
        setImportantForAutofill(2);
        setLongClickable(false);
    }

    /**
     * Throws rather than returning null when the preferences were never set.
     */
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
        // Created on first use with no locking, unlike the activity component managers.
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    @Override // android.widget.TextView, android.view.View
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        Intrinsics.checkNotNullParameter(outAttrs, "outAttrs");
        // A new wrapper is built on each call, so a preferences object set later through
        // setSharedPreference reaches new connections.
        return new ContentCommitConnection(super.onCreateInputConnection(outAttrs), getSharedPreference());
    }

    /**
     * The long-click and autofill settings chosen in the constructor are not recomputed when the
     * preferences are replaced here.
     */
    public final void setSharedPreference(EncryptedAppPreferences encryptedAppPreferences) {
        Intrinsics.checkNotNullParameter(encryptedAppPreferences, "<set-?>");
        this.sharedPreference = encryptedAppPreferences;
    }
}
