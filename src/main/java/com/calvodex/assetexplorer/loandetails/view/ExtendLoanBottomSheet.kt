package com.calvodex.assetexplorer.loandetails.view

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.databinding.ExtendLoanBottomSheetBinding
import com.calvodex.assetexplorer.loandetails.interfaces.ExtendLoanInterface
import com.calvodex.assetexplorer.loandetails.model.ExtendAssetsInputData
import com.calvodex.assetexplorer.loandetails.presenter.ExtendAssetsBottomSheetPresenter
import com.calvodex.assetexplorer.utils.AssetUtilsKotlin
import java.text.SimpleDateFormat
import java.util.Calendar

class ExtendLoanBottomSheet() : BaseBottomSheetDialogFragment(), ExtendLoanInterface {

    private val extendAssetsBottomSheetPresenter: ExtendAssetsBottomSheetPresenter by lazy {
        ExtendAssetsBottomSheetPresenter(requireContext(), this)
    }
    private lateinit var extendLoanBottomSheetInterface: ExtendLoanBottomSheetInterface
    private lateinit var viewBinding: ExtendLoanBottomSheetBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ExtendLoanBottomSheetInterface, or this cast throws
        // when the sheet is attached.
        extendLoanBottomSheetInterface = context as ExtendLoanBottomSheetInterface
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must hold all four keys: a missing string fails the !! and a missing list
        // fails the cast, so the caller has to fill them before showing the sheet.
        extendAssetsBottomSheetPresenter.assetListToExtend.addAll(arguments?.getSerializable("asset_list_to_extend") as ArrayList<ExtendAssetsInputData.Asset>)
        extendAssetsBottomSheetPresenter.loanId = arguments?.getString("loan_id")!!
        extendAssetsBottomSheetPresenter.loanStartDateDisplayMillisValue = arguments?.getString("start_date")!!
        extendAssetsBottomSheetPresenter.loanEndDate = arguments?.getString("end_date")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.extend_loan_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = ExtendLoanBottomSheetBinding.bind(view)
        viewBinding.etLoanEndDate.setText(extendAssetsBottomSheetPresenter.loanEndDate)
        viewBinding.etLoanStartDate.setText(extendAssetsBottomSheetPresenter.loanStartDateDisplayMillisValue)
        // The start date is shown but cannot be edited; only the end date can change.
        viewBinding.etLoanStartDate.isEnabled = false
        viewBinding.btnCancelExtend.setOnClickListener {
            dismiss()
        }
        // The calendar starts at the current end date, so the picker first opens on that day. The
        // listener below changes this same calendar, so reopening the picker shows the last picked
        // date.
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = AssetUtilsKotlin.dateToMillis(viewBinding.etLoanEndDate.text.toString())
        val endDateValue: String = extendAssetsBottomSheetPresenter.loanEndDate


        //Writes the picked date into the end date field
        val dateSetListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            // The picker's month is zero-based, like Calendar.MONTH, so a picked month of 0 is
            // formatted as "01".
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            val formatter = SimpleDateFormat("dd/MM/yyyy")
            viewBinding.etLoanEndDate.setText(formatter.format(calendar.time))
        }

        viewBinding.etLoanEndDate.setOnClickListener {
            val datePickerDialog = DatePickerDialog(
                requireContext(),
                dateSetListener,
                // set DatePickerDialog to point to the current end date when it loads up
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // Dates before the loan start date cannot be picked. The parse throws if the start
            // string is not in dd/MM/yyyy form.
            datePickerDialog.datePicker.minDate = SimpleDateFormat("dd/MM/yyyy").parse(extendAssetsBottomSheetPresenter.loanStartDateDisplayMillisValue).time
            datePickerDialog.show()
            //Once the dialog is dismissed, the focus on the EditText is removed using the setOnDismissListener.
            datePickerDialog.setOnDismissListener {
                viewBinding.etLoanEndDate.clearFocus()
            }
        }

        // The end date text is turned back into millis when the button is tapped, so a date picked
        // in the dialog is the one that gets sent.
        viewBinding.btnExtend.setOnClickListener {
            extendAssetsBottomSheetPresenter.extendLoan(
                extendAssetsBottomSheetPresenter.assetListToExtend,
                ExtendAssetsInputData.ExtendTo(AssetUtilsKotlin.dateToMillis(viewBinding.etLoanEndDate.text.toString())),
                viewBinding.etComments.text.toString()
            )
        }
    }

    /**
     * Shows the failure as a toast, passes the same text to the host through dismissOnSuccess, and
     * then closes the sheet.
     */
    override fun failureMessage(failureMessage: String) {
        showToast(requireContext(), failureMessage)
        // On failure the host is still notified, with the failure text.
        extendLoanBottomSheetInterface.dismissOnSuccess(failureMessage)
        dismiss()
    }

    /**
     * The host is not told here; it gets the success text through updateProgress(false).
     */
    override fun successMessage(successMessage: String) {
        showToast(requireContext(), successMessage)
        dismiss()
    }

    /**
     * true shows a progress message. false hides it, closes the sheet, and reports the fixed
     * success string to the host.
     */
    override fun updateProgress(isLoading: Boolean) {
        if (isLoading) {
            val message = getString(R.string.extend_loan_duration)
            showProgress(message)
        } else {
            val loaderMessage = getString(R.string.extend_success_message)
            extendLoanBottomSheetInterface.dismissOnSuccess(loaderMessage)
            dismissProgress()
            dismiss()
        }
    }

    /**
     * Lets the presenter release its pending work once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        extendAssetsBottomSheetPresenter.disposeDisposable()
    }

    /**
     * The host activity implements this to get a message each time the sheet closes after a
     * request.
     */
    interface ExtendLoanBottomSheetInterface {
        fun dismissOnSuccess(message: String)
    }
}
