/*
 * Wraps a text field's input connection so that, while restricted, text the keyboard commits in
 * one step that is longer than one character is rejected. Typing single characters still works.
 */
package app.richtext.editor;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class RestrictedInputConnection extends InputConnectionWrapper {
    public final boolean restrictMultiChar;

    public RestrictedInputConnection(InputConnection connection, boolean restrictMultiChar) {
        // Passing false makes the wrapped target fixed, so setTarget cannot swap it later.
        super(connection, false);
        this.restrictMultiChar = restrictMultiChar;
    }

    @Override
    public final boolean commitText(CharSequence text, int newCursorPosition) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Commits of more than one character at once are refused while restricted.
        if (restrictMultiChar && text.length() > 1) return false;
        // Empty text and single characters pass through to the wrapped connection.
        return super.commitText(text, newCursorPosition);
    }
}
