/*
 * ButterKnife binding for a workstation list item. The constructor looks up the four TextViews by
 * id in the item view and assigns them to the holder's fields, throwing if a view is missing or of
 * another type. unbind nulls those fields and the stored holder.
 */
package com.calvodex.assetexplorer.webrdp.presenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvodex.assetexplorer.R;

public class WorkStationAdapter$WorkstationViewholder_ViewBinding implements Unbinder {
    private WorkStationAdapter.WorkstationViewholder target;

    public WorkStationAdapter$WorkstationViewholder_ViewBinding(WorkStationAdapter.WorkstationViewholder target, View source) {
        this.target = target;

        target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tv_asset_name, "field 'tvAssetName'", TextView.class);
        target.tvAssetAvailability = Utils.findRequiredViewAsType(source, R.id.tv_availability, "field 'tvAssetAvailability'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSiteName'", TextView.class);
    }

    @Override
    public void unbind() {
        WorkStationAdapter.WorkstationViewholder target = this.target;
        // A second unbind finds the target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAssetName = null;
        target.tvAssetAvailability = null;
        target.tvProductName = null;
        target.tvSiteName = null;
    }
}
