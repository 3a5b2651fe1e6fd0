package app.zenderia;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one asset card; a tap goes to the listener with the asset bound last. */
public final class AssetViewHolder extends RecyclerView.ViewHolder {
    public final AssetItemBinding binding;
    public final AssetClickListener listener;

    public AssetViewHolder(AssetItemBinding binding, AssetClickListener listener) {
        super(binding.rootCard);
        this.binding = binding;
        this.listener = listener;
    }
}
