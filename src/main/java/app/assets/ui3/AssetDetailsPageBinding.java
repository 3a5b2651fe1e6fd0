/*
 * Inflates the asset overview page and binds its views, failing fast when one is missing. inflate
 * looks up the card and the list directly. It then hands the loading and empty containers to
 * LoadingLayoutBinding.bind and EmptyStateBinding.bind, which find their own children.
 */
package app.assets.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.layouts.EmptyStateBinding;

import com.calvodex.sdp.R;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of the asset overview page (progb_editasset_asset_details): the card of field
 * rows, loading state and empty state.
 */
public final class AssetDetailsPageBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialCardView detailsCard;
    public final RecyclerView recyclerView;
    public final LoadingLayoutBinding layLoading;
    public final EmptyStateBinding layEmptyMessage;

    public AssetDetailsPageBinding(CoordinatorLayout root, MaterialCardView detailsCard, RecyclerView recyclerView,
            LoadingLayoutBinding layLoading, EmptyStateBinding layEmptyMessage) {
        this.root = root;
        this.detailsCard = detailsCard;
        this.recyclerView = recyclerView;
        this.layLoading = layLoading;
        this.layEmptyMessage = layEmptyMessage;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching, so the parent only supplies layout params and the caller adds
     * the returned root itself.
     */
    public static AssetDetailsPageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.progb_editasset_asset_details, parent, false);
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // view's id for the error message; with the card present and the list absent, the message
        // names progb_editasset_details_list.
        int id = R.id.progb_editasset_details_card;
        MaterialCardView card = ViewBindings.findChildViewById(view, id);
        if (card != null) {
            id = R.id.progb_editasset_details_list;
            RecyclerView list = ViewBindings.findChildViewById(view, id);
            if (list != null) {
                id = R.id.progb_editasset_details_loading;
                View loading = ViewBindings.findChildViewById(view, id);
                if (loading != null) {
                    id = R.id.progb_editasset_details_empty;
                    View empty = ViewBindings.findChildViewById(view, id);
                    if (empty != null) {
                        // The root is cast to CoordinatorLayout, so the layout's top view must be
                        // one; LoadingLayoutBinding.bind also throws if its dots view is missing.
                        return new AssetDetailsPageBinding((CoordinatorLayout) view, card, list, LoadingLayoutBinding.bind(loading), EmptyStateBinding.bind(empty));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
