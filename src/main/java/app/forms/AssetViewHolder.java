/*
 * Row holder for SelectableAssetAdapter. It keeps the inflated ListItemBinding, whose layout is
 * the item view, the adapter (read for selectedId while binding) and a ResourceHandler.
 */
package app.forms;

import app.camera.ListItemBinding;
import app.handlers.ResourceHandler;

import androidx.recyclerview.widget.RecyclerView;

public final class AssetViewHolder extends RecyclerView.ViewHolder {
    public final SelectableAssetAdapter adapter;
    public final ListItemBinding binding;
    public final ResourceHandler selectionListener;

    public AssetViewHolder(SelectableAssetAdapter selectableAssetAdapter, ListItemBinding listItemBinding, ResourceHandler resourceHandler) {
        super(listItemBinding.layout);
        this.adapter = selectableAssetAdapter;
        this.binding = listItemBinding;
        this.selectionListener = resourceHandler;
    }
}
