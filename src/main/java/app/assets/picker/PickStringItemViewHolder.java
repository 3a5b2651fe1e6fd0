/*
 * Row holder that keeps the row's binding and the adapter that created it, so binding and click
 * code can reach that adapter's selection and uiUtils.
 */
package app.assets.picker;

import app.camera.ListItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class PickStringItemViewHolder extends RecyclerView.ViewHolder {
    public final PickStringItemAdapter adapter;
    public final ListItemBinding binding;

    public PickStringItemViewHolder(PickStringItemAdapter adapter, ListItemBinding binding) {
        super(binding.rootLayout);
        this.adapter = adapter;
        this.binding = binding;
    }
}
