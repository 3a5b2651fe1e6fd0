/*
 * Shows one row per scanned record with its barcode, a status line and a success or failure icon,
 * and turns a row click into a lookup request for its listener. Both the click route and the
 * status text depend on comparing the application's build number with BuildVersions.V3_API_CRUD.
 * At or above it, a reason of "name" or "barcode" names the field to search by and is shown as a
 * formatted message; below it, every click searches by barcode. Markup in the formatted string
 * resources is rendered through fromHtml.
 */
package com.calvodex.assetexplorer.failedbarcodes

import android.content.Context
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.model.RecordKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BuildVersions
import com.calvodex.assetexplorer.databinding.ListItemFailedBarcodeBinding

/**
 * The adapter reads records by position and never changes the list.
 */
class FailedBarcodeAdapterKotlin(private val context: Context, private val records: ArrayList<RecordKotlin>, private val iOnFailedBarcodeClicked: IOnFailedBarcodeClicked)
    : RecyclerView.Adapter<FailedBarcodeAdapterKotlin.FailedBarcodeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FailedBarcodeViewHolder {
        // attachToParent is false because RecyclerView adds the row view to its parent itself.
        val viewBinding: ListItemFailedBarcodeBinding = ListItemFailedBarcodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FailedBarcodeViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: FailedBarcodeViewHolder, position: Int) {
        val record = records[holder.adapterPosition]

        val binding = holder.viewBinding

        binding.tvReason.text = fromHtml(
            String
                .format(holder.itemView.context.getString(R.string.failed_barcode),
                    record.barcode)
        )

        // Barcode detail
        binding.tvBarcode.text = fromHtml(
            String
                .format(holder.itemView.context.getString(R.string.failed_barcode),
                    record.barcode)
        )

        // Status reason of the scanned barcode
        binding.tvReason.text = fromHtml(
            String
                .format(holder.itemView.context.getString(R.string.failed_barcode_status),
                    getReason(record.reason))
        )

        // The click uses this record's barcode and reason; a null reason is passed as the text
        // "null", which matches none of the named cases in onFailedItemClicked.
        holder.itemView.setOnClickListener {
            onFailedItemClicked(record.barcode, record.reason.toString())
        }

        // The success icon appears only when the trimmed reason equals the success string exactly,
        // including letter case; a null reason compares unequal and shows the failure icon.
        if (record.reason?.trim() == holder.itemView.context.getString(R.string.asset_added_successfully)) {
            binding.ivStatus.setImageResource(R.drawable.ic_success_icon)
        } else {
            binding.ivStatus.setImageResource(R.drawable.ic_failure_icon)
        }
    }

    /**
     * If `reason` is "name" or "barcode", the asset is requested by that field.
     * If the asset was added successfully it is requested by barcode, otherwise
     * a message that the asset does not exist is shown.
     *
     * @param barcodeId Scanned barcode
     * @param reason "name" or "barcode" to query the asset by, or the scan status
     */
    private fun onFailedItemClicked(barcodeId: String?, reason: String) {
        // Example at or above V3_API_CRUD: reason "Barcode" searches by "Barcode", the success
        // string searches by "barcode", and any other reason only shows the not-exist message.
        val buildNumber = AssetApplication.instance.buildNumber
        if (buildNumber.toInt() >= BuildVersions.V3_API_CRUD) {
            if (reason.equals("name", ignoreCase = true)
                || reason.equals("barcode", ignoreCase = true)
            ) {
                iOnFailedBarcodeClicked.onBarcodeClicked(barcodeId, reason)
            }
            else if (reason.equals(context.getString(R.string.asset_added_successfully),
                    ignoreCase = true)) {

                // A successfully added record names no field in its reason, so it is looked up by
                // barcode.
                iOnFailedBarcodeClicked.onBarcodeClicked(barcodeId, "barcode");
            }
            else {
                iOnFailedBarcodeClicked.showNoAssetMessage(context.getString(R.string.failed_barcode_asset_not_exist))
            }
        } else {
            // Builds below 6703 are always queried by barcode
            iOnFailedBarcodeClicked.onBarcodeClicked(barcodeId, "barcode")
        }
    }

    /**
     * @return Resource string `asset_already_exist_with_this_field` formatted with `reason`
     * when `reason` is "name" or "barcode" on build 6703 or later, otherwise `reason` unchanged.
     */
    private fun getReason(reason: String?): String? {
        // This uses the same build gate and field names as onFailedItemClicked, so the rows shown
        // with the "already exists with this field" message are exactly those whose click searches
        // by that field.
        val buildNumber = AssetApplication.instance.buildNumber
        if (buildNumber.toInt() >= BuildVersions.V3_API_CRUD) {
            if (reason.equals("name", ignoreCase = true)
                || reason.equals("barcode", ignoreCase = true)) {
                // The reason fills the placeholder as written, so "NAME" stays "NAME".
                return String.format(context.getString(R.string.asset_already_exist_with_this_field), reason)
            }
        }

        return reason
    }

    override fun getItemCount() = records.size

    companion object {
        /**
         * A null input renders as empty text rather than failing.
         */
        fun fromHtml(html: String?): Spanned {
            return HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views directly.
     */
    inner class FailedBarcodeViewHolder(var viewBinding: ListItemFailedBarcodeBinding) : RecyclerView.ViewHolder(viewBinding.root)

    /**
     * FailedBarCodesPresenterKotlin implements this: onBarcodeClicked receives the barcode and the
     * field to search by, and showNoAssetMessage receives text to show without searching.
     */
    interface IOnFailedBarcodeClicked {
        fun onBarcodeClicked(barcode: String?, field: String)

        fun showNoAssetMessage(message: String?)
    }
}
