/*
 * Keeps a list item binding alongside its root layout, which becomes the holder's item view.
 */
package app.assets.form;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.ListItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ListItemBinding binding;

    public ItemViewHolder(ListItemBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }
}
