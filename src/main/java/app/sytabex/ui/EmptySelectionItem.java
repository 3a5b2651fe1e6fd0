package app.sytabex.ui;

import androidx.recyclerview.selection.ItemDetailsLookup;

public final class EmptySelectionItem extends ItemDetailsLookup.ItemDetails<String> {
    @Override
    public final String getSelectionKey() {
        // Must match the literal that SelectionPredicate refuses. Its position is Integer.MAX_VALUE.
        return "empty_item_selection_key_that_should_be_unique_somehow_that_is_why_i_made_it_so_long";
    }

    @Override
    public final int getPosition() {
        return Integer.MAX_VALUE;
    }
}
