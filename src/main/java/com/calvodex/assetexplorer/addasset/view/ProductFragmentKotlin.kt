/*
 * A bottom-sheet dialog that lets the user pick one product from a list or type a new product
 * name. newInstance stores the list, the preselected index, the name and the type id in companion
 * fields, and onViewCreated reads them to build the adapter and wire the list, the search box and
 * the add-product panel. The ViewFlipper shows the list as child 0 and name entry as child 1.
 * Search text is pushed to the presenter, and the IProductList overrides at the end toggle the
 * list, progress bar and message view. A chosen or typed product goes to the
 * IOnProductSelectedKotlin listener before the dialog dismisses.
 */
package com.calvodex.assetexplorer.addasset.view

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addasset.adapter.IOnProductSelectedKotlin
import com.calvodex.assetexplorer.addasset.adapter.ProductListAdapterKotlin
import com.calvodex.assetexplorer.addasset.model.ProductKotlin
import com.calvodex.assetexplorer.addasset.presenter.ProductListPresenter
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.basesetup.BuildVersions
import com.calvodex.assetexplorer.databinding.FragmentDialogSingleSelectionBinding

class ProductFragmentKotlin : BaseBottomSheetDialogFragment(), IProductList {
    private var adapter: ProductListAdapterKotlin? = null

    private var onListItemSelected: IOnProductSelectedKotlin? = null

    private val productPresenter: ProductListPresenter by lazy { ProductListPresenter(this, this) }

    private lateinit var viewBinding: FragmentDialogSingleSelectionBinding

    companion object {
        /**
         * Companion fields are shared by every instance, so each newInstance call overwrites the
         * state that any open dialog reads.
         */
        private var selectedProductId: Int = 0
        /**
         * This is the caller's own list object, not a copy, so the in-place clear and refill in
         * updateSiteListAdapter also changes the caller's list.
         */
        private var products: ArrayList<ProductKotlin> = ArrayList()
        private var productName: String = ""
        private var productTypeId: String = ""
        fun newInstance(
            products: ArrayList<ProductKotlin>,
            selectedProductPosition: Int,
            productName: String?,
            productType: String?,
            onListItemSelected: IOnProductSelectedKotlin?
        ): ProductFragmentKotlin {
            this.products = products
            // The position is stored under the name selectedProductId; -1 means nothing is
            // preselected, and any other value is used as an index into products.
            this.selectedProductId = selectedProductPosition
            this.productName = productName ?: ""
            this.productTypeId = productType ?: ""
            val fragment = ProductFragmentKotlin()
            // The listener is kept only on this instance, which is what the null check in
            // onViewCreated detects after the system recreates the fragment.
            fragment.onListItemSelected = onListItemSelected

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_single_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is set first because every later step, and the presenter callbacks, go
        // through viewBinding, which is lateinit and throws if read unset.
        viewBinding = FragmentDialogSingleSelectionBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        // Restored by the system without newInstance: the list and listener are gone.
        if (onListItemSelected == null) {
            dismiss()
            return
        }
        dialog?.setCanceledOnTouchOutside(true)

        viewBinding.apply {
            etAssociateToAssetSearch.visibility = View.VISIBLE
            viewflipper.measureAllChildren = false

            // This is the first access to productPresenter, so the lazy delegate builds the
            // presenter here before giving it the type id.
            productPresenter.setProductTypeId(productTypeId)
            //add new product layout
            val addProductViewBinding = addProductLayout
            // Without this permission the add-product row keeps whatever visibility the layout
            // gives it, and no click handler is attached.
            if (AssetApplication.instance.addNewProductPermission) {
                addProductViewBinding.root.visibility = View.VISIBLE
                addProductViewBinding.tvItem.text =
                    context?.getText(R.string.add_asset_others)
                addProductViewBinding.tvItem.setTextColor(fetchPrimaryColor())
                addProductViewBinding.ivIcon.setImageResource(R.drawable.ic_add)
                addProductViewBinding.root.setOnClickListener {
                    showAddProductView()
                }
            }
            val listView = listview
            adapter = ProductListAdapterKotlin(requireNotNull(activity), products, selectedProductId, productName)
            listView.adapter = adapter
            // This guard avoids checking a row at -1 when nothing was preselected.
            if (selectedProductId != -1) {
                listView.setItemChecked(selectedProductId, true)
            }
            tvTitle.text =
                getString(R.string.add_asset_select_product_bottom_sheet_title)

            listview.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                if (products[listView.checkedItemPosition].id.equals("-1", ignoreCase = true)) {
                    showAddProductView()
                    return@setOnItemClickListener
                } else {
                    if (onListItemSelected != null)
                        onListItemSelected!!.selectedProductItem(
                            listView.checkedItemPosition,
                            products[listView.checkedItemPosition].name
                        )
                    dismiss()
                }
            }

            etAssociateToAssetSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                // Every edit hides the list behind the progress bar and sends the full current
                // text, not just the change, to publishSubject.
                override fun afterTextChanged(s: Editable) {
                    showProgress()
                    productPresenter.publishSubject.onNext(s.toString())
                }
            })

            // The starting panel is chosen here. With -1 the list shows. A preselected row whose
            // id is "-1" opens name entry filled with productName. Any other preselected row shows
            // the list.
            if (selectedProductId == -1) {
                tvTitle.text =
                    getString(R.string.add_asset_select_product_bottom_sheet_title)
                viewflipper.displayedChild = 0
            } else {
                tvProductName.requestFocus()
                // This indexes products directly, so any value other than -1 must be a valid
                // position in the list.
                if (products[selectedProductId].id.equals("-1", ignoreCase = true)) {
                    tvProductName.setText(productName)
                    viewflipper.displayedChild = 1
                    tvTitle.text =
                        getString(R.string.add_asset_enter_product_name)
                } else {
                    viewflipper.displayedChild = 0
                }
            }
            //back button for add product view
            btnBack.setOnClickListener {
                onBackClicked()
            }
            btnAddNewProduct.setOnClickListener {
                onAddNewProductButtonClicked()
            }
        }
    }

    private fun showAddProductView() {
        viewBinding.apply {
            viewflipper.displayedChild = 1
            tvTitle.text =
                getString(R.string.add_asset_enter_product_name)
            tvProductName.requestFocus()
        }
    }

    private fun onBackClicked() {
        viewBinding.apply {
            tvTitle.text =
                getString(R.string.add_asset_select_product_bottom_sheet_title)
            viewflipper.displayedChild = 0
            hideKeyboard()
        }
    }

    private fun onAddNewProductButtonClicked() {
 viewBinding.apply {
     // A name that is blank after trimming shows an error and leaves the dialog open.
     if (tvProductName.text.toString().trim().isNotEmpty()) {
         val buildNumber = AssetApplication.instance.buildNumber
         // buildNumber is parsed with toInt, which throws on a non-numeric value. Builds at or
         // above V3_API_CRUD send the name to addNewProduct. Older builds report it through
         // selectedProductItem along with the checked list position.
         if (buildNumber.toInt() >= BuildVersions.V3_API_CRUD)
             onListItemSelected?.addNewProduct(viewBinding.tvProductName.text.toString().trim())
         else {
             if (onListItemSelected != null) {
                 onListItemSelected!!.selectedProductItem(
                     viewBinding.listview.checkedItemPosition,
                     viewBinding.tvProductName.text.toString().trim())
             }
         }
         // The dialog dismisses after a non-blank name in both branches, even when no listener is
         // set.
         dismiss()
     } else {
         val errMsg =
             getString(R.string.add_asset_new_product_error_msg)
         showProductNameError(errMsg)
     }
 }
    }
    private fun showProductNameError(message: String) {
        viewBinding.apply {
            txProductName.isErrorEnabled = true
            txProductName.error = message
            // The watcher turns the error off once the trimmed text is non-empty. A new watcher is
            // added every time this method runs.
            txProductName.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    if (!tvProductName.text.toString().trim().equals("", ignoreCase = true)) {
                        if (txProductName.isErrorEnabled) {
                            txProductName.isErrorEnabled = false
                        }
                    }
                }
            })
        }
    }

    private fun hideKeyboard() {
        val imm = requireNotNull(activity).getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // This needs the fragment's view to be non-null, so it only works while the dialog's view
        // exists.
        imm.hideSoftInputFromWindow(requireNotNull(view).windowToken, 0)
    }
    fun showKeyboard(view: View) {
        val imm = requireNotNull(activity).getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }
    /**
     * The no-matches text is hidden too, so an old message doesn't show under the spinner.
     */
    override fun showProgress() {
        viewBinding.apply {
            listview.visibility = View.GONE
            tvNoMatchesFound.visibility = View.GONE
            pbAssociateToAsset.visibility = View.VISIBLE
        }
    }
    override fun updateSiteListAdapter(productList: ArrayList<ProductKotlin>) {
        viewBinding.apply {
        // The shared list is refilled in place, so the adapter, the click handler and the
        // companion field all keep pointing at the same object.
        products.clear()
        products.addAll(productList)
        adapter?.setListItem(products)
        dismissProgress()
        // An empty result shows the no-matches message in place of an empty list.
        if (products.isEmpty()) {
            tvNoMatchesFound.visibility = View.VISIBLE
            tvNoMatchesFound.setText(R.string.no_matches_found)
        } else {
            tvNoMatchesFound.visibility = View.GONE
        }
        }
    }
    /**
     * The message reuses the no-matches text view. It doesn't hide the progress bar or bring back
     * the list.
     */
    override fun showSnackBar(message: String) {
        viewBinding.apply {
            tvNoMatchesFound.visibility = View.VISIBLE
            tvNoMatchesFound.text = message
        }
    }

    override fun dismissProgress() {
        viewBinding.apply {
            listview.visibility = View.VISIBLE
            // isShown is true only when the bar and all its ancestors are visible, so a bar under
            // a hidden parent is left as it is.
            if (pbAssociateToAsset.isShown) pbAssociateToAsset.visibility = View.GONE
        }
    }
}
