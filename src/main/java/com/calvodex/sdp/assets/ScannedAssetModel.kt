package com.calvodex.sdp.assets

import androidx.annotation.Keep
import com.calvodex.sdp.base.model.SDPBaseItem
import com.calvodex.sdp.base.model.SDPItem
import com.calvodex.sdp.base.model.SDPItemWithSite
import com.calvodex.sdp.base.model.SDPUDfItem
import com.calvodex.sdp.base.model.SDPUserItem
import com.google.gson.annotations.SerializedName

/**
 * An asset as the scan and loan screens handle it: its barcode, owner, department, site, state
 * and loan period. [itemType] and [isRepairStateChecked] are set by the screens, not the server.
 */
@Keep
data class ScannedAssetModel @JvmOverloads constructor(
    @SerializedName("barcode")
    val barcode: String? = null,
    @SerializedName("user")
    var user: SDPUserItem? = null,
    @SerializedName("department")
    val department: SDPItemWithSite? = null,
    @SerializedName("loan_start")
    val loanStart: SDPUDfItem? = null,
    @SerializedName("loan_end_date")
    val loanEnd: SDPUDfItem? = null,
    @SerializedName("state")
    val state: SDPItem? = null,
    @SerializedName("site")
    val site: SDPItem? = null,
    @SerializedName("product")
    val product: SDPItem? = null,
    @SerializedName("item_type")
    var itemType: String? = null,
    @SerializedName("is_repair_state_checked")
    var isRepairStateChecked: Boolean? = null,
    @SerializedName("name")
    @get:JvmName("name")
    val name: String? = null,
    @SerializedName("id")
    @get:JvmName("id")
    val id: String? = null,
    @SerializedName("product_type")
    val productType: com.calvodex.sdp.assets.producttype.ProductTypeNetworkModel? = null
) : SDPBaseItem {
    override fun getId(): String? = id

    override fun getName(): String? = name

    /**
     * The form Java callers use for the default arguments: bit 1 << i of [mask] leaves the i-th
     * argument at its default (null); productType stays null.
     */
    constructor(
        barcode: String?, user: SDPUserItem?, department: SDPItemWithSite?, loanStart: SDPUDfItem?,
        loanEnd: SDPUDfItem?, state: SDPItem?, site: SDPItem?, product: SDPItem?, itemType: String?,
        isRepairStateChecked: Boolean?, name: String?, id: String?, mask: Int, marker: Any?
    ) : this(
        if (mask and 1 != 0) null else barcode,
        if (mask and 2 != 0) null else user,
        if (mask and 4 != 0) null else department,
        if (mask and 8 != 0) null else loanStart,
        if (mask and 16 != 0) null else loanEnd,
        if (mask and 32 != 0) null else state,
        if (mask and 64 != 0) null else site,
        if (mask and 128 != 0) null else product,
        if (mask and 256 != 0) null else itemType,
        if (mask and 512 != 0) null else isRepairStateChecked,
        if (mask and 1024 != 0) null else name,
        if (mask and 2048 != 0) null else id,
    )
}
