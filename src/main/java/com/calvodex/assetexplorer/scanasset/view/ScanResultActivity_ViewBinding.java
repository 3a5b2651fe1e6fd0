/*
 * Binds ScanResultActivity's annotated fields and click handlers to views found under a root view,
 * and clears them again on unbind. The constructor looks up each field by id and type, then wires
 * add_asset and scan_again to onAddAssetClicked and onScanAssetClicked. unbind nulls the fields
 * and detaches those two listeners. The two clickable views are kept in fields only so unbind can
 * reach them.
 */
package com.calvodex.assetexplorer.scanasset.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvodex.assetexplorer.R;

public class ScanResultActivity_ViewBinding implements Unbinder {
    private ScanResultActivity target;

    private View view2330;
    private View view2866;

    public ScanResultActivity_ViewBinding(ScanResultActivity target) {
        // Uses the window's decor view as the search root, so every id must already exist in the
        // content layout set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, so a
        // layout change fails at bind time rather than later as a null field.
        target.popupAddAssetStatus = Utils.findRequiredViewAsType(source, R.id.popup_add_asset_status, "field 'popupAddAssetStatus'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.parentLay = Utils.findRequiredViewAsType(source, R.id.parent_lay, "field 'parentLay'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.scanAssetResult = Utils.findRequiredViewAsType(source, R.id.scan_asset_result, "field 'scanAssetResult'", RelativeLayout.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        target.messageQrCode = Utils.findRequiredViewAsType(source, R.id.message_qr_code, "field 'messageQrCode'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'ivIcon'", ImageView.class);
        target.tvSuccessCount = Utils.findRequiredViewAsType(source, R.id.tv_success_count, "field 'tvSuccessCount'", TextView.class);
        target.tvFailureCount = Utils.findRequiredViewAsType(source, R.id.tv_failure_count, "field 'tvFailureCount'", TextView.class);
        target.btnFailed = Utils.findRequiredViewAsType(source, R.id.btn_failed, "field 'btnFailed'", Button.class);
        view = Utils.findRequiredView(source, R.id.add_asset, "method 'onAddAssetClicked'");
        view2330 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start the
        // next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddAssetClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_again, "method 'onScanAssetClicked'");
        view2866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScanAssetClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ScanResultActivity target = this.target;
        // A second unbind throws; target is cleared before the fields so any repeat call is
        // caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.popupAddAssetStatus = null;
        target.progressBar = null;
        target.parentLay = null;
        target.toolbar = null;
        target.scanAssetResult = null;
        target.message = null;
        target.messageQrCode = null;
        target.ivIcon = null;
        target.tvSuccessCount = null;
        target.tvFailureCount = null;
        target.btnFailed = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // click handlers.
        view2330.setOnClickListener(null);
        view2330 = null;
        view2866.setOnClickListener(null);
        view2866 = null;
    }
}
