/*
 * Rebuilds License objects from a Parcel and makes typed License arrays for the Parcelable
 * machinery.
 */
package com.calvodex.sdp.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LicenseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Three strings are read in sequence and passed by position, so their order must match the
        // order they were written.
        return new AccessiblePortalsResponse.AccessiblePortals.License(parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new AccessiblePortalsResponse.AccessiblePortals.License[i];
    }
}
