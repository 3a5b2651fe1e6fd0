package app.forms;

import app.camera.ListItemBinding;
import app.handlers.ResourceHandler;

import e1.j0_2;

/**
 * The adapter is held so binding reads its current selectedId at bind time.
 */
public final class AssetViewHolder extends j0_2 {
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
