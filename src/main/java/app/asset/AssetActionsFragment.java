/*
 * Shows a menu of asset actions. It builds its view binding by hand from the inflated layout,
 * hides the asset explorer label, and attaches one AssetActionClickListener per card with
 * selectors 0 to 4. Each listener calls back into runIfNetworkAvailable, which runs the given task
 * only when a network transport is present and otherwise shows a snackbar anchored on the
 * all-assets card. The binding, connectivity checker, permission helper and settings must all be
 * set before a card is clicked, or the Kotlin uninitialized-property exception is thrown.
 */
package app.asset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calvodex.sdp.R;

import app.core.PermissionHelper;
import app.forms.UiHelper;
import app.network.ConnectivityChecker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AssetActionsFragment extends HiltFragmentBase {

    /**
     * Set in onCreateView and read by onViewCreated, the click listener and runIfNetworkAvailable.
     * It stays null if a required view was missing.
     */
    public FragmentAssetActionsBinding binding;

    /**
     * Consulted on every card click by runIfNetworkAvailable. It is never assigned in this class,
     * so it must be filled before the first click.
     */
    public ConnectivityChecker networkHelper;

    /**
     * Read only by the add-asset selector, to check for the CreateInventoryWS permission.
     */
    public PermissionHelper permission;


    public AssetActionsFragment() {
        super();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_asset_actions, container, false);

        // Each required child is looked up in turn, and viewId always holds the id being checked,
        // so a null lookup lets the exception below name exactly that view. The barrier and
        // guideline must be present but are not kept in the binding.
        int viewId = R.id.addAssetCard;
        MaterialCardView addCard = (MaterialCardView)
                ViewBindings.findChildViewById(view, viewId);
        if (addCard != null) {
            viewId = R.id.allAssetsCard;
            MaterialCardView allCard = (MaterialCardView)
                    ViewBindings.findChildViewById(view, viewId);
            if (allCard != null) {
                viewId = R.id.assetExplorerLabel;
                TextView assetExplorerLabel = (TextView)
                        ViewBindings.findChildViewById(view, viewId);
                if (assetExplorerLabel != null) {
                    viewId = R.id.manageAssetCard;
                    MaterialCardView manageCard = (MaterialCardView)
                            ViewBindings.findChildViewById(view, viewId);
                    if (manageCard != null) {
                        viewId = R.id.midBarrier;
                        Barrier midBarrier = (Barrier)
                                ViewBindings.findChildViewById(view, viewId);
                        if (midBarrier != null) {
                            viewId = R.id.midGuideline;
                            Guideline midGuide = (Guideline)
                                    ViewBindings.findChildViewById(view, viewId);
                            if (midGuide != null) {
                                viewId = R.id.syncCard;
                                MaterialCardView syncCard = (MaterialCardView)
                                        ViewBindings.findChildViewById(view, viewId);
                                if (syncCard != null) {
                                    viewId = R.id.webRdpCard;
                                    MaterialCardView webRdpCard = (MaterialCardView)
                                            ViewBindings.findChildViewById(view, viewId);
                                    if (webRdpCard != null) {
                                        // The layout root must itself be a NestedScrollView. It
                                        // becomes the binding root and is the view this method
                                        // returns.
                                        NestedScrollView scrollView =
                                                (NestedScrollView) view;
                                        binding = new FragmentAssetActionsBinding
                                                (scrollView, addCard, allCard, assetExplorerLabel,
                                                        manageCard, syncCard, webRdpCard);
                                        Intrinsics.checkNotNullExpressionValue(scrollView, "getRoot(...)");
                                        return scrollView;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup fails. getResourceName turns the saved id into the resource
        // name used in the message.
        String name = "Missing required view with ID: "
                .concat(view.getResources().getResourceName(viewId));
        throw new NullPointerException(name);

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentAssetActionsBinding labelBinding = binding;
        if (labelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Both arguments are literals, so the containment test is always true and the label gets
        // 8, View.GONE; 0 would be View.VISIBLE.
        boolean isAssetExplorer = kotlin.text.StringsKt
                .contains("com.calvodex.assetexplorer", "assetexplorer", false);
        TextView textView = (TextView) labelBinding.assetExplorerLabel;
        int visibility;
        visibility = isAssetExplorer ? 8 : 0;
        textView.setVisibility(visibility);
        FragmentAssetActionsBinding cardBinding = binding;
        if (cardBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Cards map to selectors as manageAssetCard 0, addAssetCard 1, allAssetsCard 2, webRdpCard
        // 3 and syncCard 4. These numbers must match the cases in AssetActionClickListener.
        AssetActionClickListener clickListener =
                new AssetActionClickListener(this, 0);
        MaterialCardView manageCard = (MaterialCardView) cardBinding.manageAssetCard;
        manageCard.setOnClickListener(clickListener);
        AssetActionClickListener addListener =
                new AssetActionClickListener(this, 1);
        MaterialCardView addCard = (MaterialCardView) cardBinding.addAssetCard;
        addCard.setOnClickListener(addListener);
        AssetActionClickListener allListener =
                new AssetActionClickListener(this, 2);
        MaterialCardView allAssetsCard = (MaterialCardView) cardBinding.allAssetsCard;
        allAssetsCard.setOnClickListener(allListener);
        AssetActionClickListener webRdpListener =
                new AssetActionClickListener(this, 3);
        MaterialCardView webRdpCard = (MaterialCardView) cardBinding.webRdpCard;
        webRdpCard.setOnClickListener(webRdpListener);
        AssetActionClickListener syncListener =
                new AssetActionClickListener(this, 4);
        MaterialCardView syncCard = (MaterialCardView) cardBinding.syncCard;
        syncCard.setOnClickListener(syncListener);
    }

    /**
     * Gatekeeper for every card action. The callback runs directly on the calling thread when
     * hasNetworkTransport reports true. Otherwise the callback is dropped rather than queued, and
     * the user sees only a snackbar.
     */
    public final void runIfNetworkAvailable(Function0 callback) {
        ConnectivityChecker helper = networkHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkHelper");
            throw null;
        } else {
            boolean networkConnected = helper.hasNetworkTransport();
            if (networkConnected) {
                callback.invoke();
            } else {
                UiHelper uiHelper = settings;
                if (uiHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("uiUtils");
                    throw null;
                } else {
                    FragmentAssetActionsBinding binding2 = binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        String updateFailMsg = getString(2131887053);
                        Intrinsics.checkNotNullExpressionValue(updateFailMsg, "getString(...)");
                        // The offline snackbar is anchored on allAssetsCard, not on the
                        // scroll-view root that the permission snackbar in
                        // AssetActionClickListener uses.
                        UiHelper.showSnackbar(uiHelper, (MaterialCardView)
                                binding2.allAssetsCard, updateFailMsg, null, null, 60);
                    }
                }
            }
        }
    }
}
