/*
 * An InputConnection that keeps no state and makes no edits: nearly every request returns false,
 * null or an empty value. commitText is the one call that returns true, yet the committed text is
 * still dropped. An input method therefore sees most requests refused, sees commits accepted, and
 * never sees the content change.
 */
package app.richtext.editor;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

public final class NoOpInputConnection implements InputConnection {
    // An InputConnection that ignores all input.

    @Override
    public boolean beginBatchEdit() {
        // False means no batch was started, and endBatchEdit reports false as well, so no batch is
        // ever open.
        return false;
    }

    @Override
    public boolean deleteSurroundingText(
            int beforeLength,
            int afterLength
    ) {
        return false;
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return false;
    }

    @Override
    public boolean endBatchEdit() {
        return false;
    }

    @Override
    public boolean finishComposingText() {
        return false;
    }

    @Override
    public int getCursorCapsMode(int reqModes) {
        // Echoes the requested flags back, so every caps mode asked for reads as active; a request
        // for only the sentence-caps flag returns just that flag.
        return reqModes;
    }

    @Override
    public ExtractedText getExtractedText(
            ExtractedTextRequest request,
            int flags
    ) {
        // A new ExtractedText with no fields filled in, rather than null, so the caller gets an
        // object but no text.
        return new ExtractedText();
    }

    @Override
    public Handler getHandler() {
        return null;
    }

    @Override
    public CharSequence getSelectedText(final int flags) {
        // An empty string rather than null, so it reads as an empty selection.
        return "";
    }

    @Override
    public CharSequence getTextAfterCursor(int n, int flags) {
        // Null here and before the cursor, unlike the empty selected text, so the input method
        // receives no surrounding text on either side.
        return null;
    }

    @Override
    public final CharSequence getTextBeforeCursor(final int n, final int flags) {
        return null;
    }

    @Override
    public boolean performContextMenuAction(int id) {
        return false;
    }

    @Override
    public boolean performEditorAction(int editorAction) {
        return false;
    }

    @Override
    public boolean performPrivateCommand(String action, Bundle data) {
        return false;
    }

    @Override
    public boolean reportFullscreenMode(boolean enabled) {
        return false;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        return false;
    }

    @Override
    public boolean setComposingText(
            final CharSequence text,
            final int newCursorPosition
    ) {
        return false;
    }

    @Override
    public boolean setSelection(int start, int end) {
        return false;
    }

    @Override
    public final boolean clearMetaKeyStates(final int states) {
        return false;
    }

    @Override
    public final void closeConnection() {
    }

    @Override
    public boolean commitCompletion(CompletionInfo text) {
        return false;
    }

    @Override
    public boolean commitContent(
            InputContentInfo inputContentInfo,
            int flags,
            Bundle opts
    ) {
        return false;
    }

    @Override
    public boolean commitCorrection(CorrectionInfo correctionInfo) {
        return false;
    }

    @Override
    public boolean commitText(
            final CharSequence text,
            final int newCursorPosition
    ) {
        // True tells the input method that the commit was accepted, but the text and cursor
        // position are ignored, so the content stays unchanged.
        return true;
    }

    @Override
    public boolean requestCursorUpdates(int cursorUpdateMode) {
        return false;
    }
}
