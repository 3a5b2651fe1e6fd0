/*
 * Handles the picker's two button clicks for a PickListFragment, chosen by mode: mode 0 passes the
 * field key and the current search text to the repository's deleteItem, and any other mode saves
 * the current selection without the placeholder entry; both then close the fragment.
 */
package app.assets.picker;

import android.view.View;

import app.core.EditableItemStore;
import com.calvodex.sdp.ui.SDPSearchView;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final PickListFragment fragment;

    public ActionClickListener(PickListFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // setUpViews wires mode 0 to the header text and mode 1 to the multi-select layout; with
        // no repository set, nothing is written but the fragment still closes.
        switch (this.mode) {
            case 0:
                PickListFragment pickListFragment = this.fragment;
                EditableItemStore editableItemStore = pickListFragment.listRepository;
                if (editableItemStore != null) {
                    String str = pickListFragment.getViewModel().fieldKey;
                    String query = ((SDPSearchView) pickListFragment.getBinding().emptyView).getQuery();
                    editableItemStore.deleteItem(str, query);
                }
                pickListFragment.dismissFragment();
                return;
            default:
                PickListFragment pickListFragment2 = this.fragment;
                EditableItemStore editableItemStore2 = pickListFragment2.listRepository;
                if (editableItemStore2 != null) {
                    String str2 = pickListFragment2.getViewModel().fieldKey;
                    editableItemStore2.updateItems(pickListFragment2.getSelectedItemsWithoutPlaceholder(), str2);
                }
                pickListFragment2.dismissFragment();
                return;
        }
    }
}
