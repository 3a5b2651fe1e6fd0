/*
 * Shows a bottom sheet listing product types, lets the user filter them by typing, and hands the
 * tapped item to a listener before closing. newInstance stores the list and the current selection
 * in companion fields that every instance shares, and onViewCreated reads them, so newInstance
 * must run first. Each edit of the search text shows the progress bar and pushes the query into
 * the presenter's subject. The IProductTypeList callbacks then replace the list contents, show a
 * message in the no-matches text, or hide the progress bar.
 */
package com.calvodex.assetexplorer.addasset.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.adapter.IOnProductTypeSelectedKotlin
import com.calvodex.assetexplorer.addasset.adapter.ProductTypeAdapterKotlin
import com.calvodex.assetexplorer.addasset.model.ProductTypeKotlin
import com.calvodex.assetexplorer.addasset.presenter.ProductTypeListPresenter
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.databinding.FragmentDialogAssosiateToAssetSelectionBinding

class ProductTypeFragmentKotlin : BaseBottomSheetDialogFragment(), IProductTypeList {
    private var onListItemSelected: IOnProductTypeSelectedKotlin? = null

    companion object {
        /**
         * These companion fields belong to the class, not the instance, so a later newInstance
         * call overwrites them for any sheet already showing.
         */
        private var selectedProductType = 0
        private var productTypes = arrayListOf<ProductTypeKotlin>()
        private var selectedProductTypeName = ""

        fun newInstance(
            productTypes: ArrayList<ProductTypeKotlin>,
            selectedProductType: Int,
            selectedProductTypeName: String,
            onListItemSelected: IOnProductTypeSelectedKotlin?
        ): ProductTypeFragmentKotlin {
            // The caller's list object is kept, not copied, so the refills in
            // updateSiteListAdapter change the caller's list too.
            Companion.productTypes = productTypes
            Companion.selectedProductType = selectedProductType
            Companion.selectedProductTypeName = selectedProductTypeName
            val fragment = ProductTypeFragmentKotlin()
            fragment.onListItemSelected = onListItemSelected
            return fragment
        }
    }

    private lateinit var viewBinding: FragmentDialogAssosiateToAssetSelectionBinding
    /**
     * Built lazily, so the presenter exists only after the first edit of the search text.
     */
    private val productTypePresenter: ProductTypeListPresenter by lazy {
        ProductTypeListPresenter(
            this,
            this
        )
    }

    private var adapter: ProductTypeAdapterKotlin? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_dialog_assosiate_to_asset_selection,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = FragmentDialogAssosiateToAssetSelectionBinding.bind(view)
        dialog?.setCanceledOnTouchOutside(true)
        viewBinding.tvFragmentTitle.text = getString(R.string.add_asset_select_product_type_bottom_sheet_title)
        val mContext = requireNotNull(activity)
        adapter = ProductTypeAdapterKotlin(
            mContext,
            productTypes, selectedProductType, selectedProductTypeName
        )
        viewBinding.lvList.adapter = adapter
        // The index comes from checkedItemPosition, not from the click arguments, and is used both
        // as the reported position and to look up productTypes, which holds only the filtered
        // items after a search.
        viewBinding.lvList.setOnItemClickListener { _, _, _, _ ->
            onListItemSelected?.selectedItem(
                (viewBinding.lvList.checkedItemPosition),
                productTypes[viewBinding.lvList.checkedItemPosition]
            )
            dismiss()
        }
        viewBinding.etAssociateToAssetSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Hides the list and the message until dismissProgress shows the list again.
                showProgress()
                productTypePresenter.publishSubject.onNext(s.toString())
            }
        })
    }

    override fun showProgress() {
        viewBinding.lvList.visibility = View.GONE
        viewBinding.tvNoMatchesFound.visibility = View.GONE
        viewBinding.pbAssociateToAsset.visibility = View.VISIBLE
    }

    override fun updateSiteListAdapter(productTypeList: ArrayList<ProductTypeKotlin>) {
        // Refills the same list in place. A result of three items leaves exactly those three, and
        // an empty result shows the no-matches text instead.
        productTypes.clear()
        productTypes.addAll(productTypeList)
        if (productTypes.isNotEmpty()) {
            viewBinding.tvNoMatchesFound.visibility = View.GONE
        } else {
            viewBinding.tvNoMatchesFound.visibility = View.VISIBLE
            viewBinding.tvNoMatchesFound.setText(R.string.no_matches_found)
        }
        adapter?.setListItem(productTypes)
    }

    /**
     * The message goes into the no-matches text view, not into a snackbar.
     */
    override fun showSnackBar(message: String) {
        viewBinding.tvNoMatchesFound.visibility = View.VISIBLE
        viewBinding.tvNoMatchesFound.text = message
    }

    override fun dismissProgress() {
        viewBinding.lvList.visibility = View.VISIBLE
        // Only the progress bar is hidden here, and the no-matches text keeps whatever visibility
        // was last set.
        if (viewBinding.pbAssociateToAsset.isShown) {
            viewBinding.pbAssociateToAsset.visibility = View.GONE
        }
    }

}
