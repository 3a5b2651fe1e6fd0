/*
 * Backs a RecyclerView of assets from which the user can select up to ten, followed by one footer
 * row whose progress bar reflects hasMoreRows. Pages are appended through updateDate, and
 * setHasMoreRow takes effect when the footer is next bound. Each row click toggles its asset in
 * selectedAssetList, matched by trimmed name. It then calls updateSelectionRecyclerViewUI with
 * whether anything is selected, and setAssetSelectedList with the adapter's own list instance.
 */
package com.calvodex.assetexplorer.addloanasset.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addloanasset.interfaces.AssetListBottomSheetInterface
import com.calvodex.assetexplorer.databinding.LayoutAssetsListViewBinding
import com.calvodex.assetexplorer.databinding.LayoutItemLoadingLoanRegistryBinding
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

class AssetListBottomSheetAdapter(private val context: Context, private val assetListBottomSheetInterface: AssetListBottomSheetInterface) :RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    // two view types: asset rows (AssetListViewHolder) and the loading footer (FooterViewHolder)
    val assetList = arrayListOf<AssetKotlin>()
    /**
     * Holds the chosen assets in click order; the click handler caps it at ten and hands this same
     * instance to the interface after every click.
     */
    val selectedAssetList = arrayListOf<AssetKotlin>()
    /**
     * Read only when the footer is bound, so a change shows once the footer is rebound, for
     * example by the notifyDataSetChanged in updateDate.
     */
    private var hasMoreRows: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != -1) {
            val layout = LayoutAssetsListViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AssetListViewHolder(layout)
        } else {
            val binding = LayoutItemLoadingLoanRegistryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FooterViewHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        return when {
            assetList.isEmpty() -> {
                0// mainliy we are giving 0 because if not it always showing progress bar even when list is empty
            }
            else -> {
                // One extra slot for the footer: 5 assets give a count of 6, with the footer at
                // position 5.
                return assetList.size + 1
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if(position == assetList.size){
            -1
        }else{
            0
        }
    }

    // selected assets are marked with an icon and the primary text color
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is AssetListViewHolder) {

            holder.viewBinding.assetItem.setText(assetList[position].name)
            if (isAssetSelected(assetList[position].name)) {
                holder.viewBinding.selectedIcon.visibility = View.VISIBLE
                holder.viewBinding.assetItem.setTextColor(fetchPrimaryColor())
            } else {
                holder.viewBinding.selectedIcon.visibility = View.INVISIBLE
                holder.viewBinding.assetItem.setTextColor(Color.BLACK)
            }

            holder.viewBinding.assetListLayout.setOnClickListener {

                // Below ten selected, a click toggles: the row is first drawn as selected, then
                // reverted if the asset was already in the list.
                if(selectedAssetList.size<10){
                    holder.viewBinding.selectedIcon.visibility = View.VISIBLE
                    holder.viewBinding.assetItem.setTextColor(fetchPrimaryColor())
                    if (!isAssetSelected(assetList[position].name)) {
                        selectedAssetList.add(assetList[position])
                    } else {
                        // Removal goes by trimmed name, so the stored entry is found even when it
                        // is a different object with the same name.
                        getAssetDetailFromSelectedAssetsUsingName(assetList[position].name)?.let { selectedAsset ->
                            selectedAssetList.remove(
                                selectedAsset
                            )
                        }
                        holder.viewBinding.selectedIcon.visibility = View.INVISIBLE

                        holder.viewBinding.assetItem.setTextColor(Color.BLACK)
                    }
                }else{

                    // At ten selected, a click can only deselect; an eleventh asset gets a toast
                    // instead and the list stays unchanged.
                    if (isAssetSelected(assetList[position].name)) {
                        getAssetDetailFromSelectedAssetsUsingName(assetList[position].name)?.let { selectedAsset ->
                            selectedAssetList.remove(
                                selectedAsset
                            )
                        }
                        holder.viewBinding.selectedIcon.visibility = View.INVISIBLE

                        holder.viewBinding.assetItem.setTextColor(Color.BLACK)
                    } else {
                        Toast.makeText(context, context.getString(R.string.scan_asset_for_loan_max_limit_msg), Toast.LENGTH_SHORT).show()
                    }
                }
                // Runs after every click, including the toast case, so the receiver always gets
                // the current selection state.
                if(selectedAssetList.size!=0){

                    assetListBottomSheetInterface.updateSelectionRecyclerViewUI(true)
                }else{
                    assetListBottomSheetInterface.updateSelectionRecyclerViewUI(false)
                }
                assetListBottomSheetInterface.setAssetSelectedList(selectedAssetList)

            }

        }else if(holder is FooterViewHolder){
            if(getHasMoreRow()) {
                holder.viewBinding.progressBar.visibility = View.VISIBLE
            } else {
                holder.viewBinding.progressBar.visibility = View.INVISIBLE
            }
        }

    }

    fun updateDate(list:ArrayList<AssetKotlin>){
        // Compares contents, so an identical list is skipped; otherwise only entries not already
        // present by equals are appended, which keeps earlier rows and their order.
        if (list != assetList){
            for (i in list){
                if (!assetList.contains(i))
                    assetList.add(i)
            }
            notifyDataSetChanged()
        }

    }

    /**
     * Reads the colorPrimary attribute through obtainStyledAttributes, falling back to 0 if it is
     * unresolved, and recycles the TypedArray before returning.
     */
    private fun fetchPrimaryColor(): Int {

        val typedValue = TypedValue()
        val a = context.obtainStyledAttributes(typedValue.data, intArrayOf(R.attr.colorPrimary))
        val colorPrimary = a.getColor(0, 0)
        a.recycle()
        return colorPrimary
    }

    fun setHasMoreRow(hasMoreRow:Boolean){
        this.hasMoreRows = hasMoreRow
    }

    private fun getHasMoreRow()= hasMoreRows

    /**
     * Names match after trimming both sides, so "Pump " equals "Pump", and two null names also
     * match; returns false at once when nothing is selected.
     */
    private fun isAssetSelected(assetName: String?): Boolean {
        if(selectedAssetList.isEmpty())
            return false
        else {
            selectedAssetList.forEach {
                if (it.name?.trim() == assetName?.trim())
                    return true
            }
            return false
        }
    }

    /**
     * Returns the first selected asset whose trimmed name matches, or null when none does, using
     * the same matching rule as isAssetSelected.
     */
    private fun getAssetDetailFromSelectedAssetsUsingName(assetName: String?): AssetKotlin? {

        selectedAssetList.forEach {
            if (it.name?.trim() == assetName?.trim())
                return it
        }
        return null
    }

}
