/*
 * Controls the text selection menu of a text field that can be restricted: while the field's
 * copyPasteRestricted flag is set, the menu is emptied before each display and every item click is
 * consumed. Otherwise the system menu works as usual. Both kind branches behave the same.
 */
package app.richtext.editor;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.fensaza.views.richtext.MEMCopyPasteRestrictionTextInputEditText;

public final class EditTextActionModeCallback implements ActionMode.Callback {

    public final int kind;

    public final MEMCopyPasteRestrictionTextInputEditText editText;

    public EditTextActionModeCallback(MEMCopyPasteRestrictionTextInputEditText editText, int kind) {
        this.kind = kind;
        this.editText = editText;
    }

    private final void onSelectionEnd(ActionMode mode) {
    }

    private final void onSelectionStart(ActionMode mode) {
    }

    /**
     * Returning true tells the system the click is handled, so no default action runs while
     * restricted; false lets the default action proceed.
     */
    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
        return this.editText.copyPasteRestricted;
    }

    /**
     * Always true, so the action mode starts; the menu is trimmed afterwards in
     * onPrepareActionMode.
     */
    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        int kind = this.kind;
    }

    /**
     * Called before each display of the menu, so clearing it here leaves no items to tap. A null
     * menu is left alone, and true is returned in every case.
     */
    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        switch (this.kind) {
            case 0:
                if (this.editText.copyPasteRestricted && menu != null) {
                    menu.clear();
                    break;
                }
                break;
            default:
                if (this.editText.copyPasteRestricted && menu != null) {
                    menu.clear();
                    break;
                }
                break;
        }
        return true;
    }
}
