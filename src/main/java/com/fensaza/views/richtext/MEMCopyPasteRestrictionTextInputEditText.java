/*
 * A Material text field whose copy, paste and autofill behaviour follows one flag.
 * setCopyPasteRestricted stores the flag and installs action-mode callbacks, getAutofillType
 * reports it to the autofill framework, and each new input connection is wrapped in a
 * RestrictedInputConnection that receives it. The constructor wraps the context in the Material
 * theme overlay before calling super, then runs Material's theme checks.
 */
package com.fensaza.views.richtext;

import com.google.android.material.internal.ThemeEnforcement;

import app.richtext.editor.EditTextActionModeCallback;
import app.richtext.editor.RestrictedInputConnection;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import kotlin.jvm.internal.Intrinsics;

public final class MEMCopyPasteRestrictionTextInputEditText extends TextInputEditText {

    /**
     * Read by getAutofillType and onCreateInputConnection. Assigning it directly skips the
     * callbacks and the autofill and long-click changes that the setter makes.
     */
    public boolean copyPasteRestricted;

    public MEMCopyPasteRestrictionTextInputEditText(Context context, AttributeSet attributeSet) {
        // 2130969028 is the default style attribute, 2131952533 the default style resource
        super(MaterialThemeOverlay.wrap(context, attributeSet, 2130969028, 0), attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        int[] attrs = com.google.android.material.R.styleable.TextInputEditText;
        // Checks the theme and the text appearance the way the Material text fields do.
        ThemeEnforcement.obtainStyledAttributes(context, attributeSet, attrs, 2130969028, 2131952533, new int[0]).recycle();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, attrs, 2130969028, 2131952533);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        obtainStyledAttributes.recycle();

    }

    public final void setCopyPasteRestricted(boolean restricted) {
        this.copyPasteRestricted = restricted;
        // Both callbacks are installed on every call, restricted or not: 0 for the selection mode
        // and 1 for the insertion mode.
        setCustomSelectionActionModeCallback(new EditTextActionModeCallback(this, 0));
        setCustomInsertionActionModeCallback(new EditTextActionModeCallback(this, 1));
        // Only turning the flag on changes these settings (2 is IMPORTANT_FOR_AUTOFILL_NO).
        // Setting it false leaves the view excluded from autofill and long-click off.
        if (restricted) {
            setImportantForAutofill(2);
            setLongClickable(false);
        }
    }

    @Override
    public int getAutofillType() {
        // 1 is AUTOFILL_TYPE_TEXT and 0 is AUTOFILL_TYPE_NONE, so a restricted field offers
        // nothing to autofill.
        return !this.copyPasteRestricted ? 1 :0;
    }


    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        Intrinsics.checkNotNullParameter(editorInfo, "outAttrs");
        InputConnection onCreateInputConnection = super.onCreateInputConnection(editorInfo);
        // The flag is passed by value when the connection is created, so a later
        // setCopyPasteRestricted call reaches only connections the keyboard opens afterwards.
        return new RestrictedInputConnection(onCreateInputConnection, this.copyPasteRestricted);
    }
}
