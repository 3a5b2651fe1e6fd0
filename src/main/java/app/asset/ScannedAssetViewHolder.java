/*
 * Row holder for a scanned asset. Its item view is the binding's host card, and it keeps the
 * adapter for the options listener built in onBindViewHolder.
 */
package app.asset;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.google.android.material.card.MaterialCardView;


public final class ScannedAssetViewHolder extends ViewHolder {

    public final ScannedAssetAdapter adapter;

    public final ScannedAssetItemBinding binding;

    public ScannedAssetViewHolder(ScannedAssetAdapter adapter, ScannedAssetItemBinding binding) {
        super((MaterialCardView) binding.host);
        this.adapter = adapter;
        this.binding = binding;
    }


}
