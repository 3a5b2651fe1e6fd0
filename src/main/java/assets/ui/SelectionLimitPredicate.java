package assets.ui;

import app.core.PermissionHelper;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionTracker;


import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

// Allows selecting a key only with permission and while fewer than 25 assets are selected.
public final class SelectionLimitPredicate extends SelectionTracker.SelectionPredicate {
    public final AssetListFragment fragment;
    public final RecyclerView recyclerView;

    public SelectionLimitPredicate(AssetListFragment assetListFragment, RecyclerView recyclerView) {
        this.fragment = assetListFragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final boolean canSetStateForKey(Object object, boolean z) {
        // Keys are strings because the tracker uses string storage.
        String key = (String) object;
        Intrinsics.checkNotNullParameter(key, "key");
        // The empty string and the long placeholder key are never selectable, so placeholder rows
        // stay out of the selection.
        if (key.length() == 0 || key.equals("empty_item_selection_key_that_should_be_unique_somehow_that_is_why_i_made_it_so_long")) {
            return false;
        }
        PermissionHelper permissionHelper = this.fragment.permission;
        if (permissionHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permission");
            throw null;
        } else if (!permissionHelper.hasAssetPermission()) {
            return false;
        } else {
            Selection selection = this.fragment.getMultiSelectTracker().getSelection();
            Intrinsics.checkNotNullExpressionValue(selection, "getSelection(...)");
            // Adding is allowed while the size is below 25. For example, at 24 selected a new key
            // is accepted and the size becomes 25. At 25 a new key is refused, but a key already
            // selected still passes, so it can be deselected.
            if (25 > selection.size() || this.fragment.getMultiSelectTracker().isSelected(key)) {
                return true;
            }
            Context context = this.recyclerView.getContext();
            String string = this.fragment.getString(2131887001);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The limit is put into the string resource through a format argument, and duration 0
            // is Toast.LENGTH_SHORT.
            String format = String.format(string, Arrays.copyOf(new Object[]{"25"}, 1));
            Toast.makeText(context, format, 0).show();
            return false;
        }
    }

    @Override
    public final boolean canSetStateAtPosition(int position, boolean nextState) {
        // Only keys are limited; every position passes, so all limits come from canSetStateForKey.
        return true;
    }

    @Override
    public final boolean canSelectMultiple() {
        // Allows more than one item at a time, up to the key limit above.
        return true;
    }
}
