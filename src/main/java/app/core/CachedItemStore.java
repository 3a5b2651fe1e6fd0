/*
 * Stores a list of items under a string key and loads the cached list back by that key.
 */
package app.core;

import java.util.ArrayList;

public interface CachedItemStore {
    void storeItems(ArrayList items, String key);

    ArrayList loadCachedItems(String key);
}
