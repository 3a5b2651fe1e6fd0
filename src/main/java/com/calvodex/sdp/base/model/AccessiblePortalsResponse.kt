package com.calvodex.sdp.base.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The portals the signed-in user can reach, as the server lists them. */
@Keep
data class AccessiblePortalsResponse(
    @SerializedName("portals")
    val portals: List<AccessiblePortals>? = null,
    @SerializedName("response_status")
    val responseStatus: SDPResponseStatus? = null
) {
    /** One portal (instance): its id, names and licence. */
    @Keep
    data class AccessiblePortals(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("display_name")
        val displayName: String? = null,
        @SerializedName("license")
        val license: License? = null
    ) {
        /** The portal's licence; it travels in intents, so it is Parcelable (see [LicenseCreator]). */
        @Keep
        data class License(
            @SerializedName("edition")
            val edition: String?,
            @SerializedName("license_type")
            val licenseType: String?,
            @SerializedName("product_type")
            val productType: String?
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(edition)
                dest.writeString(licenseType)
                dest.writeString(productType)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<License> = LicenseCreator() as Parcelable.Creator<License>
            }
        }
    }
}
