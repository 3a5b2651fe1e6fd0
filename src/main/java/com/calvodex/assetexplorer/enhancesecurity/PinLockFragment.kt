/*
 * Customises the PIN entry screen of a PinBaseFragment for two modes chosen by isLogin: entering
 * an existing PIN or setting a new one. getCustomPinView inflates the layout, binds the widgets to
 * lateinit fields and sets labels. getPinParametersBuilder then passes those same widgets to the
 * builder together with the length and error limits, so it needs getCustomPinView to have run
 * first. In login mode a logout button ends the host activity with
 * AEAppLockActivity.LOGOUT_RESULT_CODE.
 */
package com.calvodex.assetexplorer.enhancesecurity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.calvodex.assetexplorer.R
import com.zoho.authentication.fragments.PinBaseFragment
import com.zoho.authentication.model.PinParameters

class PinLockFragment : PinBaseFragment() {

    private lateinit var cancelButton: Button
    private lateinit var nextButton: Button
    /**
     * Bound only in login mode; in setup mode it stays unset, and reading it would throw.
     */
    private lateinit var logoutButton: Button
    private lateinit var pinDesc: TextView
    private lateinit var mPassword: EditText
    private lateinit var icon: ImageView
    private lateinit var error: TextView
    private lateinit var welcomeTextView: TextView

    override fun isShowAsDialog(): Boolean {
        return false
    }

    override fun getCustomPinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflatedView = inflater.inflate(R.layout.layout_pin_lock_fragment, container, false)
        mPassword = inflatedView.findViewById(R.id.et_password)
        pinDesc = inflatedView.findViewById(R.id.tv_description)
        icon = inflatedView.findViewById(R.id.iv_icon)
        error = inflatedView.findViewById(R.id.tv_error_message)
        nextButton = inflatedView.findViewById(R.id.next_button)
        cancelButton = inflatedView.findViewById(R.id.cancel_button)
        welcomeTextView = inflatedView.findViewById(R.id.tv_welcome_text)
        if (isLogin) {
            // In login mode the second button reads OK, and the welcome text keeps its layout
            // value.
            nextButton.text = getString(R.string.ok)
            logoutButton = inflatedView.findViewById(R.id.logout_button)
            logoutButton.visibility = View.VISIBLE
            logoutButton.setOnClickListener {
                // The result code is set before finish so that it reaches whoever started the host
                // activity.
                activity.setResult(AEAppLockActivity.LOGOUT_RESULT_CODE)
                activity.finish()
            }
        } else {
            welcomeTextView.text = getString(R.string.set_your_pin)
        }
        return inflatedView
    }

    override fun getPinParametersBuilder(builder: PinParameters.Builder): PinParameters.Builder {
        // setPinLength(4, 4) makes both bounds four, so only four-character PINs fit. The three
        // error limits passed are 2, 1 and 1.
        builder
            .setPinLength(4, 4)
            .setMaxAllowedPinErrorWithTimeoutWarning(2)
            .setMaxAllowedPinErrorWithWarning(1)
            .setMaxAllowedPinErrorWithoutWarning(1)
            .setCancelButton(cancelButton)
            .setSecondDialogButton(nextButton)
            .setPasswordField(mPassword)
            .setPinStatusText(pinDesc)
            .setImageView(icon)
            .setErrorText(error)
        // Login needs only a prompt for the existing PIN. Setup also sets a confirmation text and
        // a title for the confirmation step.
        if (isLogin) {
            builder.setDialogTitle(getString(R.string.asset_explorer_login))
                .setPinPromptText(getString(R.string.enter_pin))
        } else {
            builder.setPinConfirmationText(getString(R.string.confirm_pin))
                .setDialogTitle(getString(R.string.set_your_pin))
                .setPinSetupConfirmationDialogTitle(getString(R.string.set_your_pin))
        }
        // The chained setters were called on this same builder, so it already carries every
        // setting.
        return builder
    }
}
