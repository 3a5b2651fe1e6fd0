/*
 * Holds the add-asset form state and the list of scanned items. That state covers product type,
 * site, product, location, description and workstation flags. setField updates a field
 * asynchronously through a coroutine task. buildAssetParams combines one scanned asset with the
 * current form state into the request map. One-shot events go through defaultEvent or through the
 * shared flow exposed read-only as flowAdapter.
 */
package com.calvodex.sdp.assets.addassets;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlinx.coroutines.CoroutineScope;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.asset.AssetRepository;
import app.asset.ItemProvider;
import app.assets.form.EntityRepository;
import app.assets.ui2.SetFieldValueTaskKt;
import app.core.SingleLiveEvent;
import app.network.ConnectivityChecker;
import app.remote.BaseViewModel;

import com.calvodex.sdp.assets.ScannedAssetUIModel;
import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPItemWithInternalName;

import java.util.ArrayList;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AddAssetViewModel extends BaseViewModel implements ItemProvider {
    public final AssetRepository assetRepository;
    public final EntityRepository entityRepository;
    public final SingleLiveEvent defaultEvent = new SingleLiveEvent();
    /**
     * No replay and no extra buffer, with SUSPEND on overflow. An emit suspends until every
     * current subscriber has taken the value, and a value emitted with no subscriber is lost.
     */
    public final MutableSharedFlow eventChannel;
    public final SharedFlow flowAdapter;
    public ArrayList scannedAssets;
    public SDPItemWithInternalName productType;
    public SDPBaseItem site;
    public SDPBaseItem product;
    public String location;
    public String description;
    public boolean serviceTagSupported;
    public boolean isWorkstation;
    public boolean pendingSave;
    /** Set by the site mandate check: the server's metadata makes the site field mandatory. */
    public boolean isSiteMandatory;

    public AddAssetViewModel(Application application, ConnectivityChecker networkHelper, AssetRepository assetRepository, EntityRepository entityRepository) {
        super(application, networkHelper);
        Intrinsics.checkNotNullParameter(networkHelper, "networkHelper");
        Intrinsics.checkNotNullParameter(assetRepository, "assetRepository");
        this.assetRepository = assetRepository;
        this.entityRepository = entityRepository;
        this.eventChannel = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.flowAdapter = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.eventChannel);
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
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Runs in a coroutine, so the field may not be updated yet when this method returns.
        BuildersKt.launch(scope, this.getPrimaryEvent(), CoroutineStart.DEFAULT, (taskScope, continuation) -> SetFieldValueTaskKt.SetFieldValueTask(this, field, value, continuation));
    }

    /**
     * Returns null unless the asset's code and name are both non-blank. Optional fields are added
     * only when set. For code "A1", name "Laptop", site id "-1" and no location, the result is
     * {"barcode":"A1","name":"Laptop"}, plus "product" if one is chosen.
     */
    public final java.util.Map buildAssetParams(ScannedAssetUIModel assetToEdit) {
        String barcode = assetToEdit.getCode();
        if (barcode != null && !StringsKt.isBlank(barcode)) {
            String name = assetToEdit.getName();
            if (name != null && !StringsKt.isBlank(name)) {
                java.util.LinkedHashMap params = new java.util.LinkedHashMap();
                String code = assetToEdit.getCode();
                Intrinsics.checkNotNull(code);
                params.put("barcode", code);
                String assetName = assetToEdit.getName();
                Intrinsics.checkNotNull(assetName);
                params.put("name", assetName);
                SDPBaseItem selectedProduct = this.product;
                // Product is sent as a nested {"id": …} map, and only when its id is non-null.
                if (selectedProduct != null) {
                    String id = selectedProduct.getId();
                    if (id != null) {
                        params.put("product", MapsKt.mapOf(new kotlin.Pair("id", id)));
                    }
                }

                SDPBaseItem selectedSite = this.site;
                if (selectedSite != null) {
                    String id = selectedSite.getId();
                    // A null id or the id "-1" leaves the site out of the request.
                    if (id != null && !id.equals("-1")) {
                        params.put("site", MapsKt.mapOf(new kotlin.Pair("id", id)));
                    }
                }

                String currentLocation = this.location;
                // A null or blank location is omitted. The same rule applies to description below.
                if (currentLocation != null && !StringsKt.isBlank(currentLocation)) {
                    String locationValue = this.location;
                    Intrinsics.checkNotNull(locationValue);
                    params.put("location", locationValue);
                }

                String currentDescription = this.description;
                if (currentDescription != null && !StringsKt.isBlank(currentDescription)) {
                    String descriptionValue = this.description;
                    Intrinsics.checkNotNull(descriptionValue);
                    params.put("description", descriptionValue);
                }

                // Sent only when both flags are set, using the scanned code as the service tag.
                // For code "SN1", build 7700 or later gives "service_tag":"SN1". Build 7600 gives
                // "computer_system":{"service_tag":"SN1"}.
                if (this.isWorkstation && this.serviceTagSupported) {
                    // newer server builds take the service tag directly
                    if (this.assetRepository.sharedPreference.getServerBuildNumber() >= 7700) {
                        String serviceTag = assetToEdit.getCode();
                        Intrinsics.checkNotNull(serviceTag);
                        params.put("service_tag", serviceTag);
                    } else {
                        String serviceTag = assetToEdit.getCode();
                        params.put("computer_system", MapsKt.mapOf(new kotlin.Pair("service_tag", serviceTag)));
                    }
                }

                return params;
            }
        }

        return null;
    }
}
