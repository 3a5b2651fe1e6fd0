/*
 * Supplies the custom layout for a fingerprint prompt built on FingerprintBaseFragment.
 * onCreateCustomView inflates the view, binds its widgets to the lateinit fields and sets the
 * texts according to isLogin. getFingerprintUiHelperBuilder then hands the bound icon and status
 * text to the builder, so it needs onCreateCustomView to have run first, because reading an unset
 * lateinit field throws.
 */
package com.calvodex.assetexplorer.enhancesecurity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.zoho.authentication.fragments.FingerprintBaseFragment
import com.zoho.authentication.fragments.FingerprintUiHelper

class FingerPrintFragment : FingerprintBaseFragment() {

    private lateinit var cancelButton: Button
    private lateinit var statusText: TextView
    private lateinit var icon: ImageView
    private lateinit var welcomeTextView: TextView

    override fun isShowAsDialog(): Boolean {
        return false
    }

    override fun getFingerprintUiHelperBuilder(builder: FingerprintUiHelper.Builder): FingerprintUiHelper.Builder {
        return builder
            .setCustomUiComponents(
                icon,
                statusText,
                emptyArray()
            )
    }

    override fun onCreateCustomView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflatedView: View =
            inflater.inflate(R.layout.layout_finger_print_fragment, container, false)
        cancelButton = inflatedView.findViewById(R.id.tv_cancel_button)
        statusText = inflatedView.findViewById(R.id.tv_fingerprint_status)
        icon = inflatedView.findViewById(R.id.iv_fingerprint_image)
        welcomeTextView = inflatedView.findViewById(R.id.tv_welcome_text)
        // In both modes the button dismisses the fragment; only its label changes below.
        cancelButton.setOnClickListener { dismiss() }
        if (isLogin) {
            val welcomeFormat: String = getString(R.string.app_lock_welcome_message)
            // The format string receives the technician name from the application singleton as its
            // only argument.
            val welcomeMsg: String =
                String.format(welcomeFormat, AssetApplication.instance.technicianName)
            welcomeTextView.setText(welcomeMsg)
            cancelButton.setText(getString(R.string.use_passcode_text))
        } else {
            welcomeTextView.setText(getString(R.string.set_your_fingerprint))
            cancelButton.setText(getString(R.string.cancel))
        }
        // dialog is nullable, so the safe call skips this when there is no dialog; otherwise taps
        // outside it will not cancel it.
        dialog?.setCanceledOnTouchOutside(false)
        return inflatedView
    }


}
