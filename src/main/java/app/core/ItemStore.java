/*
 * Saves a list of items under a string key and fetches it back by that key.
 */
package app.core;

import java.util.ArrayList;

public interface ItemStore {
    void saveItems(ArrayList items, String key);

    ArrayList fetchItems(String key);
}
