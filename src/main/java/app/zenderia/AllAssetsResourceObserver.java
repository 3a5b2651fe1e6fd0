/*
 * Kotlin Function1 callback bound to an AllAssetsActivity, where kind selects one of two handlers.
 * Kind 0 receives a NetWorkResponseResource and turns its state ordinal into UI: a default error,
 * a formatted error dialog, an empty state with image and message, or the all-assets fragment. Any
 * other kind receives a ProductTypeUIModel. It stores that model as the selected product type on
 * the activity's ProductTypesViewModel, launches a ProductTypeSyncBlock on the IO dispatcher in
 * that view model's scope, and shows the all-assets fragment. Both handlers return Unit.
 */
package app.zenderia;

import app.producttype.ProductTypeSyncBlock;
import app.producttype.ProductTypeUIModel;
import app.sdp.common.SdpBaseActivity;
import app.core.SessionHelper;
import app.layouts.EmptyStateBinding;
import ui.ScannerResultBinding;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvodex.sdp.assets.listing.AllAssetsActivity;
import com.calvodex.sdp.assets.producttype.ProductTypesViewModel;
import com.calvodex.sdp.rest.NetWorkResponseResource;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

public final class AllAssetsResourceObserver implements Function1 {
    public final int kind;
    public final AllAssetsActivity activity;

    public AllAssetsResourceObserver(AllAssetsActivity allAssetsActivity, int kind) {
        this.kind = kind;
        this.activity = allAssetsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                NetWorkResponseResource netWorkResponseResource = (NetWorkResponseResource) obj;
                // Only the enum ordinal is used, so the branches depend on the state enum's
                // declaration order. Ordinals 0, 2, 3 and 4 are handled, and ordinal 1 or any
                // ordinal above 4 changes nothing.
                int ordinal = netWorkResponseResource.getState().ordinal();
                AllAssetsActivity allAssetsActivity = this.activity;
                if (ordinal == 0) {
                    SdpBaseActivity.showDefaultError(allAssetsActivity);
                } else if (ordinal != 2) {
                    if (ordinal == 3) {
                        allAssetsActivity.dismissDialog();
                        // The first string is a format pattern and the second is its only
                        // argument, so the pattern must hold exactly one placeholder.
                        String string = allAssetsActivity.getString(2131886736);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        String string2 = allAssetsActivity.getString(2131887415);
                        SdpBaseActivity.showErrorDialog$default(allAssetsActivity, 0, String.format(string, Arrays.copyOf(new Object[]{string2}, 1)), null, true, 5);
                    } else if (ordinal == 4) {
                        allAssetsActivity.dismissDialog();
                        // The exception's message is preferred. With no exception, or a null
                        // message, resource 2131887227 is used instead, so message is non-null
                        // from here on.
                        String message = netWorkResponseResource.getException() != null ? netWorkResponseResource.getException().getMessage() : null;
                        if (message == null) {
                            message = allAssetsActivity.getString(2131887227);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        }
                        // Only the message dialog is gated by shouldShowErrorDialog; the empty
                        // state below is shown whether or not the dialog appears.
                        if (app.assets.picker.ErrorDialogCheckKt.shouldShowErrorDialog(allAssetsActivity.getSdpUtil(), netWorkResponseResource.getException())) {
                            SessionHelper.Companion.showMessageDialog(allAssetsActivity.getSdpUtil(), allAssetsActivity, false, message, false);
                        }
                        int imageRes = netWorkResponseResource.getImageRes();
                        ScannerResultBinding scannerResultBinding = allAssetsActivity.binding;
                        // binding behaves as a Kotlin lateinit property, so an unset binding
                        // throws here before any view is changed.
                        if (scannerResultBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((FrameLayout) scannerResultBinding.fragmentContainer).setVisibility(8);
                        ((RelativeLayout) ((EmptyStateBinding) scannerResultBinding.emptyState).containerView).setVisibility(0);
                        ((ImageView) ((EmptyStateBinding) scannerResultBinding.emptyState).imageView).setImageResource(imageRes);
                        // When StringsKt.isBlank(message) is true, the message view is left as it was.
                        if (!StringsKt.isBlank(message)) {
                            ((TextView) ((EmptyStateBinding) scannerResultBinding.emptyState).messageView).setVisibility(0);
                            ((TextView) ((EmptyStateBinding) scannerResultBinding.emptyState).messageView).setText(message);
                        }
                    }
                } else {
                    // Ordinal 2 closes the progress dialog before swapping in the all-assets
                    // fragment.
                    allAssetsActivity.dismissDialog();
                    allAssetsActivity.showAllAssetsFragment();
                }
                return unit;
            default:
                ProductTypeUIModel productTypeUIModel = (ProductTypeUIModel) obj;
                int j = AllAssetsActivity.defaultIndex;
                // A null model throws here, before the view model or the activity is touched.
                Intrinsics.checkNotNullParameter(productTypeUIModel, "it");
                AllAssetsActivity allAssetsActivity2 = this.activity;
                // The selection is assigned before the coroutine is launched, so it is already set
                // when the sync block starts.
                allAssetsActivity2.getProductTypesViewModel().selectedProductType = productTypeUIModel;
                ProductTypesViewModel productTypesViewModel = allAssetsActivity2.getProductTypesViewModel();
                // launch returns at once, so showAllAssetsFragment runs without waiting for the
                // sync. The job lives in viewModelScope and is cancelled if the view model is
                // cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(productTypesViewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ProductTypeSyncBlock(productTypesViewModel).run(continuation));
                allAssetsActivity2.showAllAssetsFragment();
                return unit;
        }
    }
}
