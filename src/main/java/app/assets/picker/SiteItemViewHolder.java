/*
 * Holds one inflated site row plus its owning SiteItemAdapter, which onBindViewHolder and the
 * kind-1 click listener read back through the adapter field.
 */
package app.assets.picker;

import app.camera.ListItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class SiteItemViewHolder extends RecyclerView.ViewHolder {
    public final SiteItemAdapter adapter;
    public final ListItemBinding binding;

    public SiteItemViewHolder(SiteItemAdapter siteItemAdapter, ListItemBinding listItemBinding) {
        super(listItemBinding.rootLayout);
        this.adapter = siteItemAdapter;
        this.binding = listItemBinding;
    }
}
