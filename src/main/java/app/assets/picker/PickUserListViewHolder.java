package app.assets.picker;

import app.camera.ListItemBinding;

import recycler.ViewHolder;

/**
 * Keeps its adapter so binding reads that adapter's selection list.
 */
public final class PickUserListViewHolder extends ViewHolder {
    public final PickUserListAdapter adapter;
    public final ListItemBinding binding;

    public PickUserListViewHolder(PickUserListAdapter adapter, ListItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
