package com.calvodex.sdp.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.core.EncryptedAppPreferences;

/**
 * The input connection of the app's edit fields. For the suggestion field a backspace with no
 * text after the last chip removes that chip; for the plain edit texts, keyboard content
 * (images, clips) is only taken when copy-paste is allowed.
 */
public final class ContentCommitConnection extends InputConnectionWrapper {
    public final SuggestionTextView view;
    public final EncryptedAppPreferences preferences;

    public ContentCommitConnection(SuggestionTextView view, InputConnection target) {
        super(target, true);
        this.view = view;
        this.preferences = null;
    }

    public ContentCommitConnection(InputConnection target, EncryptedAppPreferences preferences) {
        super(target, true);
        this.view = null;
        this.preferences = preferences;
    }

    private boolean removeLastChip() {
        if (this.view == null || this.view.getText().length() > this.view.trailingTextStart) {
            return false;
        }
        this.view.removeChip(SuggestionTextView.getLastChipOf(this.view));
        return true;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (beforeLength == 1 && afterLength == 0 && removeLastChip()) {
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && removeLastChip()) {
            return true;
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        if (this.preferences != null && !this.preferences.isAllowCopyPaste()) {
            return false;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
