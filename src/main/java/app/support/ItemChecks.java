/*
 * Predicates over SDPBaseItem names and ids. Null and whitespace-only strings count as absent, and
 * the ids "id_not_available" and "0" are handled as placeholders. The first item must be non-null;
 * the second may be null.
 */
package app.support;

import com.calvodex.sdp.base.model.SDPBaseItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class ItemChecks {
    /**
     * True only when both the name and the id are null or blank; an item with any non-blank id,
     * even "0", is not blank.
     */
    public static boolean isBlank(SDPBaseItem sDPBaseItem) {
        String name = sDPBaseItem.getName();
        if (name == null || StringsKt.isBlank(name)) {
            String id = sDPBaseItem.getId();
            if ((id == null || StringsKt.isBlank(id)) && !Intrinsics.areEqual(sDPBaseItem.getId(), "id_not_available") && !Intrinsics.areEqual(sDPBaseItem.getId(), "0")) {
                return true;
            }
        }
        return false;
    }

    /**
     * False if either name is null or blank or the second item is null; otherwise names must be
     * exactly equal, so " a" and "a" differ.
     */
    public static boolean sameName(SDPBaseItem sDPBaseItem, SDPBaseItem sDPBaseItem2) {
        String name = sDPBaseItem.getName();
        if (name == null || StringsKt.isBlank(name)) {
            return false;
        }
        String name2 = sDPBaseItem2 != null ? sDPBaseItem2.getName() : null;
        return (name2 == null || StringsKt.isBlank(name2) || !Intrinsics.areEqual(sDPBaseItem.getName(), sDPBaseItem2 != null ? sDPBaseItem2.getName() : null)) ? false : true;
    }

    /**
     * Same rule as sameName applied to ids, except that "id_not_available" on either side never
     * matches, while "0" on both sides does.
     */
    public static boolean sameId(SDPBaseItem sDPBaseItem, SDPBaseItem sDPBaseItem2) {
        String id = sDPBaseItem.getId();
        if (id == null || StringsKt.isBlank(id)) {
            return false;
        }
        String otherId = sDPBaseItem2 != null ? sDPBaseItem2.getId() : null;
        return (otherId == null || StringsKt.isBlank(otherId) || Intrinsics.areEqual(sDPBaseItem.getId(), "id_not_available") || Intrinsics.areEqual(sDPBaseItem2 != null ? sDPBaseItem2.getId() : null, "id_not_available") || !Intrinsics.areEqual(sDPBaseItem.getId(), sDPBaseItem2 != null ? sDPBaseItem2.getId() : null)) ? false : true;
    }

    /**
     * Valid means non-null, not blank, and neither "id_not_available" nor "0".
     */
    public static boolean hasValidId(SDPBaseItem sDPBaseItem) {
        if (Intrinsics.areEqual(sDPBaseItem.getId(), "id_not_available")) {
            return false;
        }
        String id = sDPBaseItem.getId();
        return (id == null || StringsKt.isBlank(id) || Intrinsics.areEqual(sDPBaseItem.getId(), "0")) ? false : true;
    }
}
