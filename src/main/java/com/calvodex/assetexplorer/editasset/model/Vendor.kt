package com.calvodex.assetexplorer.editasset.model

import com.calvodex.assetexplorer.searchasset.model.VendorKotlin

/**
 * A vendor of the edit screen's pick list is the same id / name pair the asset carries.
 */
typealias Vendor = VendorKotlin
