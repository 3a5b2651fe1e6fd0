package com.zoho.apptics.feedback.ui;

import app.activity.g_2;

import y6.i;

/**
 * Describes the screen a feedback came from. Two instances are equal when all four strings are
 * equal.
 */
public final class DeviceMeta {
    public final String orientation;
    public final String screenName;
    public final String source;
    public final String type;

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
        return i.a(this.orientation, deviceMeta.orientation) && i.a(this.screenName, deviceMeta.screenName) && i.a(this.type, deviceMeta.type) && i.a(this.source, deviceMeta.source);
    }

    @Override
    public int hashCode() {
        // orientation and source are dereferenced directly here, so both must be non-null for
        // hashing even though the constructor accepts any value.
        return this.source.hashCode() + g_2.i(this.type, g_2.i(this.screenName, this.orientation.hashCode() * 31, 31), 31);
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
        return g_2.q(builder, this.source, ")");
    }
}
