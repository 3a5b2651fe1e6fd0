/*
 * Shows one asset's details in a bottom sheet. A presenter loads the data and reports back through
 * updateProgress, failureMessage and setData. onCreate copies the asset id, loan type and starting
 * repair flag from the fragment arguments, so they are set before onViewCreated asks the presenter
 * to fetch. For return loans a repair toggle is shown, and each change is forwarded to the host,
 * which must implement AssetDetailsBottomSheetInterface. onDestroy has the presenter dispose its
 * pending work.
 */
package com.calvodex.assetexplorer.addloanasset.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.addloanasset.interfaces.AssetDetailsInterface
import com.calvodex.assetexplorer.addloanasset.presenter.AssetDetailsBottomSheetPresenter
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.databinding.AssetDetailsBottomSheetBinding
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin

class AssetDetailsBottomSheet : BaseBottomSheetDialogFragment(), AssetDetailsInterface {

    /**
     * Built lazily so requireContext() runs only after attach; it is first touched in onCreate.
     */
    private val assetDetailsPresenter: AssetDetailsBottomSheetPresenter by lazy {
        AssetDetailsBottomSheetPresenter(requireContext(),this)
    }
    private var isMovedToRepairState: Boolean = false
    private lateinit var viewBinding: AssetDetailsBottomSheetBinding
    private lateinit var assetDetailsBottomSheetInterface: AssetDetailsBottomSheetInterface

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement the callback interface, or this cast throws
        // ClassCastException during attach.
        assetDetailsBottomSheetInterface = context as AssetDetailsBottomSheetInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling toString() on a null result gives the text "null" instead of failing, so a
        // missing argument becomes that string.
        assetDetailsPresenter.assetId = arguments?.getString("asset_id").toString()
        assetDetailsPresenter.loanType = arguments?.getString("loan_type").toString()
        // The !! throws only when the fragment has no arguments at all; a missing key reads as
        // false.
        isMovedToRepairState = arguments?.getBoolean("repair_state_value")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.asset_details_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding = AssetDetailsBottomSheetBinding.bind(view)
        assetDetailsPresenter.fetchAssetDetails()
        // Exact, case-sensitive match on the loan type taken from the arguments.
        val isReturnLoan = assetDetailsPresenter.loanType == "Return Loan"
        if (isReturnLoan) {
            viewBinding.repairState.visibility = View.VISIBLE
            viewBinding.repairState.setOnCheckedChangeListener { _, isChecked ->
                when {
                    isChecked -> assetDetailsBottomSheetInterface.updateRepairState(true, assetDetailsPresenter.assetId)
                    !isChecked -> assetDetailsBottomSheetInterface.updateRepairState(false, assetDetailsPresenter.assetId)
                }
            }
            // This runs after the listener is installed, so a true starting value immediately
            // calls updateRepairState(true, assetId); false changes nothing on an unchecked toggle
            // and so sends nothing.
            viewBinding.repairState.isChecked = isMovedToRepairState
        } else viewBinding.repairState.visibility = View.GONE
        super.onViewCreated(view, savedInstanceState)
    }

    override fun updateProgress(isLoading: Boolean) {
        if (isLoading) viewBinding.progressBar.showProgress() else viewBinding.progressBar.dismissProgress()
    }

    override fun failureMessage(message: String) {
        showToast(requireContext(), message)
    }

    /**
     * Each view is written only when its value is non-null, so a null asset or field leaves the
     * existing text as it was.
     */
    override fun setData(data: AssetKotlin?) {
        viewBinding.run {
            data?.name?.let { ciName.setText(it) }
            data?.product?.let { productName.setText(it.name) }
            data?.productType?.let { productType.setText(it.name) }
            data?.barcode?.let { barcode.setText(it) }
            data?.site?.let { assetSite.setText(it.name) }
        }
    }

    override fun onDestroy() {
        assetDetailsPresenter.disposeDisposable()
        super.onDestroy()
    }

    interface AssetDetailsBottomSheetInterface {
        fun updateRepairState(isRepaired: Boolean, assetId: String)
    }
}
