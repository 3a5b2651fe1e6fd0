package com.calvodex.sdp.assets;

import androidx.annotation.Keep;

import app.fieldutils.l_2;

import q6.a_2;

@Keep
public enum ScanningMode {
    BARCODE_SCANNER,
    QR_CODE_SCANNER,
    RFID_SCANNER;

    /**
     * Built once from values(), so getEntries returns the same instance on every call.
     */
    private static final a_2 $ENTRIES = l_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
