package app.richtext.editor;

import android.view.View;

/**
 * Takes long presses on a view whose copy and paste are restricted, so no text selection (and
 * with it no copy action) starts.
 */
public final class RestrictedLongClickListener implements View.OnLongClickListener {
    public final int kind;

    public RestrictedLongClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
