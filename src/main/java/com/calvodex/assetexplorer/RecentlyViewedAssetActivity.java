/*
 * Lists the assets held in the recently viewed data store. Each onResume reloads them and shows
 * either an empty placeholder or a RecyclerView filled by a new AssetListAdapter. That adapter
 * reports item clicks back to redirectToAssetDetail, which opens AssetDetailsActivity with the
 * chosen asset as an extra. The database manager is cleaned up when the activity is destroyed.
 */
package com.calvodex.assetexplorer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvodex.assetexplorer.assetdetails.view.AssetDetailsActivity;
import com.calvodex.assetexplorer.basesetup.BaseActivity;
import com.calvodex.assetexplorer.database.DatabaseManager;
import com.calvodex.assetexplorer.searchasset.model.Asset;
import com.calvodex.assetexplorer.searchasset.presenter.AssetListAdapter;

import java.util.Collections;
import java.util.List;

public class RecentlyViewedAssetActivity extends BaseActivity implements AssetListAdapter.OnItemClicked {
    @BindView(R.id.rv_search_asset)
    RecyclerView rvRecentlyViewed;
    @BindView(R.id.lay_empty_view)
    LinearLayout layEmptyView;
    @BindView(R.id.parentlay)
    LinearLayout parentlay;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recently_viewed);
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.toolbar_backarrow));
        getSupportActionBar().setTitle(getString(R.string.recently_viewed));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume rather than once in onCreate, so entries added while another
        // screen was in front appear when the user comes back.
        List<Asset> recentlyViewedAsset = DatabaseManager.getInstance(this).recentlyViewedDataStore().getRecentlyViewedAsset();
        if (recentlyViewedAsset.isEmpty()) {
            layEmptyView.setVisibility(View.VISIBLE);
            rvRecentlyViewed.setVisibility(View.GONE);
        } else {
            layEmptyView.setVisibility(View.GONE);
            rvRecentlyViewed.setVisibility(View.VISIBLE);
            // Reverses the stored order in place. For example, stored [A, B, C] is shown as C, B,
            // A.
            Collections.reverse(recentlyViewedAsset);
            // A new adapter and layout manager are set on each resume that finds entries,
            // replacing any set on an earlier resume.
            AssetListAdapter searchAssetAdapter = new AssetListAdapter(this, recentlyViewedAsset, true, this);
            setupRecyclerView(searchAssetAdapter);
        }
    }

    public void setupRecyclerView(AssetListAdapter adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rvRecentlyViewed.setLayoutManager(layoutManager);
        rvRecentlyViewed.setAdapter(adapter);
    }

    @Override
    public void redirectToAssetDetail(Asset asset, int position) {
        Intent assetDetailsIntent = new Intent(this, AssetDetailsActivity.class);
        // The asset travels as the asset_details extra, so Asset must be a type an Intent can
        // carry.
        assetDetailsIntent.putExtra("asset_details", asset);
        startActivity(assetDetailsIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1003 together with RESULT_OK rebuilds the activity; any other result
        // is ignored.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            recreate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy on every destroy, including the one caused by recreate.
        DatabaseManager.getInstance(this).cleanUp();
    }
}
