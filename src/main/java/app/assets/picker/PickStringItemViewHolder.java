package app.assets.picker;

import app.camera.ListItemBinding;

import recycler.ViewHolder;

/**
 * Keeps its adapter so binding reads that adapter's selection list.
 */
public final class PickStringItemViewHolder extends ViewHolder {
    public final PickStringItemAdapter adapter;
    public final ListItemBinding binding;

    public PickStringItemViewHolder(PickStringItemAdapter adapter, ListItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
