/*
 * Handles the asset list's search filter chips, barcode scanner results and clearing of the
 * search. A chip change rebuilds the fragment's selected internal names, saves them as a
 * comma-separated string under a key chosen by workstation mode, refreshes the search hint and
 * refetches with the current search text. A scan result fills the search box and checks a fixed
 * chip, but only inside AllAssetsActivity. Clearing the search empties the footer and fetches
 * again without a query.
 */
package app.zenderia

import com.calvodex.sdp.R
import com.google.android.material.chip.ChipGroup
import com.calvodex.sdp.assets.listing.AllAssetsActivity
import com.calvodex.sdp.base.model.SDPItemWithInternalName
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class AssetListFilterCallbacks(val host: AssetListFragment) : ActivityResultCallback<ActivityResult>, ChipGroup.OnCheckedStateChangeListener {

    override fun onCheckedChanged(chipGroup: ChipGroup, selectedIds: List<Int>) {
        // An empty selection does nothing, so the filters saved last time stay in place.
        if (selectedIds.isNotEmpty()) {
            val fragment = host
            // The list is rebuilt from scratch on each change rather than added to.
            fragment.selectedInternalNames.clear()
            for (chipId in selectedIds) {
                val chipIdInt = (chipId as Number).toInt()
                var selectedItem: SDPItemWithInternalName? = null
                for (item in fragment.searchItems) {
                    // Chip ids are compared as strings, case-sensitively; chip 3 matches only an
                    // item whose id is exactly "3".
                    if ((item as SDPItemWithInternalName).id.equals(chipIdInt.toString(), false)) {
                        selectedItem = item
                        break
                    }
                }
                // A chip with no matching item, or whose item has no internal name, adds nothing.
                selectedItem?.internalName?.let { fragment.selectedInternalNames.add(it) }
            }

            if (fragment.viewModel.isWorkstation()) {
                val preferences = fragment.sharedPreference
                // For example the names name and barcode are stored as "name,barcode".
                val value = fragment.selectedInternalNames.toList().joinToString(",")
                val editor = preferences.prefs.edit()
                val valueType = String::class
                // Since valueType is String::class, only the putString branch runs.
                if (valueType == Boolean::class) {
                    editor.putBoolean("workstation_search_filters", value as Boolean)
                } else if (valueType == Float::class) {
                    editor.putFloat("workstation_search_filters", value as Float)
                } else if (valueType == Int::class) {
                    editor.putInt("workstation_search_filters", value as Int)
                } else if (valueType == Long::class) {
                    editor.putLong("workstation_search_filters", value as Long)
                } else if (valueType == String::class) {
                    editor.putString("workstation_search_filters", value)
                }
                // Apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply()
            } else {
                val preferences = fragment.sharedPreference
                val value = fragment.selectedInternalNames.toList().joinToString(",")
                val editor = preferences.prefs.edit()
                val valueType = String::class
                if (valueType == Boolean::class) {
                    editor.putBoolean("asset_search_filters", value as Boolean)
                } else if (valueType == Float::class) {
                    editor.putFloat("asset_search_filters", value as Float)
                } else if (valueType == Int::class) {
                    editor.putInt("asset_search_filters", value as Int)
                } else if (valueType == Long::class) {
                    editor.putLong("asset_search_filters", value as Long)
                } else if (valueType == String::class) {
                    editor.putString("asset_search_filters", value)
                }
                editor.apply()
            }
            val searchKey = fragment.binding.searchView.searchEditText?.text.toString()
            if (fragment.binding.recyclerView.childCount >= 0) {
                fragment.binding.recyclerView.scrollToPosition(0)
            }

            val hint = fragment.getString(R.string.search_with_words)
            val buildSearchHint = fragment.buildSearchHint()
            // The hint template gets the text built from the current filter selection.
            val formattedHint = hint.format(buildSearchHint)
            fragment.binding.searchView.setQueryHint(formattedHint)
            // The fetch reuses the text already in the search box, so changing filters re-runs the
            // current query without the user typing again.
            fragment.viewModel.fetchAssets(query = searchKey)
            fragment.binding.searchView.setLoading(true)
            fragment.uiUtils.hideKeyboard(fragment.requireContext())
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        val activityResult = result
        // Minus one is Activity.RESULT_OK; cancelled or failed scans are ignored.
        if (activityResult.resultCode == -1) {
            val resultData = activityResult.data
            if (resultData != null) {
                val scannedCode = resultData.getStringExtra("scanned_code")
                if (scannedCode != null) {
                    val fragment = host
                    // Other host activities ignore the scanned code.
                    if (fragment.requireActivity() is AllAssetsActivity) {
                        // Checks the chip whose id is 2, the barcode field.
                        fragment.binding.chipGroup.check(2)
                        val searchEditText = fragment.binding.searchView.searchEditText
                        // The scanned code replaces any text already in the search box.
                        searchEditText?.setText(scannedCode)
                    }
                }
            }
        }
    }

    /**
     * Fetches with no query argument, after clearing any count or error row from the footer.
     */
    fun onSearchCleared() {
        val fragment = host
        fragment.footerAdapter.submitList(emptyList())
        fragment.viewModel.fetchAssets()
    }
}
