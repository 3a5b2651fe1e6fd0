/*
 * Snapshot of device state for feedback, with final fields: orientation, network status, battery
 * level, edge status, total RAM and session start time. equals, hashCode and toString all cover
 * the same six fields, so equal snapshots hash alike.
 */
package com.zoho.apptics.feedback;

import com.zoho.apptics.core.device.DeviceOrientations;

import kotlin.jvm.internal.Intrinsics;

public final class IZADeviceMetaInfo {
    public final DeviceOrientations orientation;
    public final int networkStatus;
    public final int batteryLevel;
    public final String edgeStatus;
    public final String totalRam;
    public final long sessionStartTime;

    public IZADeviceMetaInfo(DeviceOrientations orientation, int networkStatus, int batteryLevel, String edgeStatus,
            String totalRam, long sessionStartTime) {
        this.orientation = orientation;
        this.networkStatus = networkStatus;
        this.batteryLevel = batteryLevel;
        this.edgeStatus = edgeStatus;
        this.totalRam = totalRam;
        this.sessionStartTime = sessionStartTime;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IZADeviceMetaInfo)) {
            return false;
        }
        IZADeviceMetaInfo info = (IZADeviceMetaInfo) o;
        // Orientation is compared by reference rather than with equals, so two snapshots match
        // only when they hold the same orientation object.
        if (orientation != info.orientation) {
            return false;
        }
        if (networkStatus != info.networkStatus) {
            return false;
        }
        if (batteryLevel != info.batteryLevel) {
            return false;
        }
        if (!Intrinsics.areEqual(edgeStatus, info.edgeStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(totalRam, info.totalRam)) {
            return false;
        }
        return sessionStartTime == info.sessionStartTime;
    }

    @Override
    public final int hashCode() {
        // orientation must be non-null here, while Objects.hashCode maps a null string to 0. With
        // orientation hash 1, network 2, battery 3, null strings and start time 0, the chain
        // ((((1*31+2)*31+3)*31+0)*31+0)*31+0 gives 30,565,566. Larger inputs wrap on int overflow.
        int hash = orientation.hashCode() * 31;
        hash = (Integer.hashCode(networkStatus) + hash) * 31;
        hash = (Integer.hashCode(batteryLevel) + hash) * 31;
        hash = (java.util.Objects.hashCode(edgeStatus) + hash) * 31;
        hash = (java.util.Objects.hashCode(totalRam) + hash) * 31;
        // Long.hashCode folds the high and low 32 bits of the start time together with XOR.
        return Long.hashCode(sessionStartTime) + hash;
    }

    @Override
    public final String toString() {
        return "IZADeviceMetaInfo(orientation=" + orientation + ", networkStatus=" + networkStatus + ", batteryLevel="
                + batteryLevel + ", edgeStatus=" + edgeStatus + ", totalRam=" + totalRam + ", sessionStartTime="
                + sessionStartTime + ")";
    }
}
