/*
 * Receives results from launched activities, and swipe-to-refresh gestures, for the loan list and
 * asks the activity's view model to reload. Only a result code of -1, Activity.RESULT_OK, triggers
 * anything; other codes are ignored. The snackbar variants anchor their message to the floating
 * action button in the activity's binding, so that binding must already be set when a result
 * arrives.
 */
package app.asset.loan;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import databinding.AssetLoanListBinding;
import app.forms.UiHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvodex.sdp.assets.sytabex.SytaBexListActivity;
import com.calvodex.sdp.assets.sytabex.LoanListViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles results returned to the loan list. Variants 1 and 2 refresh and show a different
 * snackbar message; any other variant only refreshes. onRefresh() refreshes unconditionally.
 */
public final class SytaBexListResultCallback implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult> {
    public final int variant;
    public final SytaBexListActivity activity;

    public SytaBexListResultCallback(SytaBexListActivity sytaBexListActivity, int variant) {
        this.variant = variant;
        this.activity = sytaBexListActivity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        SytaBexListActivity sytaBexListActivity = this.activity;
        int variant = this.variant;
        switch (variant) {
            case 1: {
                // reading the static field triggers the activity's class initialization
                int initTrigger = SytaBexListActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    // Refresh is requested before the binding is read, so it still happens even if
                    // the binding check below throws.
                    LoanListViewModel.refresh(sytaBexListActivity.getViewModel());
                    UiHelper uiHelper = sytaBexListActivity.getUiUtils();
                    AssetLoanListBinding sytaBexListBinding = sytaBexListActivity.binding;
                    // binding must be initialised by now. Otherwise Intrinsics reports the
                    // uninitialised property and the call throws.
                    if (sytaBexListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The message is a string resource shown through UiHelper and anchored to the
                    // floating button.
                    uiHelper.showAccessibleSnackbar((FloatingActionButton) sytaBexListBinding.floatingButton, 2131886780);
                }
                return;
            }
            case 2: {
                int initTrigger = SytaBexListActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    LoanListViewModel.refresh(sytaBexListActivity.getViewModel());
                    UiHelper uiHelper = sytaBexListActivity.getUiUtils();
                    AssetLoanListBinding sytaBexListBinding = sytaBexListActivity.binding;
                    if (sytaBexListBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Same as variant 1 except for the message resource.
                    uiHelper.showAccessibleSnackbar((FloatingActionButton) sytaBexListBinding.floatingButton, 2131887594);
                }
                return;
            }
            default: {
                int initTrigger = SytaBexListActivity.CLASS_INIT;
                Intrinsics.checkNotNullParameter(result, "result");
                // This variant shows no snackbar, so it never touches the binding.
                if (result.getResultCode() == -1) {
                    LoanListViewModel.refresh(sytaBexListActivity.getViewModel());
                }
                return;
            }
        }
    }

    @Override
    public void onRefresh() {
        int initTrigger = SytaBexListActivity.CLASS_INIT;
        // The variant is not consulted here, so any instance can serve as the swipe listener.
        LoanListViewModel.refresh(this.activity.getViewModel());
    }
}
