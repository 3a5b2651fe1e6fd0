package app.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.camera.ListItemBinding;
import app.handlers.DispatchingClickListener;
import app.handlers.ResourceHandler;
import app.support.KeyboardUtils;

import com.calvodex.sdp.base.model.SDPItemWithInternalName;

import e1.F_2;
import e1.j0_2;

public final class SelectableAssetAdapter extends F_2 {
    /**
     * Kind 0 matches rows by getId for identity and by equals for contents.
     */
    public static final AssetDiffCallbacks DIFF_CALLBACK = new AssetDiffCallbacks(0);
    public ResourceHandler listener;
    public String selectedId;

    public SelectableAssetAdapter(d2.f_2 config) {
        super(config);
    }

    @Override
    public final long d(int i) {
        // The item id is the adapter position. A row that moves gets a new id, and a new row at an
        // old position inherits that id.
        return i;
    }

    @Override
    public final void l(j0_2 viewHolder, int i) {
        AssetViewHolder assetViewHolder = (AssetViewHolder) viewHolder;
        SDPItemWithInternalName sDPItemWithInternalName = (SDPItemWithInternalName) u(i);
        // A null item leaves the holder showing whatever it was last bound to.
        if (sDPItemWithInternalName != null) {
            ListItemBinding listItemBinding = assetViewHolder.binding;
            listItemBinding.text.setText(sDPItemWithInternalName.getName());
            boolean isNullOrEmpty = G6.g_2.w(assetViewHolder.adapter.selectedId);
            View view = listItemBinding.image;
            // Without a selection, only the first row shows the marker.
            if (isNullOrEmpty) {
                view.setVisibility(assetViewHolder.b() == 0 ? 0 : 8);
            }
            // This always overrides the visibility set above. 0 is VISIBLE and 4 is INVISIBLE, so
            // unselected rows keep the marker's space and the text does not shift.
            if (y6.i.a(assetViewHolder.adapter.selectedId, sDPItemWithInternalName.getId())) {
                view.setVisibility(0);
            } else {
                view.setVisibility(4);
            }
            listItemBinding.text.setTextColor(y6.i.a(assetViewHolder.adapter.selectedId, sDPItemWithInternalName.getId()) ? KeyboardUtils.getThemeColor(assetViewHolder.a.getContext(), 2130968893) : KeyboardUtils.getThemeColor(assetViewHolder.a.getContext(), 2130969634));
            assetViewHolder.a.setOnClickListener(new DispatchingClickListener(2, assetViewHolder, sDPItemWithInternalName));
        }
    }

    @Override
    public final j0_2 m(ViewGroup viewGroup, int i) {
        y6.i.e(viewGroup, "parent");
        // Each holder captures the listener at creation. Assigning listener later does not reach
        // holders that already exist.
        return new AssetViewHolder(this, ListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup), this.listener);
    }
}
