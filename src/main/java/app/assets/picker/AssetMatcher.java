package app.assets.picker;

import com.calvodex.sdp.assets.ScannedAssetModel;
import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.calvodex.sdp.base.model.SDPUserItem;

/**
 * Tests one argument against base, by kind: 0 scanned asset by name, 1 scanned asset by id, 2
 * named item by name, 3 named item by id, 4 user by id, any other value plain item. An argument of
 * the wrong type throws ClassCastException.
 */
public final class AssetMatcher implements x6.l_2 {
    public final int kind;
    public final SDPBaseItem base;

    public AssetMatcher(SDPBaseItem sDPBaseItem, int i) {
        this.kind = i;
        this.base = sDPBaseItem;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ScannedAssetModel scannedAssetModel = (ScannedAssetModel) obj;
                y6.i.e(scannedAssetModel, "it");
                // Name matching accepts every asset that shares base's name, not just base itself.
                return Boolean.valueOf(y6.i.a(scannedAssetModel.getName(), this.base.getName()));
            case 1:
                ScannedAssetModel scannedAssetModel2 = (ScannedAssetModel) obj;
                y6.i.e(scannedAssetModel2, "it");
                return Boolean.valueOf(y6.i.a(scannedAssetModel2.getId(), this.base.getId()));
            case 2:
                SDPItemWithInternalName itemWithName = (SDPItemWithInternalName) obj;
                y6.i.e(itemWithName, "it");
                return Boolean.valueOf(y6.i.a(itemWithName.getName(), this.base.getName()));
            case 3:
                SDPItemWithInternalName itemWithId = (SDPItemWithInternalName) obj;
                y6.i.e(itemWithId, "it");
                return Boolean.valueOf(y6.i.a(itemWithId.getId(), this.base.getId()));
            case 4:
                SDPUserItem userItem = (SDPUserItem) obj;
                y6.i.e(userItem, "it");
                return Boolean.valueOf(y6.i.a(userItem.getId(), this.base.getId()));
            default:
                SDPBaseItem sDPBaseItem = (SDPBaseItem) obj;
                y6.i.e(sDPBaseItem, "it");
                // Compare by id when both ids are valid, otherwise by name
                if (this.base.isValidID() && sDPBaseItem.isValidID()) {
                    return Boolean.valueOf(y6.i.a(sDPBaseItem.getId(), this.base.getId()));
                }
                // Reached when either side has an invalid id, so such items match on name alone.
                return Boolean.valueOf(y6.i.a(sDPBaseItem.getName(), this.base.getName()));
        }
    }
}
