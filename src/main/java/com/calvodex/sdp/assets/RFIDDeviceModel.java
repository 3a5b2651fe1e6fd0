/*
 * Stateless abstract base whose only accessible constructor takes a marker and delegates to the
 * private no-argument one.
 */
package com.calvodex.sdp.assets;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class RFIDDeviceModel {
    public static final int $stable = 0;

    public RFIDDeviceModel(DefaultConstructorMarker marker) {
        this();
    }

    private RFIDDeviceModel() {
    }
}
