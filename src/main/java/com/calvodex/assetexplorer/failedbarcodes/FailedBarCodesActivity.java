/*
 * Shows the list of scanned barcode records passed in through the launching intent and lets the
 * user open asset details for one of them. onCreate binds the views and sets up the toolbar with a
 * back arrow. It then creates FailedBarcodesPresenter, which reads the records and calls back into
 * setupRecyclerView. The presenter later drives progress, snackbar messages and
 * redirectToAssetDetails through the IFailedBarcodesView methods, and onDestroy releases its
 * pending requests.
 */
package com.calvodex.assetexplorer.failedbarcodes;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.assetdetails.view.AssetDetailsActivity;
import com.calvodex.assetexplorer.basesetup.BaseActivity;
import com.calvodex.assetexplorer.database.DatabaseManager;
import com.calvodex.assetexplorer.scanasset.model.SearchAssetByBarcodeResponse;

import java.io.Serializable;
import java.util.Objects;

public class FailedBarCodesActivity extends BaseActivity implements IFailedBarcodesView {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.lay_parent)
    LinearLayout parentlay;
    @BindView(R.id.rv_search_asset)
    RecyclerView rvFailedBarcodes;
    @BindView(R.id.lay_empty_view)
    LinearLayout layEmptyView;
    FailedBarcodesPresenter failedBarcodesPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed_barcodes);
        // Binding must happen before the presenter is built below, because the presenter's
        // constructor calls setupRecyclerView, which uses rvFailedBarcodes.
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        getSupportActionBar().setTitle(getString(R.string.add_asset_status));

        //init presenter instance
        failedBarcodesPresenter = new FailedBarcodesPresenter(this, this, getIntent());
    }

    @Override
    public void setupRecyclerView(FailedBarcodeAdapter failedBarcodeAdapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(FailedBarCodesActivity.this);
        rvFailedBarcodes.setLayoutManager(layoutManager);
        rvFailedBarcodes.setAdapter(failedBarcodeAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 1003 rebuilds the activity, so onCreate runs again
        // and a new presenter and list are made from the same intent extras.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            recreate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DatabaseManager.getInstance(this).cleanUp();
        // Clearing the presenter's subscriptions stops callbacks from in-flight lookups reaching
        // this destroyed view.
        failedBarcodesPresenter.destroyService();
    }

    @Override
    public void redirectToAssetDetails(SearchAssetByBarcodeResponse response) {
        Intent intent = new Intent(this, AssetDetailsActivity.class);
        // Only the first asset of the response is passed on, and the presenter calls this only
        // when the asset list is not empty. The cast throws ClassCastException if the asset type
        // is not Serializable.
        intent.putExtra("asset_details", (Serializable)response.getAssets().get(0));
        intent.putExtra("from_summary_page",true);
        startActivity(intent);
    }

    @Override
    public void showSnackBar(String errorMessage) {
        showSnackBar(parentlay, errorMessage);
    }
}
