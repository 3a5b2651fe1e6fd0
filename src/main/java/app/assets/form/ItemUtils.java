/*
 * Converts selected field items into single-entry maps and stores edited field values in an
 * EditAssetViewModel. toItemMap turns an SDPBaseItem or SDPUDfItem into a one-key map, or null
 * when the item holds nothing usable; valueOrFirst can then reduce such a map to its only value,
 * and putUdfItem records a FormFieldData under a field key.
 */
package app.assets.form;

import com.calvodex.sdp.assets.assetdetails.EditAssetViewModel;
import com.calvodex.sdp.base.model.SDPBaseFormData;
import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPUDfItem;

import app.sdp.common.FormFieldData;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import kotlin.text.StringsKt;

public abstract class ItemUtils {
    public static LinkedHashMap toItemMap(Object obj) {
        Pair[] pairArr;
        if (obj instanceof SDPBaseItem) {
            SDPBaseItem sDPBaseItem = (SDPBaseItem) obj;
            sDPBaseItem.isValidID();
            // Empty items and the id "-1" yield null; otherwise an item with an invalid id is
            // represented by its name, which may itself be null, and one with a valid id as {"id":
            // id}.
            if (sDPBaseItem.isEmpty() || Intrinsics.areEqual(sDPBaseItem.getId(), "-1")) {
                return null;
            }
            if (!sDPBaseItem.isValidID()) {
                pairArr = new Pair[]{new Pair("name", sDPBaseItem.getName())};
            } else {
                if (!sDPBaseItem.isValidID()) {
                    String name = sDPBaseItem.getName();
                    if (name == null || StringsKt.isBlank(name)) {
                        return null;
                    }
                    pairArr = new Pair[]{new Pair("name", sDPBaseItem.getName())};
                    return MapsKt.linkedMapOf(pairArr);
                }
                pairArr = new Pair[]{new Pair("id", sDPBaseItem.getId())};
            }
            return MapsKt.linkedMapOf(pairArr);
        }
        // Any type other than the two item classes yields null.
        if (!(obj instanceof SDPUDfItem)) {
            return null;
        }
        SDPUDfItem sDPUDfItem = (SDPUDfItem) obj;
        if (sDPUDfItem.isEmpty()) {
            return null;
        }
        // A non-blank value wins, e.g. value "7" gives {"value": "7"}; otherwise a non-blank
        // display value gives {"display_value": ...}; with neither, the result is null.
        String value = sDPUDfItem.getValue();
        if (value == null || StringsKt.isBlank(value)) {
            String displayValue = sDPUDfItem.getDisplayValue();
            if (displayValue == null || StringsKt.isBlank(displayValue)) {
                return null;
            }
            return MapsKt.linkedMapOf(new Pair[]{new Pair("display_value", sDPUDfItem.getDisplayValue())});
        }
        return MapsKt.linkedMapOf(new Pair[]{new Pair("value", sDPUDfItem.getValue())});
    }

    public static Object valueOrFirstWithDefault(LinkedHashMap linkedHashMap, boolean firstValueOnly, int mask) {
        // Bit 2 of mask forces firstValueOnly to false; keepMap is always false on this path.
        return valueOrFirst(linkedHashMap, (mask & 2) != 0 ? false : firstValueOnly, false);
    }

    public static Object valueOrFirst(LinkedHashMap linkedHashMap, boolean firstValueOnly, boolean keepMap) {
        Object result = linkedHashMap;
        // With firstValueOnly and no keepMap, {"id": "5"} becomes "5" and an empty or null map
        // becomes null; otherwise the map is returned unchanged. The first value must be a String
        // or the cast throws.
        if (firstValueOnly && !keepMap) {
            Collection collectionValues = linkedHashMap != null ? linkedHashMap.values() : null;
            if (collectionValues != null && !collectionValues.isEmpty()) {
                Intrinsics.checkNotNull(linkedHashMap);
                result = (String) CollectionsKt.first(linkedHashMap.values());
            } else {
                result = null;
            }
        }
        return result;
    }

    public static void putUdfItem(EditAssetViewModel editAssetViewModel, String str, SDPUDfItem sDPUDfItem, String str2, SDPBaseItem sDPBaseItem, ArrayList arrayList, ArrayList arrayList2, int mask) {
        FormFieldData formFieldData;
        // Each of the mask bits 2, 4, 8, 32 and 64 replaces its matching argument with null before
        // the FormFieldData is built.
        SDPUDfItem sDPUDfItem2 = (mask & 2) != 0 ? null : sDPUDfItem;
        String str3 = (mask & 4) != 0 ? null : str2;
        SDPBaseItem sDPBaseItem2 = (mask & 8) != 0 ? null : sDPBaseItem;
        ArrayList arrayList3 = (mask & 32) != 0 ? null : arrayList;
        ArrayList arrayList4 = (mask & 64) != 0 ? null : arrayList2;
        editAssetViewModel.formDataMapper.getClass();
        SDPBaseFormData.Companion.getClass();
        formFieldData = new FormFieldData(sDPUDfItem2, str3, sDPBaseItem2, null, arrayList3, arrayList4, null);
        // The fourth and seventh FormFieldData arguments are always null in the entry stored under
        // str.
        editAssetViewModel.formValues.put(str, formFieldData);
    }
}
