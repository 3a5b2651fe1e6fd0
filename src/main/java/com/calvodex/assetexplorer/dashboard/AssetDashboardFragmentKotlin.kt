/*
 * Acts as the home dashboard, where each button, pager page or app shortcut opens another screen.
 * Most destinations open only when a network is available; otherwise a snackbar appears on
 * parentLay. Scanning and asset creation also need the camera permission; when it is missing they
 * request it with their own code, and onRequestPermissionsResult runs the same method again after
 * a grant. Shortcut arguments kept in onCreate run their action once the view exists. The
 * companion's instance exposes the current fragment and its public methods; onCreate sets it and
 * onDestroy clears it.
 */
package com.calvodex.assetexplorer.dashboard

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.zxing.integration.android.IntentIntegrator
import com.calvodex.assetexplorer.MainActivityKotlin
import com.calvodex.assetexplorer.R
import com.calvodex.assetexplorer.RecentlyViewedAssetActivityKotlin
import com.calvodex.assetexplorer.SettingsActivityKotlin
import com.calvodex.assetexplorer.addloanasset.view.AddLoanAssetActivity
import com.calvodex.assetexplorer.allasset.AllAssetsActivityKotlin
import com.calvodex.assetexplorer.basesetup.AssetApplication
import com.calvodex.assetexplorer.basesetup.BaseFragmentKotlin
import com.calvodex.assetexplorer.dashboard.adapter.DashBoardViewPagerAdapter
import com.calvodex.assetexplorer.databinding.FragmentAssetDashboardBinding
import com.calvodex.assetexplorer.loanasset.view.LoanRegistryActivity
import com.calvodex.assetexplorer.scanasset.view.ScanType
import com.calvodex.assetexplorer.scanasset.view.ScannerActivityKotlin
import com.calvodex.assetexplorer.scanasset.view.ScannerActivityNonPlayServicesKotlin
import com.calvodex.assetexplorer.searchasset.view.SearchAssetActivityKotlin
import com.calvodex.assetexplorer.webrdp.view.WebRdpActivityKotlin

class AssetDashboardFragmentKotlin : BaseFragmentKotlin(R.layout.fragment_asset_dashboard) {

    /**
     * Same object as the fragment arguments, so the clear() calls in onViewCreated empty the
     * arguments themselves; a recreated view then finds no "app_shortcut" flag and does not repeat
     * the action.
     */
    private var bundle: Bundle? = null
    /**
     * Set only in onViewCreated; any method that shows a snackbar or touches views throws
     * UninitializedPropertyAccessException if it runs before then.
     */
    private lateinit var binding: FragmentAssetDashboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        if (arguments != null) {
            bundle = arguments
        }
        instance = this
        hideKeyboard(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAssetDashboardBinding.bind(view)

        // One Animation object is shared by both buttons, so both run the same slide-in from a
        // single instance.
        val animation = AnimationUtils.loadAnimation(context, R.anim.item_animation_from_top)

        binding.includeLayoutHomeMenu.btnRecentlyViewed.animation = animation
        binding.includeLayoutHomeMenu.btnWebRdb.animation = animation

        (activity as MainActivityKotlin).supportActionBar?.hide()

        setUpViewPager()
        if (bundle != null) {
            // getBoolean returns false when the key is absent, so only launches that carry the
            // shortcut flag reach the action checks.
            if (bundle?.getBoolean("app_shortcut")==true) {
                if (bundle!!.getString("action") == "scan_asset") {
                    scanForAsset()
                    // Clearing right after the scan makes the "add_asset" check below read null,
                    // so one launch never runs both actions.
                    bundle!!.clear()
                }
                if (bundle!!.getString("action") == "add_asset") {
                    addNewAssets()
                    bundle!!.clear()
                }
            }
        }

        binding.searchView.setOnClickListener { onSearchBtnClicked() }
        binding.includeLayoutHomeMenu.settings.setOnClickListener { openSettings() }
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // These two buttons get their listeners only when the options menu is created, which
        // setHasOptionsMenu(true) in onCreate asks the host to do; before that, taps on them do
        // nothing.
        binding.includeLayoutHomeMenu.btnWebRdb.setOnClickListener { gateToWebRdp() }
        binding.includeLayoutHomeMenu.btnRecentlyViewed.setOnClickListener { onRecentlyViewedClicked() }
    }

    private fun onSearchBtnClicked() {
        startActivity(Intent(activity, SearchAssetActivityKotlin::class.java))
    }

    private fun setUpViewPager() {
        binding.includeLayoutHomeMenu.viewPager.adapter = DashBoardViewPagerAdapter(requireActivity())


        binding.includeLayoutHomeMenu.viewPager.setAnimationEnabled(true)

        binding.includeLayoutHomeMenu.viewPager.setFadeFactor(1.0f)

        // When the loan feature is off, the tab strip is never bound to the pager and shows no
        // page indicators.
        if(AssetApplication.instance.isLoanFeatureEnabled()) {
            binding.includeLayoutHomeMenu.tabsLayout.setupWithViewPager(binding.includeLayoutHomeMenu.viewPager, true)
        }

    }


    private fun gateToWebRdp() {
        if (isNetworkAvailable()) {
            startActivity(Intent(activity, WebRdpActivityKotlin::class.java))
        } else {
            showSnackBar(binding.parentLay, getString(R.string.network_unavailable))
        }
    }


    /**
     * Checks run in a fixed order: camera permission, then network, then Play Services. With Play
     * Services present, ScannerActivityKotlin opens with the SCAN_ASSET type. Without them,
     * ZXing's IntentIntegrator opens the non-Play capture activity with the same extra key. That
     * path starts the scan for a result on the host activity, not on this fragment. A missing
     * permission requests it under code 100.
     */
    fun scanForAsset() {
        if (checkForRequiredPermission(Manifest.permission.CAMERA)) {
            if (isNetworkAvailable() ) {
                if (checkPlayServices()) {
                    val intent = Intent(activity, ScannerActivityKotlin::class.java)
                    intent.putExtra("is_scan_asset", ScanType.SCAN_ASSET.type)
                    startActivity(intent)
                } else {
                    // Start non play service scanner activity
                    IntentIntegrator(activity)
                        .setCaptureActivity(ScannerActivityNonPlayServicesKotlin::class.java)
                        .setOrientationLocked(true)
                        .addExtra("is_scan_asset", ScanType.SCAN_ASSET.type)
                        .initiateScan()
                }
            } else {
                // show no network available error
                showSnackBar(binding.parentLay, getString(R.string.network_unavailable))
            }
        } else {
            // request camera permission
            requestPermission(arrayOf(Manifest.permission.CAMERA), PERMISSION_FOR_SCAN_ASSET)
        }
    }

    /**
     * Works like scanForAsset, with one more check between permission and network: if
     * createWsPermission is false, a dialog appears and no scanner opens. A missing camera
     * permission is requested under code 101, so the result handler resumes this method and not
     * the scan.
     */
    fun addNewAssets() {
        if (checkForRequiredPermission(Manifest.permission.CAMERA)) {
            if (AssetApplication.instance.createWsPermission) {
                if (isNetworkAvailable()) {
                    if (checkPlayServices()) {
                        val intent = Intent(activity, ScannerActivityKotlin::class.java)
                        intent.putExtra("is_scan_asset", ScanType.ADD_ASSET.type)
                        startActivity(intent)
                    } else {
                        // Start non play service scanner activity
                        IntentIntegrator(activity)
                            .setCaptureActivity(ScannerActivityNonPlayServicesKotlin::class.java)
                            .setOrientationLocked(true)
                            .addExtra("is_scan_asset", ScanType.ADD_ASSET.type)
                            .initiateScan()
                    }
                } else {
                    // show no network available error
                    showSnackBar(binding.parentLay, getString(R.string.network_unavailable))
                }
            } else {
                showNoPermissionToAddAssetDialog()
            }
        } else {
            // request camera permission
            requestPermission(arrayOf(Manifest.permission.CAMERA), PERMISSION_FOR_ADD_ASSET)
        }
    }

    fun redirectToAllAssets() {
        if (isNetworkAvailable()) {
            startActivity(Intent(activity, AllAssetsActivityKotlin::class.java))
        } else {
            showSnackBar(binding.parentLay, getString(R.string.network_unavailable))
        }
    }

    fun redirectToLoanRegistry() {
        if (isNetworkAvailable()) {
            startActivity(Intent(activity, LoanRegistryActivity::class.java))
        } else {
            showSnackBar(binding.parentLay, getString(R.string.network_unavailable))
        }
    }

    /**
     * Opens the same activity as returnLoan; only the "loan_type" string extra tells that screen
     * which flow to run.
     */
    fun addLoan(){
        if (isNetworkAvailable()) {
            val intent = Intent(
                activity,
                AddLoanAssetActivity::class.java
            )
            intent.putExtra("loan_type","Add Loan")
            startActivity(intent)
        } else {
            showSnackBar(binding.parentLay, getString(R.string.network_unavailable))
        }
    }

    fun returnLoan(){
        if (isNetworkAvailable()) {
            val intent = Intent(
                activity,
                AddLoanAssetActivity::class.java
            )
            intent.putExtra("loan_type","Return Loan")
            startActivity(intent)
        } else {
            showSnackBar(binding.parentLay, getString(R.string.network_unavailable))
        }
    }


    /**
     * The settings screen is a Fragment that replaces the contents of R.id.frame. The back-stack
     * entry makes Back return to the dashboard. If fragmentManager is null, no transaction is
     * built and nothing happens.
     */
    private fun openSettings() {
        val settings: Fragment = SettingsActivityKotlin()
        val fragmentManager = fragmentManager
        var fragmentTransaction: FragmentTransaction? = null
        if (fragmentManager != null) {
            fragmentTransaction = fragmentManager.beginTransaction()
        }
        fragmentTransaction?.replace(R.id.frame, settings)
        fragmentTransaction?.addToBackStack(null)
        fragmentTransaction?.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared only when it still points at this fragment, so a newer dashboard that registered
        // itself first keeps its reference.
        if (instance === this) instance = null

        hideKeyboard(requireActivity())
    }


    private fun onRecentlyViewedClicked() {
        val intent = Intent(activity, RecentlyViewedAssetActivityKotlin::class.java)
        startActivity(intent)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty grantResults, as when the request is cancelled, counts as a denial and shows
        // the settings snackbar.
        if (requestCode == PERMISSION_FOR_SCAN_ASSET) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Re-entering scanForAsset checks the permission again and then goes on to the
                // network and Play Services checks.
                scanForAsset()
            } else {
                showSettingsnackBar(
                    binding.parentLay,
                    getString(R.string.snackbar_camera_permission_msg)
                )
            }
        } else if (requestCode == PERMISSION_FOR_ADD_ASSET) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                addNewAssets() // implying permission is obtained
            } else {
                showSettingsnackBar(
                    binding.parentLay,
                    getString(R.string.snackbar_camera_permission_msg)
                )
            }
        }
    }

    /**
     * Not cancelable, so only the dismiss button closes it.
     */
    private fun showNoPermissionToAddAssetDialog() {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(android.R.string.dialog_alert_title)
            .setMessage(getString(R.string.add_asset_permission_error_message))
            .setNegativeButton(R.string.add_asset_dismiss) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .show()
    }

    /**
     * Lets callers that reach the fragment through instance show a message without the view; it
     * needs binding to be set.
     */
    fun showSnackBar(message: String) {
        showSnackBar(binding.parentLay, message)
    }


    companion object {
        /**
         * Two codes let onRequestPermissionsResult tell which action to resume after the same
         * camera permission is granted.
         */
        private const val PERMISSION_FOR_SCAN_ASSET =
            100 // id given to identify the specific camera permission request for scanning assets
        private const val PERMISSION_FOR_ADD_ASSET =
            101 // id given to identify the specific camera permission request for creating assets
        var instance: AssetDashboardFragmentKotlin? = null
    }
}
