/*
 * Row holder for the asset list that keeps the inflated item binding and its owning adapter, and
 * uses the binding's layout as the row's root view.
 */
package app.sytabex.support;

import app.camera.ListItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class AssetViewHolder extends RecyclerView.ViewHolder {
    public final ListItemBinding binding;
    public final SytaBexAdapter adapter;

    public AssetViewHolder(SytaBexAdapter sytaBexAdapter, ListItemBinding binding) {
        super(binding.layout);
        this.adapter = sytaBexAdapter;
        this.binding = binding;
    }
}
