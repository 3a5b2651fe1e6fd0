/*
 * Holds one inflated asset row together with its owning adapter, and redraws the row after a
 * multi-select click. ClickActionListener kind 0 calls updateSelection after it has already
 * changed selectedItems. updateSelection then notifies the adapter's listener, flips the check
 * image, recolours the name and announces the new state.
 */
package app.assets.picker;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.support.KeyboardUtils;

import app.camera.ListItemBinding;

import com.calvodex.sdp.base.model.SDPItemWithInternalName;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class AssetItemViewHolder extends RecyclerView.ViewHolder {
    public final AssetItemAdapter adapter;
    public final ListItemBinding binding;

    public AssetItemViewHolder(AssetItemAdapter assetItemAdapter, ListItemBinding listItemBinding) {
        super(listItemBinding.rootLayout);
        this.adapter = assetItemAdapter;
        this.binding = listItemBinding;
    }

    /**
     * Flips the image rather than re-checking selectedItems, so it relies on the image matching
     * the item's membership before the click. onItemResult is called before the flip.
     */
    public final void updateSelection(SDPItemWithInternalName item) {
        AssetItemAdapter assetItemAdapter = this.adapter;
        assetItemAdapter.itemClickListener.onItemResult(item);
        ListItemBinding listItemBinding = this.binding;
        AppCompatImageView image = listItemBinding.imageView;
        image.setVisibility(image.getVisibility() == 0 ? 8 : 0);
        int visibility = image.getVisibility();
        View itemView = this.itemView;
        int color;
        if (visibility == 0) {
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            color = KeyboardUtils.resolveColor(context, 2130968893);
        } else {
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            color = KeyboardUtils.resolveColor(context, 2130969634);
        }
        listItemBinding.nameView.setTextColor(color);
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // Must follow the flip and recolour, because announceSelection reads the image's new
        // visibility to pick what it announces.
        AssetItemAdapter.announceSelection(assetItemAdapter, item, image, itemView);
    }
}
