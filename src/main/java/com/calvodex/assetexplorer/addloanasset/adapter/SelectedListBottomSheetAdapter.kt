/*
 * Shows the selected assets as closable chips, working on its own list, which updateList replaces
 * wholesale. Closing a chip removes that entry here and asks AssetListBottomSheetInterface to drop
 * the same index from its selection, so both lists need to keep the same order.
 */
package com.calvodex.assetexplorer.addloanasset.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvodex.assetexplorer.addloanasset.interfaces.AssetListBottomSheetInterface
import com.calvodex.assetexplorer.databinding.RowScannedItemBinding
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

class SelectedListBottomSheetAdapter(private val context: Context, private val assetListBottomSheetInterface: AssetListBottomSheetInterface) :RecyclerView.Adapter<SelectedListBottomSheetViewHolder>(){

    private val selectedAssetList = arrayListOf<AssetKotlin>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedListBottomSheetViewHolder {
        val binding = RowScannedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SelectedListBottomSheetViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return selectedAssetList.size
    }

    override fun onBindViewHolder(holder: SelectedListBottomSheetViewHolder, position : Int) {     holder.viewBinding.apply {

        chipScannedItem.text = selectedAssetList[position].name
        chipScannedItem.setOnCloseIconClickListener {
            // Reads the holder's position at click time; NO_POSITION means the row is being
            // removed or rebound, so the click is ignored.
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnCloseIconClickListener
            selectedAssetList.removeAt(currentPosition)
            assetListBottomSheetInterface.removePositionFromSelectionList(currentPosition)
            notifyDataSetChanged()
            // After the removal, scrolls to the last remaining chip and reports whether any chip
            // is left.
            if (itemCount>0)
                assetListBottomSheetInterface.upDateSmoothScroll(itemCount-1)
            if (itemCount==0){
                assetListBottomSheetInterface.updateSelectionRecyclerViewUI(false)
            }
            else{
                assetListBottomSheetInterface.updateSelectionRecyclerViewUI(true)
            }
        }

    }
    }

    fun updateList(arrayList: ArrayList<AssetKotlin>){
        // Copies the given entries into this adapter's list, so later changes to the caller's list
        // don't show until updateList is called again.
        selectedAssetList.clear()
        selectedAssetList.addAll(arrayList)
        notifyDataSetChanged()
    }

}
