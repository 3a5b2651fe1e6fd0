/*
 * A WebView whose text-selection menus and keyboard input are governed by one public flag. While
 * copyPasteRestricted is true, both startActionMode overloads return a NoOpActionMode instead of
 * calling super. Every input connection is wrapped in a RestrictedInputConnection that is given
 * the flag.
 */
package com.fensaza.views.richtext;

import app.richtext.editor.NoOpActionMode;
import app.richtext.editor.NoOpInputConnection;
import app.richtext.editor.RestrictedInputConnection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

import kotlin.jvm.internal.Intrinsics;

public final class RTEWebView extends WebView {

    public boolean copyPasteRestricted;
    public static final int NO_FLAGS = 0;

    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback) {
        // When restricted, the callback is never passed to super, so no real action mode is
        // started for it.
        if (copyPasteRestricted) {
            ActionMode null_mode = new NoOpActionMode(0);
            return null_mode;
        } else {
            ActionMode actionMode = super.startActionMode(callback);
            return actionMode;
        }
    }

    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback, int i) {
        // Same rule as the single-argument overload; the type argument is forwarded only on the
        // unrestricted path.
        if (copyPasteRestricted) {
            ActionMode null_mode = new NoOpActionMode(0);
            return null_mode;
        }
        ActionMode actionMode = super.startActionMode(callback, i);
        return actionMode;
    }

    @SuppressLint("CustomViewStyleable")
    public RTEWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection onCreateInputConnection = super.onCreateInputConnection(editorInfo);
        // A null connection from super is replaced by a NoOpInputConnection, so this method never
        // returns null.
        if (onCreateInputConnection == null) {
            return new NoOpInputConnection();
        }
        // The wrapper receives the flag's value at this moment; later changes do not reach an
        // existing connection.
        return new RestrictedInputConnection(onCreateInputConnection, copyPasteRestricted);
    }
}
