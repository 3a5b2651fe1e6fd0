package app.asset;

import com.calvodex.sdp.assets.ScanningMode;

// Maps ScanningMode ordinals to branch indexes of a when over all scanning modes.
public abstract class ScanningModeWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Unlisted modes read 0. A NoSuchFieldError from a constant removed from ScanningMode
        // skips only that entry.
        int[] is = new int[ScanningMode.values().length];
        try {
            is[ScanningMode.RFID_SCANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScanningMode.QR_CODE_SCANNER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ScanningMode.BARCODE_SCANNER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
