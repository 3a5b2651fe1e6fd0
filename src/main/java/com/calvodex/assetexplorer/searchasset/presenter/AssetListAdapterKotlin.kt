/*
 * Feeds a RecyclerView with asset rows and a loading-footer row. Each non-null entry in the assets
 * list renders as an asset row, while a null entry marks the footer slot. showLoading appends that
 * null and hideLoading removes the last counted slot, so the two calls are meant to be paired.
 * Callers replace or extend the list through updateData, then change or remove single rows by
 * position. Row taps go back to the caller through the OnItemClicked callback.
 */
package com.calvodex.assetexplorer.searchasset.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.databinding.ListItemAssetBinding
import com.calvodex.assetexplorer.databinding.ListItemAssetLoadingFooterBinding
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

import java.util.ArrayList

class AssetListAdapterKotlin(private var assets: ArrayList<AssetKotlin?>, private val isRecentlyViewed: Boolean,
                             private val onItemClicked: OnItemClicked): RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Private and starts false; getHasMoreRow reads it to decide whether the footer spinner is
     * visible.
     */
    private var hasMoreRows = false
    /**
     * View type for asset rows; footer rows use 1, which getItemViewType returns for null entries.
     */
    private var itemViewTypeBasic = 0


    /**
     * Layout is chosen by view type: 0 inflates an asset row binding, and any other value inflates
     * the footer binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (viewType == itemViewTypeBasic) {
            var listItemBinding = ListItemAssetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = SearchAssetViewHolder(listItemBinding)
        } else {
            val listItemFooterBinding = ListItemAssetLoadingFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = FooterViewHolder(listItemFooterBinding)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchAssetViewHolder)
        {
            // The type is recomputed from the holder's current adapter position, so the entry that
            // is read matches where the holder now sits.
            if (getItemViewType(holder.getAdapterPosition()) == itemViewTypeBasic) {
                holder.binding.tvAssetName.text = assets[holder.getAdapterPosition()]?.name
                holder.binding.tvAvailability.text = assets[holder.getAdapterPosition()]?.state?.name
                // The state id maps to a color resource through getStatusColor; a null state or an
                // unknown id falls back to userDefinedState.
                holder.binding.tvAvailability.setTextColor(ContextCompat.getColor(holder.itemView.context, getStatusColor(assets[holder.adapterPosition]?.state?.id)))
                holder.binding.tvProductName.text = assets[holder.adapterPosition]?.product?.name
                // A null site sets the fixed not-in-any-site string, so a recycled view never
                // keeps the previous row's site text.
                if (assets[position]?.site!=null)
                    holder.binding.tvSite.text = assets[holder.adapterPosition]?.site?.name
                else
                    holder.binding.tvSite.setText(R.string.asset_details_not_in_any_site)

                // The lambda captures the bind-time position and reads assets at that index when
                // tapped, passing both to the callback.
                holder.itemView.setOnClickListener { v: View? ->
                    onItemClicked.redirectToAssetDetail(assets[position], position) }
            }
            else if (holder is FooterViewHolder) {
                if (getHasMoreRow()) {
                    holder.footerBinding.progressBar.visibility = View.VISIBLE
                } else {
                    holder.footerBinding.progressBar.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun getHasMoreRow(): Boolean {
        return hasMoreRows
    }

    private fun getStatusColor(id: String?): Int {
        // Example: id "3" gives inRepairColor, while null or "7" gives userDefinedState.
        return when (id) {
            "1" -> R.color.inStoreColor
            "2" -> R.color.inUseColor
            "3" -> R.color.inRepairColor
            "4" -> R.color.expiredColor
            "5" -> R.color.disposedColor
            else -> R.color.userDefinedState
        }
    }

    override fun getItemCount(): Int {
        // In recently viewed mode the count is capped, so entries past index 24 are never bound.
        return if (isRecentlyViewed) {
            restrictAssetCount()
        } else {
            assets.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry is the loading placeholder added by showLoading, and it maps to footer type
        // 1.
        return if (assets[position] != null) {
            itemViewTypeBasic
        } else {
            1
        }
    }

    // Recently viewed lists show at most 25 assets
    private fun restrictAssetCount(): Int {
        // Example: 10 assets yield 10, and 40 assets yield 25.
        return if (assets.size < 25) {
            assets.size
        } else 25
    }

    inner class SearchAssetViewHolder(var binding: ListItemAssetBinding) : RecyclerView.ViewHolder(binding.root)
    inner class FooterViewHolder(var footerBinding: ListItemAssetLoadingFooterBinding) : RecyclerView.ViewHolder(footerBinding.root)

    interface OnItemClicked{
        fun redirectToAssetDetail(asset: AssetKotlin?, position: Int)
    }

    /**
     * For load-more, the batch is appended to the current list and a null batch is skipped.
     * Otherwise the list is replaced, and a null argument throws IllegalArgumentException. No
     * notify call is made here, so callers must refresh the view themselves.
     */
    fun updateData(assetList: ArrayList<AssetKotlin?>?, isLoadMore: Boolean){
        if (isLoadMore){
            if (assetList != null) {
                assets.addAll(assetList)
            }
        }else {
            assets = requireNotNull(assetList)
        }

    }

    fun updateSingleAsset(asset: AssetKotlin, position: Int) {
        // -1 means there is no matching position and is ignored; any other index must be in range,
        // or ArrayList throws.
        if (position != -1) {
            assets[position] = asset
            notifyItemChanged(position)
        }
    }

    fun removeAsset(position: Int)
    {
        if (position != -1) {
            assets.removeAt(position)
            // A full refresh follows the removal, so every visible row rebinds with its shifted
            // index.
            notifyDataSetChanged()
        }
    }

    fun showLoading() {
        assets.add(null)
        // After the add, itemCount minus one is the index of the new null slot when the count is
        // not capped.
        notifyItemInserted(itemCount - 1)
    }

    fun hideLoading() {
        // Removes the slot at itemCount minus one, where showLoading placed the null placeholder;
        // on an empty list this index is -1 and removeAt throws.
        val loadingPosition = itemCount - 1
        assets.removeAt(loadingPosition)
        notifyItemRemoved(loadingPosition)
    }

}
