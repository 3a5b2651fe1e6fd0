package com.calvodex.sdp.base;

import themes.MaterialAttributes;

import app.core.EncryptedAppPreferences;
import app.core.ViewComponentImpl;

import overlay.ThemeWrappers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.google.android.material.textfield.TextInputEditText;

import component.HiltWrapperUtils;

import dagger.hilt.internal.GeneratedComponentManager;

import editor.input.ContentCommitConnection;

import ime.InputConnectionDelegate;

import app.remote.TextInputActionCallback;
import app.remote.SDPTextInputEditTextInjector;

import app.ui.attrs.AttrIds;

import kotlin.jvm.internal.Intrinsics;

/**
 * Material variant of SDPEditText with the same copy-paste rules. It is not final, so it can be
 * subclassed.
 */
public class SDPTextInputEditText extends TextInputEditText implements GeneratedComponentManager {

    public HiltWrapperUtils componentManager;
    public EncryptedAppPreferences sharedPreference;
    public boolean injected;

    public SDPTextInputEditText(Context context, AttributeSet attributeSet) {
        // The context is wrapped with the theme overlay for the default style attribute before
        // super runs, so the Material theme checks below see that theme.
        super(ThemeWrappers.wrap(context, attributeSet, 2130969028, 0), attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Injection must precede configureActionModes, which throws if sharedPreference is unset.
        if (!this.injected) {
            this.injected = true;
            this.sharedPreference = (EncryptedAppPreferences) ((ViewComponentImpl) (SDPTextInputEditTextInjector) generatedComponent()).singletonComponent.sharedPreferenceProvider.get();
        }
        configureActionModes();
        // No text appearance attributes are required, hence the empty array.
        int[] iArr = AttrIds.paddingAttrs;
        int[] iArr2 = new int[0];
        MaterialAttributes.checkCompatibleTheme(context, attributeSet, 2130969028, 2131952533);
        MaterialAttributes.checkTextAppearance(context, attributeSet, iArr, 2130969028, 2131952533, iArr2);
        // Index 0 of paddingAttrs is read as the focused-rect flag, defaulting to false. The array
        // is recycled right after use.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, iArr, 2130969028, 2131952533);
        Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "obtainStyledAttributes(...)");
        setTextInputLayoutFocusedRectEnabled(typedArrayObtainStyledAttributes.getBoolean(0, false));
        typedArrayObtainStyledAttributes.recycle();
    }

    /**
     * Requires sharedPreference to be set. Without copy-paste, it also turns off autofill (2 is
     * IMPORTANT_FOR_AUTOFILL_NO) and long-click.
     */
    public final void configureActionModes() {
        setCustomSelectionActionModeCallback(new TextInputActionCallback(this, 0));
        setCustomInsertionActionModeCallback(new TextInputActionCallback(this, 1));
        if (getSharedPreference().isCopyPasteAllowed()) {
            return;
        }
        setImportantForAutofill(2);
        setLongClickable(false);
    }

    @Override // android.view.View
    public int getAutofillType() {
        // The null check lets this answer before injection sets the field, where
        // getSharedPreference would throw. It returns 1 (AUTOFILL_TYPE_TEXT) then or when copying
        // is allowed, otherwise 0 (AUTOFILL_TYPE_NONE).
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
            this.componentManager = new HiltWrapperUtils(this);
        }
        return this.componentManager.generatedComponent();
    }

    @Override // android.widget.TextView
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        Intrinsics.checkNotNullParameter(outAttrs, "outAttrs");
        return new ContentCommitConnection((InputConnectionDelegate) super.onCreateInputConnection(outAttrs), getSharedPreference());
    }

    public final void setSharedPreference(EncryptedAppPreferences encryptedAppPreferences) {
        Intrinsics.checkNotNullParameter(encryptedAppPreferences, "<set-?>");
        this.sharedPreference = encryptedAppPreferences;
    }
}
