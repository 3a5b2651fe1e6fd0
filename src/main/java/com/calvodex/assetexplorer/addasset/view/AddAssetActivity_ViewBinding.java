/*
 * Binds AddAssetActivity's annotated fields to views from the layout and wires its two click
 * handlers, in the form ButterKnife uses. The constructor looks up each required view and assigns
 * it straight into the activity's package-private fields; a missing id or a wrong type throws at
 * bind time. It keeps the two clickable views so their listeners can be removed later. unbind
 * nulls every field and listener, and it can run only once.
 */
package com.calvodex.assetexplorer.addasset.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.assetexplorer.R;

public class AddAssetActivity_ViewBinding implements Unbinder {
    private AddAssetActivity target;
    private View productTypeClickView;
    private View siteListClickView;

    @UiThread
    public AddAssetActivity_ViewBinding(AddAssetActivity target) {
        // The activity form searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAssetActivity_ViewBinding(final AddAssetActivity target, View view) {
        this.target = target;
        target.rvScannedCodes = Utils.findRequiredViewAsType(view, R.id.rv_scanned_assets, "field 'rvScannedCodes'", RecyclerView.class);
        target.parentLay = Utils.findRequiredViewAsType(view, R.id.parentLay, "field 'parentLay'", RelativeLayout.class);
        View viewProduct = Utils.findRequiredView(view, R.id.tv_product_type, "field 'tvProductType' and method 'productTypeOnClick'");
        target.tvProductType = Utils.castView(viewProduct, R.id.tv_product_type, "field 'tvProductType'", TextView.class);
        productTypeClickView = viewProduct;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // opens a single product-type sheet.
        viewProduct.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.productTypeOnClick();
            }
        });
        target.tvProductName = Utils.findRequiredViewAsType(view, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        // The site label gets the same debounced listener, routed to siteListOnCLick.
        View viewSite = Utils.findRequiredView(view, R.id.tv_site, "field 'tvSiteList' and method 'siteListOnCLick'");
        target.tvSiteList = Utils.castView(viewSite, R.id.tv_site, "field 'tvSiteList'", TextView.class);
        siteListClickView = viewSite;
        viewSite.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.siteListOnCLick();
            }
        });
        target.etLocation = Utils.findRequiredViewAsType(view, R.id.et_location, "field 'etLocation'", EditText.class);
        target.etComments = Utils.findRequiredViewAsType(view, R.id.et_comments, "field 'etComments'", EditText.class);
        target.swServiceTag = Utils.findRequiredViewAsType(view, R.id.service_tag, "field 'swServiceTag'", SwitchMaterial.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etProductName = Utils.findRequiredViewAsType(view, R.id.et_product_name, "field 'etProductName'", TextInputLayout.class);
        target.tvScannedAsset = Utils.findRequiredViewAsType(view, R.id.tv_scanned_asset, "field 'tvScannedAsset'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAssetActivity target = this.target;
        // A second unbind throws, because the first one clears target before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvScannedCodes = null;
        target.parentLay = null;
        target.tvProductType = null;
        target.tvProductName = null;
        target.tvSiteList = null;
        target.etLocation = null;
        target.etComments = null;
        target.swServiceTag = null;
        target.toolbar = null;
        target.etProductName = null;
        target.tvScannedAsset = null;

        // Listeners are removed so the views no longer hold a reference to the activity.
        productTypeClickView.setOnClickListener(null);
        productTypeClickView = null;
        siteListClickView.setOnClickListener(null);
        siteListClickView = null;
    }
}
