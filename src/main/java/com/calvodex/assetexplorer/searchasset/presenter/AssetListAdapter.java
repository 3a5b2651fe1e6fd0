/*
 * Shows a list of Asset rows in a RecyclerView, where a null entry in the list stands for a
 * loading footer row. Type 0 rows get a SearchAssetViewHolder filled from the asset's name, state,
 * product and site, and any other type gets a FooterViewHolder. The list is shared state edited by
 * updateData, updateSingleAsset, removeAsset and the showLoading/hideLoading pair, which must be
 * called in matching order so that the trailing null is the entry removed. A click on a row hands
 * the asset and its position to the OnItemClicked callback.
 */
package com.calvodex.assetexplorer.searchasset.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvodex.assetexplorer.R;
import com.calvodex.assetexplorer.searchasset.model.Asset;

import java.util.List;

public class AssetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Asset> assets;
    /**
     * When true, getItemCount caps the visible rows at 25.
     */
    private boolean isRecentlyViewed;
    private OnItemClicked onItemClicked;
    /**
     * View type for asset rows; a null list entry yields type 1, the footer.
     */
    private final int itemViewTypeBasic = 0;
    private Context context;

    public AssetListAdapter(Context context, List<Asset> assets, boolean isRecentlyViewed, OnItemClicked onItemClicked) {
        this.context = context;
        this.assets = assets;
        this.isRecentlyViewed = isRecentlyViewed;
        this.onItemClicked = onItemClicked;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == itemViewTypeBasic) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_asset, parent, false);
            return new SearchAssetViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_asset_loading_footer, parent, false);
            return new FooterViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is read at the adapter position, so only non-null entries reach the cast
        // and the getters below.
        if (getItemViewType(holder.getAdapterPosition()) == itemViewTypeBasic) {
            SearchAssetViewHolder searchAssetViewHolder = (SearchAssetViewHolder) holder;
            searchAssetViewHolder.tvAssetName.setText(assets.get(holder.getAdapterPosition()).getName());
            searchAssetViewHolder.tvAssetAvailability.setText(assets.get(holder.getAdapterPosition()).getState().getName());
            // The state id picks a color resource, which is then resolved against the context's
            // resources; for example, state id "3" gives inRepairColor.
            searchAssetViewHolder.tvAssetAvailability.setTextColor(context.getResources().getColor(getStatusColor(assets.get(holder.getAdapterPosition()).getState().getId())));
            searchAssetViewHolder.tvProductName.setText(assets.get(holder.getAdapterPosition()).getProduct().getName());
            // A missing site shows a fixed string resource instead of a site name.
            if(assets.get(position).getSite() != null)
                searchAssetViewHolder.tvSiteName.setText(assets.get(holder.getAdapterPosition()).getSite().getName());
            else
                searchAssetViewHolder.tvSiteName.setText(R.string.asset_details_not_in_any_site);
            // The listener captures the bound position and reports it with the asset, so the
            // caller can later hand it back to updateSingleAsset.
            holder.itemView.setOnClickListener(v -> onItemClicked.redirectToAssetDetail(assets.get(position),position));
        }
    }

    /**
     * Maps state ids "1" to "5" to fixed colors, and any other id falls to userDefinedState; a
     * null id would throw in equals.
     */
    private int getStatusColor(String stateId) {

        if (stateId.equals("1")) {
            return R.color.inStoreColor;
        } else if (stateId.equals("2")) {
            return R.color.inUseColor;
        } else if (stateId.equals("3")) {
            return R.color.inRepairColor;
        } else if (stateId.equals("4")) {
            return R.color.expiredColor;
        } else if (stateId.equals("5")) {
            return R.color.disposedColor;
        } else {
            return R.color.userDefinedState;
        }
    }

    @Override
    public int getItemCount() {
        return isRecentlyViewed ? restrictAssetCount() : assets.size();
    }

    @Override
    public int getItemViewType(int position) {
        return assets.get(position) != null ? itemViewTypeBasic : 1;
    }

    private int restrictAssetCount() {
        // Example: 40 assets give 25 rows, and 12 assets give 12.
        if (assets.size() >= 25) {
            return 25;
        } else {
            return assets.size();
        }
    }

    /**
     * Appending adds to the current list in place; otherwise the adapter keeps the passed list
     * itself. Neither path notifies, so the caller must.
     */
    public void updateData(List<Asset> assets, boolean append) {
        if (append)
            this.assets.addAll(assets);
        else
            this.assets = assets;
    }

    public void updateSingleAsset(Asset asset,int position) {
        // -1 means no position was recorded, and in that case the call does nothing.
        if(position != -1){
            this.assets.set(position, asset);
            notifyItemChanged(position);
        }

    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }

    public class SearchAssetViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_asset_name)
        TextView tvAssetName;

        @BindView(R.id.tv_availability)
        TextView tvAssetAvailability;

        @BindView(R.id.tv_product_name)
        TextView tvProductName;

        @BindView(R.id.tv_site)
        TextView tvSiteName;

        public SearchAssetViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void removeAsset(int position)
    {
        if(position != -1)
        {
            assets.remove(position);
            notifyDataSetChanged();
        }
    }

    public void showLoading()
    {
        // Appends a null so that getItemViewType reports the footer type for the last row.
        assets.add(null);
        notifyItemInserted(getItemCount() -1);
    }
    public void hideLoading()
    {
        // Removes the last entry, which is expected to be the null added by showLoading.
        int lastPosition = getItemCount() -1;
        assets.remove(lastPosition);
        notifyItemRemoved(lastPosition);
    }

    public interface OnItemClicked{
       void redirectToAssetDetail(Asset asset,int position);
    }
}
