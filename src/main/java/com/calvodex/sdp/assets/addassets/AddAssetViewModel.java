package com.calvodex.sdp.assets.addassets;

import G6.g_2;

import I6.D_2;

import K6.s_2;
import K6.w_2;
import K6.x_2;

import X0.a_2;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.a0_2;

import app.asset.AssetRepository;
import app.asset.ItemProvider;
import app.assets.form.EntityRepository;
import app.assets.ui2.SetFieldValueTask;
import app.core.SingleLiveEvent;
import app.network.ConnectivityChecker;
import app.remote.BaseViewModel;

import com.calvodex.sdp.assets.ScannedAssetUIModel;
import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;

import java.util.ArrayList;

import k6.t_2;

import y6.i;

public final class AddAssetViewModel extends BaseViewModel implements ItemProvider {
    public final AssetRepository assetRepository;
    public final EntityRepository entityRepository;
    public final SingleLiveEvent defaultEvent = new SingleLiveEvent();
    public final w_2 eventChannel;
    public final s_2 flowAdapter;
    public ArrayList scannedAssets;
    public SDPItemWithInternalName assetType;
    public SDPBaseItem site;
    public SDPBaseItem product;
    public String location;
    public String description;
    public boolean serviceTagSupported;
    public boolean isWorkstation;
    public boolean pendingSave;

    public AddAssetViewModel(Application application, ConnectivityChecker networkHelper, AssetRepository assetRepository, EntityRepository entityRepository) {
        super(application, networkHelper);
        i.e(networkHelper, "networkHelper");
        i.e(assetRepository, "assetRepository");
        this.assetRepository = assetRepository;
        this.entityRepository = entityRepository;
        this.eventChannel = x_2.b(0, 7);
        this.flowAdapter = new s_2(this.eventChannel);
        this.scannedAssets = new ArrayList();
    }

    @Override
    public final ArrayList getItems() {
        return this.scannedAssets;
    }


    @Override
    public final MutableLiveData getDefaultEvent() {
        return this.defaultEvent;
    }

    public final void setField(String field, String value) {
        a_2 scope = a0_2.h(this);
        SetFieldValueTask task = new SetFieldValueTask(this, field, value, null);
        D_2.p(scope, this.primaryEvent, 0, task, 2);
    }

    /**
     * Returns null unless both the code and the name pass the check. Otherwise the map holds
     * barcode and name, plus whichever optional fields are set.
     */
    public final l6.f_2 buildAssetParams(ScannedAssetUIModel assetToEdit) {
        String barcode = assetToEdit.getCode();
        if (barcode != null && !g_2.w(barcode)) {
            String name = assetToEdit.getName();
            if (name != null && !g_2.w(name)) {
                l6.f_2 params = new l6.f_2();
                String code = assetToEdit.getCode();
                i.b(code);
                params.put("barcode", code);
                String assetName = assetToEdit.getName();
                i.b(assetName);
                params.put("name", assetName);
                SDPBaseItem selectedProduct = this.product;
                if (selectedProduct != null) {
                    String id = selectedProduct.getId();
                    if (id != null) {
                        // A product is sent only when it has a non-null id.
                        params.put("product", t_2.c(new j6.g_2("id", id)));
                    }
                }

                SDPBaseItem selectedSite = this.site;
                if (selectedSite != null) {
                    String id = selectedSite.getId();
                    // Site id "-1" means no site, so the field is omitted.
                    if (id != null && !id.equals("-1")) {
                        params.put("site", t_2.c(new j6.g_2("id", id)));
                    }
                }

                String currentLocation = this.location;
                // Location and description are sent only when they pass the check; otherwise the
                // key is left out.
                if (currentLocation != null && !g_2.w(currentLocation)) {
                    String locationValue = this.location;
                    i.b(locationValue);
                    params.put("location", locationValue);
                }

                String currentDescription = this.description;
                if (currentDescription != null && !g_2.w(currentDescription)) {
                    String descriptionValue = this.description;
                    i.b(descriptionValue);
                    params.put("description", descriptionValue);
                }

                // The service tag is the same code used as the barcode and is sent only for
                // workstations that support it. For example, code "SN1" goes out as service_tag
                // "SN1" on build 7700 or later, and nested as computer_system with service_tag
                // "SN1" below that.
                if (this.isWorkstation && this.serviceTagSupported) {
                    // newer server builds take the service tag directly
                    if (this.assetRepository.sharedPreference.getBuildNumber() >= 7700) {
                        String serviceTag = assetToEdit.getCode();
                        i.b(serviceTag);
                        params.put("service_tag", serviceTag);
                    } else {
                        String serviceTag = assetToEdit.getCode();
                        params.put("computer_system", t_2.c(new j6.g_2("service_tag", serviceTag)));
                    }
                }

                return params.b();
            }
        }

        return null;
    }
}
