/*
 * Reacts to events from the asset picker screen on behalf of one PickAssetListFragment. The kind
 * picks the event. Kind 0 shows a string as a snackbar, kind 1 toggles a tapped ScannedAssetModel
 * in the view model's pendingAssets, and other kinds forward a network response to the fragment.
 * Each call returns Unit.
 */
package app.assets.picker;

import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.calvodex.sdp.assets.ScannedAssetModel;
import com.calvodex.sdp.assets.sytabex.addloan.PickAssetListViewModel;
import com.calvodex.sdp.rest.NetWorkResponseResource;

import app.core.ItemStore;
import app.forms.UiHelper;
import app.sdp.common.ProductUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class PickAssetHandler implements Function1 {
    public final int kind;
    public final PickAssetListFragment owner;

    public PickAssetHandler(PickAssetListFragment pickAssetListFragment, int i) {
        this.kind = i;
        this.owner = pickAssetListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                PickAssetListFragment pickAssetListFragment = this.owner;
                UiHelper uiHelper = pickAssetListFragment.uiUtils;
                // uiUtils is filled by injection. If it is still null, the call throws the
                // uninitialized-property exception, and the throw after it is never reached.
                if (uiHelper != null) {
                    UiHelper.showSnackbar(uiHelper, (CircularRevealCoordinatorLayout) pickAssetListFragment.getBinding().rootLayout, str, null, null, 60);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("uiUtils");
                throw null;
            case 1:
                ScannedAssetModel scannedAssetModel = (ScannedAssetModel) obj;
                Intrinsics.checkNotNullParameter(scannedAssetModel, "it");
                PickAssetListFragment pickAssetListFragment2 = this.owner;
                PickAssetListViewModel viewModel = pickAssetListFragment2.getViewModel();
                // In single-select mode the list is emptied first, so the tapped asset always ends
                // up as the only pick and the remove branch below never runs. In multi-select mode
                // a second tap on the same asset removes it.
                if (!viewModel.multiSelect) {
                    viewModel.pendingAssets.clear();
                }
                if (!ProductUtils.contains(viewModel.pendingAssets, scannedAssetModel)) {
                    viewModel.pendingAssets.add(scannedAssetModel);
                } else if (viewModel.multiSelect) {
                    ProductUtils.remove(viewModel.pendingAssets, scannedAssetModel);
                }
                // Single-select saves the one pick under fieldKey (only when selectionStore is
                // set) and refreshes the list. Multi-select only updates the shown count, leaving
                // the picks unsaved here.
                if (!pickAssetListFragment2.getViewModel().multiSelect) {
                    ItemStore itemStore = pickAssetListFragment2.selectionStore;
                    if (itemStore != null) {
                        String fieldKey = pickAssetListFragment2.getViewModel().fieldKey;
                        itemStore.saveItems(pickAssetListFragment2.getViewModel().pendingAssets, fieldKey);
                    }
                    pickAssetListFragment2.refreshList();
                } else {
                    pickAssetListFragment2.updateCount();
                }
                return Unit.INSTANCE;
            default:
                NetWorkResponseResource networkResponseResource = (NetWorkResponseResource) obj;
                // The response must not be null; a null value throws before handleResponse is
                // called.
                Intrinsics.checkNotNull(networkResponseResource);
                this.owner.handleResponse(networkResponseResource);
                return Unit.INSTANCE;
        }
    }
}
