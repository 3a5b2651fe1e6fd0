/*
 * An action mode callback for an SDPTextInputEditText. While the shared preference disallows copy
 * and paste, it removes every text-selection menu item and consumes item clicks. The kind field
 * picks a switch branch, but every branch does the same thing.
 */
package app.remote;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.calvodex.sdp.base.SDPTextInputEditText;

public final class TextInputActionCallback implements ActionMode.Callback {

    public final int kind;
    public final SDPTextInputEditText editText;
    public TextInputActionCallback(SDPTextInputEditText editText, int kind) {
        this.kind = kind;

        this.editText = editText;
    }

    private final void onStartMode(ActionMode mode) {}

    private final void onFinishMode(ActionMode mode) {}

    /**
     * Returning true lets the action mode start.
     */
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        switch (kind) {
            case 0:
                return true;

            default:
                return true;
        }
    }

    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        switch (kind) {
            case 0:
                // The preference is read on every prepare, not cached, and a null menu is skipped.
                if (!editText.getSharedPreference().isCopyPasteAllowed() && menu != null) {
                    menu.clear();
                }
                return true;


            default:
                if (!editText.getSharedPreference().isCopyPasteAllowed() && menu != null) {
                    menu.clear();
                }
                return true;
        }
    }

    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        switch (kind) {
            case 0:
                // True marks the click as handled, so while copy and paste are disallowed the
                // item's own action does not run.
                return !editText.getSharedPreference().isCopyPasteAllowed();

            default:
                return !editText.getSharedPreference().isCopyPasteAllowed();
        }
    }

    public void onDestroyActionMode(ActionMode mode) {
        switch (kind) {
            case 0:
                break;

            default:
                break;
        }
    }
}
