/*
 * Enumerates device categories, each carrying a fixed human-readable label in the public
 * displayName field.
 */
package com.zoho.apptics.core.device;

public enum DeviceType {
    PHONE("phone"),
    TAB("tablet"),
    TV("Android TV"),
    CHROMEBOOK("Chromebook"),
    FOLDABLE("Foldables");

    public final String displayName;

    DeviceType(String displayName) {
        this.displayName = displayName;
    }
}
