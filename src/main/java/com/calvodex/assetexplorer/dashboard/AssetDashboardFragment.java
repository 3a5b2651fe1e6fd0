/*
 * Dashboard screen that binds its views and sets up the card carousel, with tabs only when the
 * loan feature is enabled. It runs an action passed in by an app shortcut once, then routes to
 * other screens. Most navigation methods check the network first and otherwise show a snackbar on
 * parentLay. Scanning and adding assets check the camera permission, network and Play services in
 * order, then open either ScannerActivity or a zxing scan with ScannerActivityNonPlayServices,
 * tagging both with a ScanType under "is_scan_asset". A denied camera request comes back through
 * onRequestPermissionsResult, which reruns the same action when the permission is granted and
 * otherwise offers the settings snackbar.
 */
package com.calvodex.assetexplorer.dashboard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindAnim;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.calvodex.assetexplorer.MainActivity;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.RecentlyViewedAssetActivity;
import com.calvodex.assetexplorer.SettingsActivity;
import com.calvodex.assetexplorer.addloanasset.view.AddLoanAssetActivity;
import com.calvodex.assetexplorer.allasset.AllAssetsActivityKotlin;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.basesetup.BaseFragment;
import com.calvodex.assetexplorer.dashboard.adapter.DashBoardViewPagerAdapter;
import com.calvodex.assetexplorer.dashboard.view.AssetDashboardCarouselViewPager;
import com.calvodex.assetexplorer.loanasset.view.LoanRegistryActivity;
import com.calvodex.assetexplorer.scanasset.view.ScanType;
import com.calvodex.assetexplorer.scanasset.view.ScannerActivity;
import com.calvodex.assetexplorer.scanasset.view.ScannerActivityNonPlayServices;
import com.calvodex.assetexplorer.searchasset.view.SearchAssetActivityKotlin;
import com.calvodex.assetexplorer.webrdp.view.WebRdpActivity;

import java.util.Objects;

public class AssetDashboardFragment extends BaseFragment{

    /**
     * Set in onCreate to the most recently created fragment and cleared in onDestroy when it still
     * refers to that fragment.
     */
    public static AssetDashboardFragment instance;

    @BindView(R.id.btn_web_rdb) CardView btnWebRdb;
    @BindView(R.id.btn_recently_viewed) CardView btnRecentlyViewed;
    @BindView(R.id.parentLay) CoordinatorLayout parentLay;
    @BindAnim(R.anim.item_animation_from_top) Animation slideDownAnim;

    /**
     * Request codes tell onRequestPermissionsResult which action to resume after the camera
     * prompt.
     */
    private static final int PERMISSION_FOR_SCAN_ASSET = 100;
    private static final int PERMISSION_FOR_ADD_ASSET  = 101;


    /**
     * This is the same object as getArguments, so clearing it after a shortcut action also empties
     * the fragment's arguments.
     */
    private Bundle bundle;
    private AssetDashboardCarouselViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Returns null before any onCreate and after the referenced fragment's onDestroy.
     */
    public static AssetDashboardFragment getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            bundle = getArguments();
        }
        instance = this;
        // Throws if the fragment is not attached to an activity.
        hideKeyboard(Objects.requireNonNull(getActivity()));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_asset_dashboard, container, false);
        // Must run before onViewCreated, which uses the bound btnRecentlyViewed, btnWebRdb and
        // slideDownAnim.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    private void onSearchBtnClicked() {
        startActivity(new Intent(getActivity(), SearchAssetActivityKotlin.class));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both cards share one Animation instance loaded during binding.
        btnRecentlyViewed.setAnimation(slideDownAnim);
        btnWebRdb.setAnimation(slideDownAnim);
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabsLayout);
        ((MainActivity) getActivity()).getSupportActionBar().hide();
        FloatingActionButton fab = view.findViewById(R.id.search_view);
        ImageView settings = view.findViewById(R.id.settings);
        // Must come after viewPager and tabLayout are looked up just above.
        setUpViewPager();

        // Launched from an app shortcut: run the requested action once
        if (bundle != null && bundle.getBoolean("app_shortcut")) {
            // Clearing the bundle after the action stops a recreated view from running it again.
            // For example, after "scan_asset" runs once, getBoolean("app_shortcut") returns false
            // on the next onViewCreated.
            if (Objects.equals(bundle.getString("action"), "scan_asset")) {
                scanForAsset();
                bundle.clear();
            }

            // If the first branch cleared the bundle, getString now returns null, so at most one
            // action runs per launch.
            if (Objects.equals(bundle.getString("action"), "add_asset")) {
                addNewAssets();
                bundle.clear();
            }
        }

        // Opens search once per gesture, when the finger is lifted. Returning false leaves the
        // event to the button.
        fab.setOnTouchListener((view1, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                onSearchBtnClicked();
            }
            return false;
        });

        settings.setOnClickListener(view14-> openSettings());
    }

    /**
     * Checks run in this order: camera permission, the create permission from AssetApplication,
     * network, then Play services. For example, with the camera granted but no create permission,
     * the dialog shows and the network is never checked.
     */
    public void addNewAssets() {
        if (checkForRequiredPermission(Manifest.permission.CAMERA)) {
            if (AssetApplication.instance.getCreateWsPermission()) {
                if (isNetworkAvailable()) {
                    if (checkPlayServices()) {
                        Intent intent = new Intent(getActivity(), ScannerActivity.class);
                        intent.putExtra("is_scan_asset", ScanType.ADD_ASSET.getType());
                        startActivity(intent);
                    } else {
                        // The IntentIntegrator is built on the host activity, so its scan result
                        // is delivered to that activity rather than to this fragment.
                        new IntentIntegrator(getActivity())
                                .setCaptureActivity(ScannerActivityNonPlayServices.class)
                                .setOrientationLocked(true)
                                .addExtra("is_scan_asset", ScanType.ADD_ASSET.getType())
                                .initiateScan();
                    }

                } else {
                    showSnackBar(parentLay, getString(R.string.network_unavailable));
                }
            } else {
                showNoPermissionToAddAssetDialog();
            }
        } else {
            // Tagging the request with PERMISSION_FOR_ADD_ASSET makes a grant rerun addNewAssets.
            requestPermission(new String[]{Manifest.permission.CAMERA}, PERMISSION_FOR_ADD_ASSET);
        }
    }

    public void redirectToAllAssets(){
        if (isNetworkAvailable()) {
            startActivity(new Intent(getActivity(), AllAssetsActivityKotlin.class));
        }else{
            showSnackBar(parentLay, getString(R.string.network_unavailable));
        }
    }

    public void redirectToLoanRegistry(){
        if (isNetworkAvailable()){
            startActivity(new Intent(getActivity(), LoanRegistryActivity.class));
        }else{
            showSnackBar(parentLay, getString(R.string.network_unavailable));
        }
    }

    /**
     * The new SettingsActivity instance replaces the contents of R.id.frame and is added to the
     * back stack, so Back returns to the dashboard.
     */
    private void openSettings(){
        SettingsActivity settingsFragment = new SettingsActivity();
        FragmentTransaction fragmentTransaction =
                getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame, settingsFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * The dialog offers only a dismiss button and cannot be cancelled any other way.
     */
    private void showNoPermissionToAddAssetDialog() {
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(Objects.requireNonNull(getActivity()));
        materialAlertDialogBuilder.setTitle(android.R.string.dialog_alert_title).setMessage(getString(R.string.add_asset_permission_error_message))
                .setNegativeButton(R.string.add_asset_dismiss, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .setCancelable(false) //cant be canceled by tapping outside
                .show();
    }

    /**
     * Tabs are linked to the pager only when the loan feature is enabled. The true argument keeps
     * the tabs refreshed when the adapter's data changes.
     */
    private void setUpViewPager() {
        DashBoardViewPagerAdapter viewPagerAdapter = new DashBoardViewPagerAdapter(Objects.requireNonNull(getActivity()));
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setAnimationEnabled(true);
        viewPager.setFadeFactor(1f);
        if (AssetApplication.instance.isLoanFeatureEnabled()){
            tabLayout.setupWithViewPager(viewPager, true);
        }
    }

    /**
     * Package-private so the binding class can call it from its click listener.
     */
    @OnClick(R.id.btn_web_rdb)
    void gateToWebRdp() {
        if (isNetworkAvailable()) {
            startActivity(new Intent(getActivity(), WebRdpActivity.class));
        } else {
            showSnackBar(parentLay, getString(R.string.network_unavailable));
        }
    }

    /**
     * Follows the same check order as addNewAssets but without the create-permission step.
     */
    public void scanForAsset(){
        if (checkForRequiredPermission(Manifest.permission.CAMERA)) {
            if (isNetworkAvailable()) {
                if (checkPlayServices()) {
                    Intent scanIntent = new Intent(getActivity(), ScannerActivity.class);
                    scanIntent.putExtra("is_scan_asset", ScanType.SCAN_ASSET.getType());
                    startActivity(scanIntent);
                } else {
                    new IntentIntegrator(getActivity())
                            .setCaptureActivity(ScannerActivityNonPlayServices.class)
                            .setOrientationLocked(true)
                            .addExtra("is_scan_asset", ScanType.SCAN_ASSET.getType())
                            .initiateScan();
                }
            } else {
                showSnackBar(parentLay, getString(R.string.network_unavailable));
            }
        } else {
            requestPermission(new String[]{Manifest.permission.CAMERA}, PERMISSION_FOR_SCAN_ASSET);
        }
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this fragment, so a newer
        // dashboard created before this one was destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        hideKeyboard(Objects.requireNonNull(getActivity()));
    }

    @OnClick(R.id.btn_recently_viewed)
    void onRecentlyViewedClicked() {
        startActivity(new Intent(getActivity(), RecentlyViewedAssetActivity.class));
    }

    /**
     * For example, a grant for code 101 reruns addNewAssets, which now passes the camera check. An
     * empty grantResults array, as from an interrupted request, is treated as a denial and shows
     * the settings snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_FOR_SCAN_ASSET:
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    scanForAsset();
                } else {
                    showSettingsnackBar(parentLay, getString(R.string.snackbar_camera_permission_msg));
                }
                break;

            case PERMISSION_FOR_ADD_ASSET:
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addNewAssets();
                } else {
                    showSettingsnackBar(parentLay, getString(R.string.snackbar_camera_permission_msg));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens AddLoanAssetActivity; its "loan_type" extra distinguishes adding from returnLoan's
     * return.
     */
    public void addLoan(){
        if(isNetworkAvailable()){
            Intent intent = new Intent(getActivity(), AddLoanAssetActivity.class);
            intent.putExtra("loan_type", "Add Loan");
            startActivity(intent);
        }else{
            showSnackBar(parentLay, getString(R.string.network_unavailable));
        }
    }

    public void returnLoan(){
        if(isNetworkAvailable()){
            Intent intent = new Intent(getActivity(), AddLoanAssetActivity.class);
            intent.putExtra("loan_type", "Return Loan");
            startActivity(intent);
        }else{
            showSnackBar(parentLay, getString(R.string.network_unavailable));
        }
    }

    /**
     * One-argument form that always anchors the snackbar on parentLay.
     */
    public void showSnackBar(String snackBarMessage) {
        showSnackBar(parentLay, snackBarMessage);
    }
}
