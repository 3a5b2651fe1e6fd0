/*
 * Holds an action that a fragment's network check runs later through invoke. Mode 0 opens the
 * all-assets screen, mode 1 opens the scanner, and any other mode expands or collapses
 * product-type rows. The boolean means something different in each mode, and the fragment must be
 * the class that each branch casts to.
 */
package app.asset;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.assets.listing.AllAssetsActivity;

import app.producttype.ProductTypeAdapter;
import app.producttype.ProductTypesFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class AssetActionTask implements Function0 {

    public final Fragment fragment;

    /**
     * For mode 0 it is the is_webrdp extra, for mode 1 it picks add or manage scanning, and
     * otherwise it is the flag passed to toggleExpand.
     */
    public final boolean isAddMode;
    public final int mode;

    public AssetActionTask(Fragment fragment, boolean isAddMode, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.isAddMode = isAddMode;
    }

    @Override
    public final Object invoke() {
        Intent intent;
        switch (mode) {
            case 0: {
                // Modes 0 and 1 need an AssetActionsFragment; any other fragment fails here with
                // ClassCastException.
                AssetActionsFragment viewHolder = (AssetActionsFragment) this.fragment;
                intent = new Intent(viewHolder.requireContext(), AllAssetsActivity.class)
                        .putExtra("is_webrdp", this.isAddMode);
                viewHolder.startActivity(intent);
                return Unit.INSTANCE;
            }

            case 1: {
                AssetActionsFragment viewHolder = (AssetActionsFragment) this.fragment;
                intent = new Intent(viewHolder.requireContext(), AssetScannerActivity.class);
                if (this.isAddMode) {
                    intent.putExtra("scan_view_mode", "add_asset");
                } else {
                    intent.putExtra("scan_view_mode", "manage_asset");
                }
                viewHolder.startActivity(intent);
                return Unit.INSTANCE;
            }

            default: {
                ProductTypesFragment fragment = (ProductTypesFragment)
                        this.fragment;
                ProductTypeAdapter adapter = fragment.getAdapter();
                List allExpandableOptions = fragment.getViewModel()
                        .childrenOf(fragment.getViewModel().rootId);

                if (adapter.showRoot) {
                    adapter.toggleExpand(allExpandableOptions, this.isAddMode);
                } else {
                    // When the root row is hidden, the first child is skipped: for children [a, b,
                    // c] only [b, c] are toggled. An empty list makes subList(1, 0) throw, which
                    // is caught, so nothing toggles. A null list passes null through.
                    try {
                        adapter.toggleExpand((allExpandableOptions != null) ? allExpandableOptions
                                .subList(1, allExpandableOptions.size()) : null, this.isAddMode);
                    } catch (Exception ignored) {
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
