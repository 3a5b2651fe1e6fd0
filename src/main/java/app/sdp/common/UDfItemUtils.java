/*
 * Converts Gson JSON trees into SDPUDfItem values using the shared Gson from GsonUtil, and tests
 * items for content. A single object is read directly, while an array goes through
 * parseUdfItemList and only its first item is kept. Null input gives null or an empty list.
 */
package app.sdp.common;

import com.calvodex.sdp.base.model.SDPUDfItem;
import com.calvodex.sdp.rest.GsonUtil;

import java.util.ArrayList;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public abstract class UDfItemUtils {

    /**
     * Null counts as having no content; otherwise the result is the negation of the item's
     * isEmpty.
     */
    public static final boolean hasContent(SDPUDfItem item) {
        return !(item != null ? item.isEmpty() : true);
    }

    /**
     * Null input gives null. A JsonArray is read as a list, and only its first entry is
     * returned, or null when that list is empty.
     */
    public static final SDPUDfItem parseUdfItem(JsonElement jsonElement) {
        if (jsonElement != null) {
            if (!(jsonElement instanceof JsonArray)) {
                return (SDPUDfItem) GsonUtil.Companion.getGson().fromJson(jsonElement, new SDPUDfItemDirectTypeToken().getType());
            }
            ArrayList itemList = parseUdfItemList(jsonElement);
            if (!itemList.isEmpty()) {
                return (SDPUDfItem) itemList.get(0);
            }
        }
        return null;
    }

    /**
     * Never returns null: null input, or a null result from Gson such as for a JSON null, gives a
     * new empty list. Example: [] gives an empty list, so parseUdfItem returns null for it.
     */
    public static final ArrayList parseUdfItemList(JsonElement jsonElement) {
        ArrayList itemList;
        if (jsonElement != null) {
            itemList = (ArrayList) GsonUtil.Companion.getGson().fromJson(jsonElement, new SDPUDfItemListTypeToken().getType());
            if (itemList != null) {
                return itemList;
            }
        }
        itemList = new ArrayList<>();
        return itemList;
    }
}
