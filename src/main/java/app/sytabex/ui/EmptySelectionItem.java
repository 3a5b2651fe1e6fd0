package app.sytabex.ui;

public final class EmptySelectionItem extends d1.p_2 {
    @Override
    public final String b() {
        // Must match the literal that SelectionPredicate refuses. Its a() is Integer.MAX_VALUE.
        return "empty_item_selection_key_that_should_be_unique_somehow_that_is_why_i_made_it_so_long";
    }

    @Override
    public final int a() {
        return Integer.MAX_VALUE;
    }
}
