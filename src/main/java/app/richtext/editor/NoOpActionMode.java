/*
 * An ActionMode that keeps no action-mode state: every getter returns null, and finish, invalidate
 * and every setter ignore their arguments. The only state is the int passed to the constructor.
 */
package app.richtext.editor;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public final class NoOpActionMode
        extends ActionMode {

    /**
     * Stored as given; no method of this class reads it.
     */
    public final int mode;

    public NoOpActionMode(int mode) {
        this.mode = mode;
    }

    public final void finish() {
    }

    public final View getCustomView() {
        return null;
    }

    public final Menu getMenu() {
        return null;
    }

    public final MenuInflater getMenuInflater() {
        return null;
    }

    public final CharSequence getSubtitle() {
        return null;
    }

    public final CharSequence getTitle() {
        return null;
    }

    public final void invalidate() {
    }

    public final void setCustomView(View view) {
    }

    public final void setSubtitle(int n) {
    }

    public final void setSubtitle(CharSequence charSequence) {
    }

    public final void setTitle(int n) {
    }

    public final void setTitle(CharSequence charSequence) {
    }
}
