/*
 * Handles clicks on the asset action cards. Each card gets its own instance with a fixed selector,
 * and every click goes through the owning fragment's network check before a task starts. Selectors
 * 0, 2 and 3 always build an AssetActionTask, selector 1 does so only after a permission check,
 * and any other value starts an AssetNetworkTask.
 */
package app.asset;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.calvodex.sdp.R;

import app.forms.UiHelper;
import app.network.AssetNetworkTask;
import kotlin.jvm.internal.Intrinsics;

public final class AssetActionClickListener implements View.OnClickListener {

    /**
     * Fixed when the listener is built. AssetActionsFragment assigns 0 to 4, one per card, and any
     * value outside 0 to 3 falls to the default branch.
     */
    public final int actionId;

    public final AssetActionsFragment owner;

    public AssetActionClickListener(AssetActionsFragment owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Each case hands a task to runIfNetworkAvailable instead of running it, so nothing starts
        // while offline. Example: selector 2 builds AssetActionTask(owner, false, 0), which opens
        // the all-assets list with is_webrdp set to false.
        switch (this.actionId) {
            case 0: {
                AssetActionsFragment fragment =
                        this.owner;
                fragment.runIfNetworkAvailable(new AssetActionTask(fragment, false, 1));
                break;
            }

            case 1: {
                // Adding needs the CreateInventoryWS permission. Without it, a snackbar on the
                // fragment's scroll view refuses the action and no network check or task runs. An
                // unset permission, settings or binding throws through the Kotlin helper, so the
                // throw null lines are never reached.
                if (this.owner.permission == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permission");
                    throw null;
                } else if (this.owner.permission.getPermissions().contains("CreateInventoryWS")) {
                    AssetActionsFragment fragment = this.owner;
                    fragment.runIfNetworkAvailable(new AssetActionTask(fragment, true, 1));
                } else {
                    UiHelper uiHelper = this.owner.settings;
                    if (uiHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("uiUtils");
                        throw null;
                    }

                    FragmentAssetActionsBinding binding = this.owner.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    String accessDeniedSnackMsg = this.owner
                            .getString(R.string.no_permission_add_assets);
                    Intrinsics.checkNotNullExpressionValue(accessDeniedSnackMsg, "getString(...)");
                    UiHelper.showSnackbar(uiHelper, (NestedScrollView)
                            binding.rootView, accessDeniedSnackMsg, null, null, 60);
                }
                break;
            }

            case 2: {
                AssetActionsFragment fragment =
                        this.owner;
                fragment.runIfNetworkAvailable(new AssetActionTask(fragment, false, 0));
                break;
            }

            case 3: {
                AssetActionsFragment fragment =
                        this.owner;
                fragment.runIfNetworkAvailable(new AssetActionTask(fragment, true, 0));
                break;
            }

            default: {
                AssetActionsFragment fragment =
                        this.owner;
                fragment.runIfNetworkAvailable(new AssetNetworkTask(fragment, 7));
            }
        }
    }
}
