/*
 * An ActionMode.Callback whose behaviour is picked by kind. Kind 0 lets the action mode start and
 * empties its menu on each prepare. Any other kind returns false from onCreateActionMode, which
 * stops the mode from starting. No kind handles item clicks, and destroying the mode does nothing.
 */
package app.forms;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class AssetActionModeCallback implements ActionMode.Callback {
    public final int kind;

    public AssetActionModeCallback( int i ) {
        this.kind = i;
    }

    private final void onModeStarted( ActionMode actionMode ) {
    }

    private final void onModeFinished( ActionMode actionMode ) {
    }

    @Override
    public final boolean onActionItemClicked( ActionMode actionMode ,  MenuItem menuItem ) {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onCreateActionMode( ActionMode actionMode ,  Menu menu ) {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onDestroyActionMode( ActionMode actionMode ) {
        int i = this.kind;
    }

    @Override
    public final boolean onPrepareActionMode( ActionMode actionMode ,  Menu menu ) {
        switch (this.kind) {
            case 0:
                // A null menu skips the clear but still returns true, the same result as a cleared
                // menu.
                if (menu == null) {
                    break;
                } else {
                    menu.clear();
                    break;
                }
            default:
                return false;
        }
        return true;
    }
}
