/*
 * Returns a list of items for a string key; EditableItemStore, QueryItemSource and
 * ReadableItemSource extend it.
 */
package app.core;

import java.util.ArrayList;

public interface ItemSource {
    ArrayList fetchList(String key);
}
