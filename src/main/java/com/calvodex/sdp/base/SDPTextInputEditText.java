/*
 * Material text input field with the same copy-paste policy as the plain edit text. Preferences
 * come from the Hilt singleton component in the constructor. configureActionModes then installs
 * the action-mode callbacks and, when copying is not allowed, removes autofill importance and long
 * click. The field also reports its autofill type from the same flag and wraps input connections
 * in ContentCommitConnection. Unlike the other views, the class is open to subclassing.
 */
package com.calvodex.sdp.base;


import app.core.EncryptedAppPreferences;
import app.core.ViewComponentImpl;


import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.google.android.material.textfield.TextInputEditText;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import com.calvodex.sdp.ui.ContentCommitConnection;



import app.remote.TextInputActionCallback;


import kotlin.jvm.internal.Intrinsics;

public class SDPTextInputEditText extends TextInputEditText implements GeneratedComponentManager {

    public ViewComponentManager componentManager;
    public EncryptedAppPreferences sharedPreference;
    public boolean injected;

    public SDPTextInputEditText(Context context, AttributeSet attributeSet) {
        // TextInputEditText wraps the context in its theme overlay, checks the theme and reads
        // the focused-rect flag itself.
        super(context, attributeSet);
        // Only the context is checked, so a null attribute set is accepted here.
        Intrinsics.checkNotNullParameter(context, "context");
        if (!this.injected) {
            this.injected = true;
            this.sharedPreference = (EncryptedAppPreferences) ((ViewComponentImpl) generatedComponent()).singletonComponent.sharedPreferences.get();
        }
        // Must follow the preference fetch, since it reads the copy-paste flag through
        // getSharedPreference.
        configureActionModes();
    }

    public final void configureActionModes() {
        setCustomSelectionActionModeCallback(new TextInputActionCallback(this, 0));
        setCustomInsertionActionModeCallback(new TextInputActionCallback(this, 1));
        if (getSharedPreference().isCopyPasteAllowed()) {
            return;
        }
        // 2 is IMPORTANT_FOR_AUTOFILL_NO, so autofill services skip this field.
        setImportantForAutofill(2);
        setLongClickable(false);
    }

    /**
     * Returns 1 (AUTOFILL_TYPE_TEXT) when copying is allowed or the preferences are not set yet,
     * and 0 (AUTOFILL_TYPE_NONE) otherwise. The field is only assigned after the superclass
     * constructor returns, so the null check keeps any earlier call from throwing.
     */
    @Override // android.view.View
    public int getAutofillType() {
        if (this.sharedPreference == null || getSharedPreference().isCopyPasteAllowed()) {
            return 1;
        }
        return 0;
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
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    @Override // android.widget.TextView
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        Intrinsics.checkNotNullParameter(outAttrs, "outAttrs");
        // The wrapper reads getSharedPreference at call time, so it throws if the preferences were
        // never set.
        return new ContentCommitConnection(super.onCreateInputConnection(outAttrs), getSharedPreference());
    }

    /**
     * Replacing the preferences does not rerun configureActionModes, so long click and autofill
     * importance keep their constructor values.
     */
    public final void setSharedPreference(EncryptedAppPreferences encryptedAppPreferences) {
        Intrinsics.checkNotNullParameter(encryptedAppPreferences, "<set-?>");
        this.sharedPreference = encryptedAppPreferences;
    }
}
