package app.ui;

/**
 * Receives the items picked in a multi-choice list dialog; a cancelled dialog reports an empty
 * array (see DialogOptionListener).
 */
public interface ItemClickListener {
    void onItemsSelected(String[] items);
}
