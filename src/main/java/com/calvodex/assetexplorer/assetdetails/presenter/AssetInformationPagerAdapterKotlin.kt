/*
 * Supplies the pages of an asset's detail pager. The first page gets the whole asset, serialized
 * into its arguments, while the second page gets only the asset id under the same "asset_details"
 * key. getCount decides whether the second page exists, so getItem's else branch is reached only
 * for servers and workstations.
 */
package com.calvodex.assetexplorer.assetdetails.presenter

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.assetdetails.view.AssetDetailFragmentKotlin
import com.calvodex.assetexplorer.assetdetails.view.OtherDetailsFragmentKotlin
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

class AssetInformationPagerAdapterKotlin(private val context: Context, manager: FragmentManager, private val assetDetails: AssetKotlin) : FragmentStatePagerAdapter(manager) {

    override fun getItem(position: Int): Fragment {
        return if (position == 0) AssetDetailFragmentKotlin().apply {
            arguments = Bundle().apply { putSerializable("asset_details", assetDetails) }
        } else {
            OtherDetailsFragmentKotlin().apply {
                arguments = Bundle().apply {
                    putString("asset_details", assetDetails.id)
                }
            }
        }
    }

    /**
     * Position 2 and above falls back to the hardware title, though getCount never returns more
     * than 2.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when(position) {
            0 -> context.getString(R.string.asset_information_ci_info_title)
            1 -> context.getString(R.string.asset_information_software_information_title)
            else -> context.getString(R.string.asset_information_hardware_info_title)
        }
    }

    // Servers and workstations get an extra page for their other details
    override
    fun getCount(): Int {
        // The match ignores case, so "Server" also yields 2; a null productType or internalName
        // yields 1.
        return  if(assetDetails.productType?.internalName != null && (assetDetails.productType?.internalName.equals("server", true) || assetDetails.productType?.internalName.equals("workstation", true))) 2 else 1
    }
}
