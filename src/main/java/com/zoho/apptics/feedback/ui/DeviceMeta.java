/*
 * Value holder for the orientation, screen name, type and source of a device, with field-wise
 * equality, a matching hash and a readable string form.
 */
package com.zoho.apptics.feedback.ui;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceMeta {
    public final String orientation;
    public final String screenName;
    public final String source;
    public final String type;

    /**
     * The constructor takes type before source.
     */
    public DeviceMeta(String orientation, String screenName, String type, String source) {
        this.orientation = orientation;
        this.screenName = screenName;
        this.type = type;
        this.source = source;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceMeta)) {
            return false;
        }
        DeviceMeta deviceMeta = (DeviceMeta) obj;
        return Intrinsics.areEqual(this.orientation, deviceMeta.orientation) && Intrinsics.areEqual(this.screenName, deviceMeta.screenName) && Intrinsics.areEqual(this.type, deviceMeta.type) && Intrinsics.areEqual(this.source, deviceMeta.source);
    }

    @Override
    public int hashCode() {
        // Combines orientation, screenName, type and source with multiplier 31 in that order.
        // Every field is dereferenced, so none may be null when hashing.
        return this.source.hashCode() + (((this.orientation.hashCode() * 31 + this.screenName.hashCode()) * 31 + this.type.hashCode()) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("DeviceMeta(orientation=");
        builder.append(this.orientation);
        builder.append(", screenName=");
        builder.append(this.screenName);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", source=");
        // Example output: DeviceMeta(orientation=portrait, screenName=Home, type=phone,
        // source=shake).
        return builder.append(this.source).append(")").toString();
    }
}
