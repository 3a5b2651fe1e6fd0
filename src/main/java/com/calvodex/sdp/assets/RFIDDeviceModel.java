package com.calvodex.sdp.assets;

import androidx.annotation.Keep;

import y6.e_2;

@Keep
public abstract class RFIDDeviceModel {
    public static final int $stable = 0;

    /**
     * The no-argument constructor is private, so subclasses must construct through this one.
     */
    public RFIDDeviceModel(e_2 marker) {
        this();
    }

    private RFIDDeviceModel() {
    }
}
