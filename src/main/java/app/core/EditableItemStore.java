/*
 * Extends ItemSource with replacing a keyed list and deleting one entry by state key and key.
 */
package app.core;

import java.util.ArrayList;

public interface EditableItemStore extends ItemSource {
    void updateItems(ArrayList items, String key);

    void deleteItem(String stateKey, String key);
}
