/*
 * Static table, filled once at class load and sized to the number of ScanningMode constants.
 * Constants not assigned below stay 0, and a NoSuchFieldError is swallowed, which leaves that
 * entry at 0 as well.
 */
package app.asset;

import com.calvodex.sdp.assets.ScanningMode;

// Maps ScanningMode ordinals to the branch indexes used by ScannedAssetAdapter.
public abstract class ScannedAssetAdapterWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[ScanningMode.values().length];
        try {
            is[ScanningMode.RFID_SCANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScanningMode.QR_CODE_SCANNER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
