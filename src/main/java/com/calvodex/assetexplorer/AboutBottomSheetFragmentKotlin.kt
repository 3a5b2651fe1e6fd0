/*
 * Shows an about bottom sheet that fills a version label from the package's versionName and offers
 * a rate button. Clicking the button logs an analytics event named by a store URI, then opens that
 * same URI. onCreateView inflates the layout, and onViewCreated binds to that view, so the binding
 * exists only once inflation has run.
 */
package com.calvodex.assetexplorer

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseBottomSheetDialogFragment
import com.calvodex.assetexplorer.databinding.FragmentAboutBottomsheetBinding
import com.calvodex.assetexplorer.utils.AssetUtilsKotlin
import com.zoho.apptics.analytics.AppticsEvents

class AboutBottomSheetFragmentKotlin : BaseBottomSheetDialogFragment() {

    private lateinit var viewBinding: FragmentAboutBottomsheetBinding
    @JvmField var tvVersion: android.widget.TextView? = null // the older ButterKnife binding sets it

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind wraps the view already inflated in onCreateView instead of inflating a second one.
        viewBinding = FragmentAboutBottomsheetBinding.bind(view);
        viewBinding.btnRateUs.setOnClickListener {
            onRateUsClicked()
        }
        try {
            // With no context attached, the safe calls stop before requireContext runs, so pInfo
            // is null and the label is formatted with a null version; a NameNotFoundException is
            // passed to handleException and the label keeps its layout text.
            val pInfo = context?.packageManager?.getPackageInfo(requireContext().packageName, 0)
            val version = pInfo?.versionName
            viewBinding.tvVersion.text = java.lang.String.format(getString(R.string.settings_version), version)
        } catch (e: PackageManager.NameNotFoundException) {
            AssetUtilsKotlin.handleException(e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_about_bottomsheet, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    fun onRateUsClicked() {
        // The event name is the same market details URI opened on the next line, so each tap is
        // logged before the store intent starts.
        AppticsEvents.addEvent("market://details?id=${AssetApplication.instance.packageName}")
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AssetApplication.instance.packageName)))
    }
}
