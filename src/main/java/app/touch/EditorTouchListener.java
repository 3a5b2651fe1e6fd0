package app.touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.richtext.editor.RichEditorFragment;

import kotlin.Unit;

/**
 * Touches on the rich-text editor's web view. When a tap ends outside a mention, the mention
 * suggestions close. The touch itself always goes on to the web view.
 */
public final class EditorTouchListener implements View.OnTouchListener {
    public final RichEditorFragment fragment;
    public final int kind;

    public EditorTouchListener(RichEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && this.fragment.binding != null) {
            this.fragment.checkCursorInMention(() -> {
                this.fragment.dismissEditor();
                return Unit.INSTANCE;
            });
        }
        return false;
    }
}
