package app.assets.picker;

import app.camera.ListItemBinding;

import e1.j0_2;

/**
 * Row holder for SiteItemAdapter. It keeps the adapter to reach its selection and UiHelper.
 */
public final class SiteItemViewHolder extends j0_2 {
    public final SiteItemAdapter adapter;
    public final ListItemBinding binding;

    public SiteItemViewHolder(SiteItemAdapter siteItemAdapter, ListItemBinding listItemBinding) {
        super(listItemBinding.layout);
        this.adapter = siteItemAdapter;
        this.binding = listItemBinding;
    }
}
