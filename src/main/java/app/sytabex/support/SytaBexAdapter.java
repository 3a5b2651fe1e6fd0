/*
 * Lists scanned assets and marks those found in the adapter's selection list, both visually and
 * for accessibility. Each bind sets the title, the selection image and the title color, rebuilds
 * the content description, and installs a fresh click listener that receives the adapter, the
 * holder, the item and the binding. List diffing runs on a two-thread pool shared through
 * DiffExecutors by every adapter. Item ids equal positions, so they change whenever rows move.
 */
package app.sytabex.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.assets.picker.PickAssetHandler;
import app.camera.ListItemBinding;
import app.core.EncryptedAppPreferences;
import androidx.recyclerview.widget.AsyncDifferConfig;
import app.forms.ActionClickListener;
import app.forms.UiHelper;
import androidx.recyclerview.widget.ListAdapter;
import app.forms.DiffExecutors;
import app.sdp.common.ProductUtils;
import app.support.KeyboardUtils;

import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.ScannedAssetModel;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class SytaBexAdapter extends ListAdapter {
    public final EncryptedAppPreferences dataSource;

    public final UiHelper accessibilityHelper;
    /**
     * Selection list that drives every bind: both contains() and ProductUtils.containsAsset are
     * checked against it, and binds only read it.
     */
    public final ArrayList selectedAssets;
    public boolean selectionEnabled = false;

    public PickAssetHandler clickListener = null;
    public PickAssetHandler longClickListener = null;

    public SytaBexAdapter(EncryptedAppPreferences dataSource, UiHelper accessibilityHelper) {
        // The diff callbacks come from SytaBexAdapterDefaults, and the background executor is the
        // shared pool, so list updates are diffed off the main thread.
        super(new AsyncDifferConfig.Builder(SytaBexAdapterDefaults.DEFAULT_CONFIG).setBackgroundThreadExecutor(diffExecutor()).build());
        this.dataSource = dataSource;
        this.accessibilityHelper = accessibilityHelper;
        this.selectedAssets = new ArrayList();
    }

    // Lazily creates the shared background executor used for list diffing.
    private static ExecutorService diffExecutor() {
        // Holding the lock makes the null check and the creation one step, so concurrent adapter
        // construction creates only one pool; later calls reuse it.
        synchronized (DiffExecutors.lock) {
            if (DiffExecutors.executor == null) {
                DiffExecutors.executor = Executors.newFixedThreadPool(2);
            }
        }
        return DiffExecutors.executor;
    }

    /**
     * A selected item gets the "selected" description set on the view and an announcement with
     * null text. An unselected item has its description cleared and the plain item string passed
     * to announceText. A null name is formatted as "" in both cases.
     */
    public static final void updateContentDescription(SytaBexAdapter loanAdapter, ScannedAssetModel scannedAssetModel, View itemView) {
        boolean containsAsset = ProductUtils.containsAsset(loanAdapter.selectedAssets, scannedAssetModel);
        UiHelper uiHelper = loanAdapter.accessibilityHelper;
        if (containsAsset) {
            Context context = itemView.getContext();
            Object[] objArr = new Object[1];
            String name = scannedAssetModel.getName();
            objArr[0] = name != null ? name : "";
            itemView.setContentDescription(context.getString(R.string.asset_scan_and_loan_asset_item_selected_desc, objArr));
            UiHelper.announceText(uiHelper, itemView, null);
        } else {
            // The description is cleared before the announcement, so an unselected row keeps no
            // stale "selected" text from an earlier bind.
            Context context = itemView.getContext();

            itemView.setContentDescription(null);
            Object[] objArr2 = new Object[1];
            String name2 = scannedAssetModel.getName();
            objArr2[0] = name2 != null ? name2 : "";

            UiHelper.announceText(uiHelper, itemView, context.getString(R.string.asset_scan_and_loan_asset_item_desc, objArr2));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AssetViewHolder assetViewHolder = (AssetViewHolder) holder;
        ScannedAssetModel scannedAssetModel = (ScannedAssetModel) getItem(position);
        // A null item leaves the recycled row untouched, including any listener and colors from
        // its previous bind.
        if (scannedAssetModel != null) {
            ListItemBinding binding = assetViewHolder.binding;
            binding.title.setText(scannedAssetModel.getName());
            SytaBexAdapter loanAdapter = assetViewHolder.adapter;
            if (loanAdapter.selectedAssets.isEmpty()) {
                // This applies only while nothing is selected: the first adapter position shows
                // the image (0 is View.VISIBLE) and others hide it (8 is View.GONE).
                binding.image.setVisibility(assetViewHolder.getBindingAdapterPosition() == 0 ? 0 : 8);
            }
            View imageView = binding.image;
            ArrayList selectedAssets = loanAdapter.selectedAssets;
            // This runs on every bind and sets visibility from contains(): with an empty selection
            // every row ends up GONE, whatever the line above chose.
            imageView.setVisibility(selectedAssets.contains(scannedAssetModel) ? 0 : 8);

            // The title color uses the ProductUtils.containsAsset check rather than contains(), so
            // color and image come from separate membership tests.
            boolean containsAsset = ProductUtils.containsAsset(selectedAssets, scannedAssetModel);
            View itemView = assetViewHolder.itemView;
            if (containsAsset) {
                Context context = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                binding.title.setTextColor(KeyboardUtils.getColor(context, R.attr.colorAccent));
            } else {
                Context context = itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                binding.title.setTextColor(KeyboardUtils.getColor(context, android.R.attr.textColorPrimary));
            }
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            updateContentDescription(loanAdapter, scannedAssetModel, itemView);

            // A new listener is attached on each bind, so it always refers to the item currently
            // shown in this recycled row.
            itemView.setOnClickListener(new ActionClickListener(loanAdapter, assetViewHolder, scannedAssetModel, binding, 2));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each row inflates its own ListItemBinding under the parent, and the holder keeps this
        // adapter so binds can read its selection.
        return new AssetViewHolder(this, ListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public final long getItemId(int position) {
        // The id equals the position, so ids are not stable when rows are inserted, removed or
        // moved.
        return position;
    }
}
