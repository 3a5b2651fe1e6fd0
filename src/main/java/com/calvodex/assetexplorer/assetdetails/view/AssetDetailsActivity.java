/*
 * Shows one asset in a tabbed pager, offers an edit screen, and reports edits or deletion back to
 * the screen that opened it. onCreate binds the views, decides whether the edit button is offered,
 * and takes the Asset from saved state or from the launching intent. setAssetDetails then records
 * it as recently viewed, sets the title and builds the pager. The edit button starts
 * EditAssetActivity for a result; onActivityResult stores the returned flags and asset, and
 * onBackPressed turns those flags into this activity's own result. The asset and both flags are
 * saved across recreation, so that result survives a configuration change.
 */
package com.calvodex.assetexplorer.assetdetails.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.assetdetails.presenter.AssetInformationPagerAdapter;
import com.calvodex.assetexplorer.basesetup.AssetApplication;
import com.calvodex.assetexplorer.basesetup.BaseActivity;
import com.calvodex.assetexplorer.basesetup.BuildVersions;
import com.calvodex.assetexplorer.database.DatabaseManager;
import com.calvodex.assetexplorer.editasset.view.EditAssetActivity;
import com.calvodex.assetexplorer.searchasset.model.Asset;
import com.calvodex.assetexplorer.utils.IntentKeysKotlin;

public class AssetDetailsActivity extends BaseActivity {
    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lay_detail_asset)
    LinearLayout parentLay;
    private Asset assetDetail;
    /**
     * Set only from an OK edit result or from restored state. onBackPressed checks isEditedAsset
     * first, so when both flags are true the caller is told of an edit, not a deletion.
     */
    private boolean isEditedAsset;
    private boolean isDeletedAsset;
    @BindView(R.id.fab_edit_asset_details)
    public FloatingActionButton fabEditAssetDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_details);
        // Views are bound here, so every use of tabLayout, viewPager, toolbar and the FAB must
        // come after this call.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        //If opened from the summary page, then we must not display the Edit FAB.
        boolean isFromSummary = getIntent().getBooleanExtra("from_summary_page", false);
        //Display the Edit FAB if the server build supports it and the user has the appropriate permission.
        if (!isFromSummary && Integer.parseInt(AssetApplication.instance.getBuildNumber()) >= BuildVersions.EDIT_AND_LOAN_FEATURE && AssetApplication.instance.getModifyWsPermission())
            fabEditAssetDetails.setOnClickListener(this::onEditFabClicked);
        else fabEditAssetDetails.setVisibility(View.GONE);
        // After recreation the saved asset wins over the intent extra, which matters once an edit
        // has replaced the asset the activity was started with.
        if (savedInstanceState != null) {
            assetDetail = (Asset) savedInstanceState.getSerializable("asset_details");
            isEditedAsset = savedInstanceState.getBoolean("is_edited_asset", false);
            isDeletedAsset = savedInstanceState.getBoolean("is_deleted_asset", false);
        } else {
            assetDetail = (Asset) getIntent().getSerializableExtra("asset_details");
        }
        // Runs on every creation, including each recreation, so the recently viewed insert inside
        // setAssetDetails repeats then too.
        setAssetDetails(assetDetail);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("asset_details", assetDetail);
        outState.putBoolean("is_edited_asset", isEditedAsset);
        outState.putBoolean("is_deleted_asset", isDeletedAsset);
    }

    /**
     * Called from onCreate and again after a successful edit. Each call inserts the asset into the
     * recently viewed store and replaces the pager adapter, so the pages show the asset passed in.
     * Tabs appear only when the product type's internal name equals server or workstation,
     * ignoring case; a null name, or any other value such as printer, hides them.
     */
    private void setAssetDetails(Asset assetDetail) {
        DatabaseManager instance = DatabaseManager.getInstance(this);
        instance.recentlyViewedDataStore().insertAsset(assetDetail);
        getSupportActionBar().setTitle(assetDetail.getName());
        if (assetDetail.getProductType().getInternalName() != null) {
            if (assetDetail.getProductType().getInternalName().equalsIgnoreCase("server") || assetDetail.getProductType().getInternalName().equalsIgnoreCase("workstation")) {
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout.setupWithViewPager(viewPager);
            }else{
                tabLayout.setVisibility(View.GONE);
            }
        }else{
            tabLayout.setVisibility(View.GONE);
        }
        setupViewPager(viewPager);
        // Keeps up to two pages on each side of the current one alive, so moving between nearby
        // tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The FAB disables itself when clicked; re-enabling it here makes it usable again after
        // returning from the edit screen.
        fabEditAssetDetails.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled edits are ignored. With an OK result both flags are
        // overwritten, and an edit takes precedence over a deletion when both come back true.
        if (requestCode == IntentKeysKotlin.EDITED_ASSET_REQUEST_CODE && resultCode == RESULT_OK) {
            isEditedAsset = data.getBooleanExtra("is_edited_asset", false);
            isDeletedAsset = data.getBooleanExtra("is_deleted_asset", false);
            if (isEditedAsset) {
                assetDetail = (Asset) data.getSerializableExtra("asset_details");
                setAssetDetails(assetDetail);
                // The edited_successfully string needs one format placeholder, which receives the
                // edited asset's name.
                showSnackBar(parentLay, String.format(getString(R.string.edited_successfully), assetDetail.getName()));
            } else if (isDeletedAsset) {
                // A deletion closes this screen at once through onBackPressed, which passes the
                // deleted flag on to the caller.
                onBackPressed();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The returned asset travels under the key edited_asset, not asset_details as on the way
        // in, so the caller must read that key. With neither flag set, normal back navigation runs
        // and no result is set here.
        if (isEditedAsset) {
            Intent intent = new Intent();
            intent.putExtra("is_edited_asset", isEditedAsset);
            intent.putExtra("edited_asset", assetDetail);
            setResult(RESULT_OK, intent);
            finish();
        } else if (isDeletedAsset) {
            Intent intent = new Intent();
            intent.putExtra("is_deleted_asset", isDeletedAsset);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private void onEditFabClicked(View view) {
        // Without a network the edit screen is not opened and a snackbar says so.
        if (isNetworkAvailable()) {
            //Disable the FAB clicked to avoid multiple clicks while the next activity is launched.
            view.setEnabled(false);
            //Launch the EditAssetActivity
            Intent intent = new Intent(this, EditAssetActivity.class);
            // The current asset, including any earlier edit, goes out under the same asset_details
            // key this activity reads in onCreate.
            intent.putExtra("asset_details", assetDetail);
            startActivityForResult(intent, IntentKeysKotlin.EDITED_ASSET_REQUEST_CODE);
        } else
            showSnackBar(findViewById(R.id.lay_detail_asset), getString(R.string.network_unavailable));
    }

    private void setupViewPager(ViewPager viewPager) {
        // A fresh adapter is built on each call, so it always receives the current assetDetail.
        AssetInformationPagerAdapter adapter = new AssetInformationPagerAdapter(this, getSupportFragmentManager(), assetDetail);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs the DatabaseManager obtained in setAssetDetails with a cleanUp call once the
        // activity is destroyed.
        DatabaseManager.getInstance(this).cleanUp();
    }
}
