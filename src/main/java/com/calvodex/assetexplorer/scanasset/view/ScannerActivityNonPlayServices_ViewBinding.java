/*
 * Connects ScannerActivityNonPlayServices to its layout. The constructor looks up five views by id
 * from the source view and stores them in the activity's fields. It then wires the submit and
 * close buttons to onDoneClicked and onCloseButtonCLicked through debouncing listeners. unbind
 * reverses all of this by nulling the fields and removing the listeners.
 */
package com.calvodex.assetexplorer.scanasset.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.calvodex.assetexplorer.R;

public class ScannerActivityNonPlayServices_ViewBinding implements Unbinder {
    private ScannerActivityNonPlayServices target;

    private View view7f090090;

    private View view7f090088;

    /**
     * Uses the window's decor view as the root that the views are searched from.
     */
    public ScannerActivityNonPlayServices_ViewBinding(ScannerActivityNonPlayServices target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScannerActivityNonPlayServices_ViewBinding(final ScannerActivityNonPlayServices target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the given field or method string if the
        // id is absent or the view has another type, so the layout and fields must match.
        target.barcodeScannerView = Utils.findRequiredViewAsType(source, R.id.zxing_barcode_scanner, "field 'barcodeScannerView'", DecoratedBarcodeView.class);
        target.switchFlashlightButton = Utils.findRequiredViewAsType(source, R.id.btn_flash, "field 'switchFlashlightButton'", ImageButton.class);
        target.parentLay = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLay'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.txtScannedResult = Utils.findRequiredViewAsType(source, R.id.txt_selected_asset, "field 'txtScannedResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onDoneClicked'");
        view7f090090 = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not run
        // onDoneClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDoneClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseButtonCLicked'");
        view7f090088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCloseButtonCLicked();
            }
        });
    }

    @Override
    public void unbind() {
        ScannerActivityNonPlayServices target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barcodeScannerView = null;
        target.switchFlashlightButton = null;
        target.parentLay = null;
        target.recyclerView = null;
        target.txtScannedResult = null;

        // Removing the listeners stops the buttons from holding a reference back to the activity.
        view7f090090.setOnClickListener(null);
        view7f090090 = null;
        view7f090088.setOnClickListener(null);
        view7f090088 = null;
    }
}
