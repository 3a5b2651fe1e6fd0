/*
 * Carries one update prompt between Android components as a Parcelable. writeToParcel writes all
 * twelve properties in declaration order: ten strings, plus forceInDays and alertType as ints. The
 * private Parcel constructor, reached through CREATOR, reads them back in that same order.
 * updateOption and alertType are var, so they can be changed after the object is built. toString
 * shows only the id, version, option and alert type.
 */
package com.zoho.apptics.appupdates

import android.os.Parcel
import android.os.Parcelable

/**
 * One update prompt as the server configures it (`appupdate`: popupinfo and updatedetails).
 * updateOption: "0" nothing, "1" optional, "2" optional that turns forced after forceInDays
 * "remind me later" clicks, "3" forced, "4"/"5" unsupported-version alerts. alertType: 1 the
 * SDK's own dialog, 2 Play's in-app update flow.
 */
class AppticsAppUpdateAlertData(
    val updateId: String,
    val currentVersion: String,
    val featureTitle: String,
    val featureInfo: String,
    val remindMeLaterText: String,
    val updateNowText: String,
    val neverAgainText: String,
    var updateOption: String,
    val remindMeLaterDays: String,
    val forceInDays: Int,
    var alertType: Int,
    val storeURL: String
) : Parcelable {

    /**
     * Reads values in exactly the order writeToParcel writes them; a null string read here fails
     * at !! with a NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readString()!!
    )

    /**
     * Any change to the order or type of these writes needs the same change in the private
     * constructor, or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updateId)
        parcel.writeString(currentVersion)
        parcel.writeString(featureTitle)
        parcel.writeString(featureInfo)
        parcel.writeString(remindMeLaterText)
        parcel.writeString(updateNowText)
        parcel.writeString(neverAgainText)
        parcel.writeString(updateOption)
        parcel.writeString(remindMeLaterDays)
        parcel.writeInt(forceInDays)
        parcel.writeInt(alertType)
        parcel.writeString(storeURL)
    }

    /**
     * 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int = 0

    override fun toString(): String =
        "AppticsAppUpdateAlertData(updateId=$updateId, currentVersion=$currentVersion, updateOption=$updateOption, alertType=$alertType)"

    /**
     * Named CREATOR because Android looks up a Parcelable's creator by that static field name.
     */
    companion object CREATOR : Parcelable.Creator<AppticsAppUpdateAlertData> {
        override fun createFromParcel(parcel: Parcel) = AppticsAppUpdateAlertData(parcel)

        override fun newArray(size: Int): Array<AppticsAppUpdateAlertData?> = arrayOfNulls(size)
    }
}
