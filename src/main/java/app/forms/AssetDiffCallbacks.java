/*
 * A DiffUtil item callback shared by list adapters, where kind picks the item type and the
 * comparison rules. SelectableAssetAdapter, for example, uses kind 0. areItemsTheSame decides
 * whether two entries are the same item, mostly by comparing ids with the null-safe
 * Intrinsics.areEqual. areContentsTheSame mostly uses the type's own equals. Both methods cast
 * their arguments to the type kind selects, so a list must be paired with the matching kind or a
 * ClassCastException follows. DiffUtil calls areContentsTheSame only for pairs that
 * areItemsTheSame has already accepted.
 */
package app.forms;

import app.asset.ZebraRfidDeviceModel;

import com.calvodex.sdp.assets.AssetModel;
import com.calvodex.sdp.assets.FailedAssetModel;
import com.calvodex.sdp.assets.RFIDDeviceModel;
import com.calvodex.sdp.assets.ScannedAssetModel;
import com.calvodex.sdp.assets.ScannedAssetUIModel;
import com.calvodex.sdp.assets.SoftwareData;
import com.calvodex.sdp.assets.sytabex.model.SytaBex;
import com.calvodex.sdp.assets.sytabex.model.History;
import com.calvodex.sdp.assets.sytabex.model.LoanedAsset;
import com.calvodex.sdp.attachments.AttachmentModel;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;
import com.calvodex.sdp.base.model.SDPItemWithSite;
import com.calvodex.sdp.base.model.SDPUserItem;
import com.calvodex.sdp.custommodule.models.SDPBaseDetailsUIModel;
import com.calvodex.sdp.rest.NetWorkResponseResource;

import app.producttype.TreeNode2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import androidx.recyclerview.widget.DiffUtil;

public final class AssetDiffCallbacks extends DiffUtil.ItemCallback {
    /**
     * Values 0 to 17 each select an item type. Every other value, including negatives, compares
     * SDPBaseDetailsUIModel items.
     */
    public final int kind;

    public AssetDiffCallbacks(int i) {
        this.kind = i;
    }

    // Content comparison for the item type selected by kind.
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 2 behave the same: ids decide identity and equals decides contents.
                return ((SDPItemWithInternalName) obj).equals((SDPItemWithInternalName) obj2);
            case 1:
                NetWorkResponseResource netWorkResponseResource = (NetWorkResponseResource) obj;
                NetWorkResponseResource netWorkResponseResource2 = (NetWorkResponseResource) obj2;
                // Only getState is compared here. Two resources in the same state count as equal
                // contents even when their payloads differ, while areItemsTheSame compares the whole object.
                return netWorkResponseResource.getState() == netWorkResponseResource2.getState();
            case 2:
                return ((SDPItemWithInternalName) obj).equals((SDPItemWithInternalName) obj2);
            case 3:
                return ((SDPItemWithSite) obj).equals((SDPItemWithSite) obj2);
            case 4:
                return ((SDPUserItem) obj).equals((SDPUserItem) obj2);
            case 5:
                // For strings, identity and contents use the same test. An edited string is
                // therefore reported as a removal plus an insertion, never as a change.
                return ((String) obj).equals((String) obj2);
            case 6:
                RFIDDeviceModel rFIDDeviceModel = (RFIDDeviceModel) obj;
                RFIDDeviceModel rFIDDeviceModel2 = (RFIDDeviceModel) obj2;
                // Only two ZebraRfidDeviceModel values can have equal contents; any other
                // RFIDDeviceModel subtype always compares as different.
                return (rFIDDeviceModel instanceof ZebraRfidDeviceModel) && (rFIDDeviceModel2 instanceof ZebraRfidDeviceModel) ? rFIDDeviceModel.equals(rFIDDeviceModel2) : false;
            case 7:
                return ((ScannedAssetUIModel) obj).equals((ScannedAssetUIModel) obj2);
            case 8:
                ScannedAssetUIModel scannedAssetUIModel = (ScannedAssetUIModel) obj;
                ScannedAssetUIModel scannedAssetUIModel2 = (ScannedAssetUIModel) obj2;
                // Kind 8 uses code plus name for both identity and contents, so a change in any
                // other field is never reported as a content change.
                return Intrinsics.areEqual(scannedAssetUIModel.getCode(), scannedAssetUIModel2.getCode()) && Intrinsics.areEqual(scannedAssetUIModel.getName(), scannedAssetUIModel2.getName());
            case 9:
                return ((FailedAssetModel) obj).equals((FailedAssetModel) obj2);
            case 10:
                return ((SoftwareData) obj).equals((SoftwareData) obj2);
            case 11:
                return ((SytaBex) obj).equals((SytaBex) obj2);
            case 12:
                return ((ScannedAssetModel) obj).equals((ScannedAssetModel) obj2);
            case 13:
                // Kind 13 compares whole pairs, so a change in either value counts as a content
                // change.
                return ((Pair) obj).equals((Pair) obj2);
            case 14:
                // Only the first values are compared, so a change in the second value alone is not
                // seen and the row is not rebound.
                return Intrinsics.areEqual(((Pair) obj).getFirst(), ((Pair) obj2).getFirst());
            case 15:
                return ((AssetModel) obj).equals((AssetModel) obj2);
            case 16:
                return ((TreeNode2) obj).equals((TreeNode2) obj2);
            case 17:
                return ((AttachmentModel) obj).equals((AttachmentModel) obj2);
            default:
                SDPBaseDetailsUIModel sDPBaseDetailsUIModel = (SDPBaseDetailsUIModel) obj;
                SDPBaseDetailsUIModel sDPBaseDetailsUIModel2 = (SDPBaseDetailsUIModel) obj2;
                return sDPBaseDetailsUIModel.equals(sDPBaseDetailsUIModel2);
        }
    }

    // Identity comparison for the item type selected by kind.
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                SDPItemWithInternalName sDPItemWithInternalName = (SDPItemWithInternalName) obj;
                SDPItemWithInternalName sDPItemWithInternalName2 = (SDPItemWithInternalName) obj2;
                // Ids go through Intrinsics.areEqual, so two items whose ids are both null count
                // as the same item.
                return Intrinsics.areEqual(sDPItemWithInternalName.getId(), sDPItemWithInternalName2.getId());
            case 1:
                NetWorkResponseResource netWorkResponseResource = (NetWorkResponseResource) obj;
                NetWorkResponseResource netWorkResponseResource2 = (NetWorkResponseResource) obj2;
                return netWorkResponseResource.equals(netWorkResponseResource2);
            case 2:
                SDPItemWithInternalName sDPItemWithInternalName3 = (SDPItemWithInternalName) obj;
                SDPItemWithInternalName sDPItemWithInternalName4 = (SDPItemWithInternalName) obj2;
                return Intrinsics.areEqual(sDPItemWithInternalName3.getId(), sDPItemWithInternalName4.getId());
            case 3:
                SDPItemWithSite sDPItemWithSite = (SDPItemWithSite) obj;
                SDPItemWithSite sDPItemWithSite2 = (SDPItemWithSite) obj2;
                return Intrinsics.areEqual(sDPItemWithSite.getId(), sDPItemWithSite2.getId());
            case 4:
                SDPUserItem sDPUserItem = (SDPUserItem) obj;
                SDPUserItem sDPUserItem2 = (SDPUserItem) obj2;
                return Intrinsics.areEqual(sDPUserItem.getId(), sDPUserItem2.getId());
            case 5:
                return ((String) obj).equals((String) obj2);
            case 6:
                RFIDDeviceModel rFIDDeviceModel = (RFIDDeviceModel) obj;
                RFIDDeviceModel rFIDDeviceModel2 = (RFIDDeviceModel) obj2;
                // Two ZebraRfidDeviceModel entries with the same deviceType count as one item even
                // if other fields differ; equals in areContentsTheSame then decides whether the
                // row is rebound.
                return (rFIDDeviceModel instanceof ZebraRfidDeviceModel) && (rFIDDeviceModel2 instanceof ZebraRfidDeviceModel) && ((ZebraRfidDeviceModel) rFIDDeviceModel).deviceType == ((ZebraRfidDeviceModel) rFIDDeviceModel2).deviceType;
            case 7:
                // Kind 7 identifies by code alone but compares contents with full equals, so a
                // rename keeps the row and only rebinds it.
                return Intrinsics.areEqual(((ScannedAssetUIModel) obj).getCode(), ((ScannedAssetUIModel) obj2).getCode());
            case 8:
                ScannedAssetUIModel scannedAssetUIModel = (ScannedAssetUIModel) obj;
                ScannedAssetUIModel scannedAssetUIModel2 = (ScannedAssetUIModel) obj2;
                return Intrinsics.areEqual(scannedAssetUIModel.getCode(), scannedAssetUIModel2.getCode()) && Intrinsics.areEqual(scannedAssetUIModel.getName(), scannedAssetUIModel2.getName());
            case 9:
                FailedAssetModel failedAssetModel = (FailedAssetModel) obj;
                FailedAssetModel failedAssetModel2 = (FailedAssetModel) obj2;
                // Identity needs both the asset name and the code to match. For example, the same
                // code with a new name becomes a remove plus an insert.
                return Intrinsics.areEqual(failedAssetModel.getAssetName(), failedAssetModel2.getAssetName()) && Intrinsics.areEqual(failedAssetModel.getCode(), failedAssetModel2.getCode());
            case 10:
                SoftwareData softwareData = (SoftwareData) obj;
                SoftwareData softwareData2 = (SoftwareData) obj2;
                return Intrinsics.areEqual(softwareData.getId(), softwareData2.getId());
            case 11:
                SytaBex sytaBex = (SytaBex) obj;
                SytaBex sytaBex2 = (SytaBex) obj2;
                return Intrinsics.areEqual(sytaBex.getId(), sytaBex2.getId());
            case 12:
                ScannedAssetModel scannedAssetModel = (ScannedAssetModel) obj;
                ScannedAssetModel scannedAssetModel2 = (ScannedAssetModel) obj2;
                return Intrinsics.areEqual(scannedAssetModel.getId(), scannedAssetModel2.getId());
            case 13:
                Pair pair = (Pair) obj;
                Pair pair2 = (Pair) obj2;
                // The first value must hold a History in kind 13 and a LoanedAsset in kind 14. Anything
                // else throws ClassCastException.
                return Intrinsics.areEqual(((History) pair.getFirst()).getId(), ((History) pair2.getFirst()).getId());
            case 14:
                Pair pair3 = (Pair) obj;
                Pair pair4 = (Pair) obj2;
                // A loaned asset is identified by the id of the asset inside it, not by the
                // LoanedAsset itself.
                return Intrinsics.areEqual(((LoanedAsset) pair3.getFirst()).getAsset().getId(), ((LoanedAsset) pair4.getFirst()).getAsset().getId());
            case 15:
                AssetModel assetModel = (AssetModel) obj;
                AssetModel assetModel2 = (AssetModel) obj2;
                return Intrinsics.areEqual(assetModel.getId(), assetModel2.getId());
            case 16:
                TreeNode2 treeNode2 = (TreeNode2) obj;
                TreeNode2 treeNode22 = (TreeNode2) obj2;
                // Tree nodes are identified by the id in their data field.
                return Intrinsics.areEqual(treeNode2.data.id, treeNode22.data.id);
            case 17:
                AttachmentModel attachmentModel = (AttachmentModel) obj;
                AttachmentModel attachmentModel2 = (AttachmentModel) obj2;
                return Intrinsics.areEqual(attachmentModel.getId(), attachmentModel2.getId());
            default:
                SDPBaseDetailsUIModel sDPBaseDetailsUIModel = (SDPBaseDetailsUIModel) obj;
                SDPBaseDetailsUIModel sDPBaseDetailsUIModel2 = (SDPBaseDetailsUIModel) obj2;
                // Detail rows are identified by property key, so two rows with the same key are
                // one item whose contents are then compared with equals.
                return Intrinsics.areEqual(sDPBaseDetailsUIModel.getPropertyKey(), sDPBaseDetailsUIModel2.getPropertyKey());
        }
    }
}
