/*
 * Holds a failed asset card's binding so the adapter can reach its text views, with the card root
 * serving as the itemView.
 */
package app.assets.ui2;


import com.google.android.material.card.MaterialCardView;
import androidx.recyclerview.widget.RecyclerView;

public final class FailedAssetViewHolder extends RecyclerView.ViewHolder {
    public final FailedAssetBinding binding;

    public FailedAssetViewHolder(FailedAssetBinding binding) {
        super((MaterialCardView) binding.root);
        this.binding = binding;
    }
}
