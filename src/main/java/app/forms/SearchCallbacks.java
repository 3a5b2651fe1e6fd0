package app.forms;

/**
 * Every call is keyed by a string id. onSearchResult also carries an int and the text.
 */
public interface SearchCallbacks {
    void onSearchCleared( String id);

    boolean isSearchSelected( String id);

    boolean isSearchActive( String id);

    void onSearchChanged( String id);

    void onSearchResult( int i , String id, String text);

    /** Whether the field's value may be cleared with an end icon: the fields that offer search. */
    default boolean isClearable( String id) {
        return isSearchActive( id);
    }
}
