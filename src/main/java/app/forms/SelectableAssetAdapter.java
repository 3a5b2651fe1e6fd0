/*
 * A ListAdapter of SDPItemWithInternalName rows. Each row shows the item's name, and the row whose
 * id equals selectedId gets a visible marker image and a different theme color. Clicks go through
 * a DispatchingClickListener built from the holder and the item. The listener field is passed into
 * each holder as it is created, so holders made before it is set keep null.
 */
package app.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.camera.ListItemBinding;
import app.handlers.DispatchingClickListener;
import app.handlers.ResourceHandler;
import app.support.KeyboardUtils;

import com.calvodex.sdp.base.model.SDPItemWithInternalName;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.AsyncDifferConfig;

public final class SelectableAssetAdapter extends ListAdapter {
    /**
     * Kind 0 identifies rows by id and compares their contents with equals.
     */
    public static final AssetDiffCallbacks DIFF_CALLBACK = new AssetDiffCallbacks(0);
    public ResourceHandler listener;
    public String selectedId;

    public SelectableAssetAdapter(AsyncDifferConfig config) {
        super(config);
    }

    @Override
    public final long getItemId(int i) {
        // Row ids are positions, so an id belongs to a position rather than to an item.
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AssetViewHolder assetViewHolder = (AssetViewHolder) viewHolder;
        SDPItemWithInternalName sDPItemWithInternalName = (SDPItemWithInternalName) getItem(i);
        // A null item at this position leaves the recycled row showing what it was last bound to.
        if (sDPItemWithInternalName != null) {
            ListItemBinding listItemBinding = assetViewHolder.binding;
            listItemBinding.text.setText(sDPItemWithInternalName.getName());
            boolean isNullOrEmpty = assetViewHolder.adapter.selectedId == null || StringsKt.isBlank(assetViewHolder.adapter.selectedId);
            View view = listItemBinding.image;
            // Without a selection, only the first row shows the marker.
            if (isNullOrEmpty) {
                view.setVisibility(assetViewHolder.getBindingAdapterPosition() == 0 ? 0 : 8);
            }
            // The selected row shows the marker (VISIBLE); every other row gets INVISIBLE, which
            // keeps the marker's space in the layout.
            if (Intrinsics.areEqual(assetViewHolder.adapter.selectedId, sDPItemWithInternalName.getId())) {
                view.setVisibility(0);
            } else {
                view.setVisibility(4);
            }
            // Both colors are theme attributes resolved from the item view's context: one for the
            // selected row and one for the rest.
            listItemBinding.text.setTextColor(Intrinsics.areEqual(assetViewHolder.adapter.selectedId, sDPItemWithInternalName.getId()) ? KeyboardUtils.getThemeColor(assetViewHolder.itemView.getContext(), 2130968893) : KeyboardUtils.getThemeColor(assetViewHolder.itemView.getContext(), 2130969634));
            // A new listener is set on every bind, so a click carries the item currently in that
            // row.
            assetViewHolder.itemView.setOnClickListener(new DispatchingClickListener(2, assetViewHolder, sDPItemWithInternalName));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Each holder captures the listener value current at creation time.
        return new AssetViewHolder(this, ListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup), this.listener);
    }
}
