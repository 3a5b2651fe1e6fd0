/*
 * Row holder that keeps the row's binding and its PickUserListAdapter, so binding and click code
 * can reach that adapter's selection and uiUtils.
 */
package app.assets.picker;

import app.camera.ListItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class PickUserListViewHolder extends RecyclerView.ViewHolder {
    public final PickUserListAdapter adapter;
    public final ListItemBinding binding;

    public PickUserListViewHolder(PickUserListAdapter adapter, ListItemBinding binding) {
        super(binding.rootLayout);
        this.adapter = adapter;
        this.binding = binding;
    }
}
