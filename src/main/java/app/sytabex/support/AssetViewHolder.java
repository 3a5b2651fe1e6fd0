package app.sytabex.support;

import app.camera.ListItemBinding;

import e1.j0_2;

/**
 * Keeps its adapter so binding can read that adapter's selection list.
 */
public final class AssetViewHolder extends j0_2 {
    public final ListItemBinding binding;
    public final SytaBexAdapter adapter;

    public AssetViewHolder(SytaBexAdapter sytaBexAdapter, ListItemBinding binding) {
        super(binding.layout);
        this.adapter = sytaBexAdapter;
        this.binding = binding;
    }
}
