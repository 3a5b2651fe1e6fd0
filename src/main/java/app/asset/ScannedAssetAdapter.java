/*
 * List adapter for scanned assets. Each row shows the asset code, an icon chosen from its scanning
 * mode, and an options button whose clicks are dispatched with the adapter and the row's asset.
 * Rows are diffed with AssetDiffCallbacks selector 7. onCreateViewHolder builds the binding by
 * hand and fails with the missing view's resource name.
 */
package app.asset;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.ScannedAssetUIModel;
import com.calvodex.sdp.assets.ScanningMode;

import app.forms.AssetDiffCallbacks;
import app.handlers.DispatchingClickListener;
import assets.ui.AssetListFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ScannedAssetAdapter
        extends ListAdapter<ScannedAssetUIModel, ScannedAssetViewHolder> {

    public final AssetListFragment onScannedAssetClicked;

    public ScannedAssetAdapter(AssetListFragment onScannedAssetClicked) {
        super(new AssetDiffCallbacks(7));

        Intrinsics.checkNotNullParameter(onScannedAssetClicked, "onScannedAssetClicked");
        this.onScannedAssetClicked = onScannedAssetClicked;
    }

    @Override
    public final void onBindViewHolder(ScannedAssetViewHolder holder, int position) {
        ScannedAssetUIModel asset = getItem(position);
        // A null item fails here with a NullPointerException instead of failing later in the bind.
        Intrinsics.checkNotNull(asset);

        ScannedAssetItemBinding binding = holder.binding;
        ((AppCompatTextView) binding.cachedValue).setText(asset.getCode());

        ScanningMode itemType = asset.getMode();
        int mode;
        // A null mode becomes -1, and any constant the table leaves at 0 also matches neither
        // case, so both show the default icon.
        if (itemType == null) {
            mode = -1;
        } else {
            mode = ScannedAssetAdapterWhenMappings.$EnumSwitchMapping$0[itemType.ordinal()];
        }
        // 1 = RFID scanner, 2 = QR code scanner, anything else uses the default icon
        int icon = mode != 1 ? mode != 2 ? R.drawable.ic_asset_no_image : 2131231075 : 2131231099;

        AppCompatImageView iconBox = (AppCompatImageView) binding.icon;
        // Both image views are set visible on every bind, so a recycled row can never keep a
        // hidden state.
        iconBox.setVisibility(View.VISIBLE);
        iconBox.setImageResource(icon);

        AppCompatImageView optionsBox = (AppCompatImageView)
                binding.sharedData;
        optionsBox.setVisibility(View.VISIBLE);
        // A new listener on each bind ties the button to the asset now at this position. The value
        // 7 is passed to DispatchingClickListener as is.
        optionsBox.setOnClickListener(new DispatchingClickListener(7, holder.adapter, asset));
    }

    @Override
    public final ScannedAssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scanned_asset, parent, false);
        // viewId follows each lookup so the exception names the first missing child. The root must
        // be a MaterialCardView.
        int viewId = R.id.btnDelete;
        AppCompatImageView delete = (AppCompatImageView)
                ViewBindings.findChildViewById(view, viewId);
        if (delete != null) {
            viewId = R.id.btnEdit;
            AppCompatImageView edit = (AppCompatImageView)
                    ViewBindings.findChildViewById(view, viewId);
            if (edit != null) {
                MaterialCardView cardView = (MaterialCardView) view;
                viewId = R.id.tvCode;
                AppCompatTextView code = (AppCompatTextView) ViewBindings
                        .findChildViewById(view, viewId);
                if (code != null) {
                    ScannedAssetItemBinding binding = new ScannedAssetItemBinding
                            (cardView, delete, edit, code);
                    return new ScannedAssetViewHolder(this, binding);
                }
            }
        }

        String name = view.getResources().getResourceName(viewId);
        String msg = "Missing required view with ID: ".concat(name);
        throw new NullPointerException(msg);
    }
}
