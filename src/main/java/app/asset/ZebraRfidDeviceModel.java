/*
 * Fixed description of one RFID device entry. The constructor stores the given list of model names
 * and sets constants for device type 1, a display name, an image, a plugin package name and three
 * app-store URLs. It passes null to the parent constructor.
 */
package app.asset;

import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.RFIDDeviceModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ZebraRfidDeviceModel extends RFIDDeviceModel {

    public final int imageRes;
    public final int deviceType;
    public final String name;
    public final List<String> supportedModels;
    public final String packageName;
    public final String playStoreUrl;
    public final String appGalleryUrl;
    public final String xiaomiStoreUrl;

    public ZebraRfidDeviceModel(List<String> supportedModel) {
        super(null);
        // A null list throws here, before any field of this class is set.
        Intrinsics.checkNotNullParameter(supportedModel, "supportedModel");
        this.deviceType = 1;
        this.name = "Zebra";
        this.supportedModels = supportedModel;
        this.imageRes = R.drawable.ic_new_rfid_scanner;
        this.packageName = "com.calvodex.remoteplugin.merfidscanner_zebra";
        this.playStoreUrl = "https://play.google.com/store/apps/details?id=com.calvodex.remoteplugin.merfidscanner_zebra";
        this.appGalleryUrl = "https://appgallery.huawei.com/#/app/C100691395";
        this.xiaomiStoreUrl = "https://app.mi.com/details?id=com.calvodex.sdp.ondemand";
    }
}
