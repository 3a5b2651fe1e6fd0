/*
 * Builds Boolean checks that test whether a candidate item matches one fixed SDPBaseItem, for use
 * with ItemFilterPredicate and removeIf. The kind given at construction sets two things: the type
 * the argument is cast to, and whether ids or names are compared. A wrong argument type throws
 * ClassCastException, and a null argument fails the not-null check.
 */
package app.assets.picker;

import com.calvodex.sdp.assets.ScannedAssetModel;
import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.calvodex.sdp.base.model.SDPUserItem;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class AssetMatcher implements Function1 {
    public final int kind;
    public final SDPBaseItem base;

    public AssetMatcher(SDPBaseItem sDPBaseItem, int i) {
        this.kind = i;
        this.base = sDPBaseItem;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 take a ScannedAssetModel, 2 and 3 an SDPItemWithInternalName, 4 an
        // SDPUserItem, and every other value an SDPBaseItem. Kinds 0 and 2 compare names; 1, 3 and
        // 4 compare ids.
        switch (this.kind) {
            case 0:
                ScannedAssetModel scannedAssetModel = (ScannedAssetModel) obj;
                Intrinsics.checkNotNullParameter(scannedAssetModel, "it");
                // Intrinsics.areEqual counts two nulls as equal, so a candidate and base that both
                // lack a name match here.
                return Boolean.valueOf(Intrinsics.areEqual(scannedAssetModel.getName(), this.base.getName()));
            case 1:
                ScannedAssetModel scannedAssetModel2 = (ScannedAssetModel) obj;
                Intrinsics.checkNotNullParameter(scannedAssetModel2, "it");
                return Boolean.valueOf(Intrinsics.areEqual(scannedAssetModel2.getId(), this.base.getId()));
            case 2:
                SDPItemWithInternalName itemWithName = (SDPItemWithInternalName) obj;
                Intrinsics.checkNotNullParameter(itemWithName, "it");
                return Boolean.valueOf(Intrinsics.areEqual(itemWithName.getName(), this.base.getName()));
            case 3:
                SDPItemWithInternalName itemWithId = (SDPItemWithInternalName) obj;
                Intrinsics.checkNotNullParameter(itemWithId, "it");
                return Boolean.valueOf(Intrinsics.areEqual(itemWithId.getId(), this.base.getId()));
            case 4:
                SDPUserItem userItem = (SDPUserItem) obj;
                Intrinsics.checkNotNullParameter(userItem, "it");
                return Boolean.valueOf(Intrinsics.areEqual(userItem.getId(), this.base.getId()));
            default:
                SDPBaseItem sDPBaseItem = (SDPBaseItem) obj;
                Intrinsics.checkNotNullParameter(sDPBaseItem, "it");
                // Compare by id when both ids are valid, otherwise by name
                if (this.base.isValidID() && sDPBaseItem.isValidID()) {
                    return Boolean.valueOf(Intrinsics.areEqual(sDPBaseItem.getId(), this.base.getId()));
                }
                return Boolean.valueOf(Intrinsics.areEqual(sDPBaseItem.getName(), this.base.getName()));
        }
    }
}
