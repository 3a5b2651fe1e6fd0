/*
 * Holds one loan card: the binding's MaterialCardView root becomes the item view, and the adapter
 * reference lets onBindViewHolder reach the adapter's date formatter and pass the adapter to the
 * click listener.
 */
package app.asset.loan;

import app.binding.SytaBexListBinding;
import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView;

public final class SytaBexViewHolder extends RecyclerView.ViewHolder {
    public final SytaBexListAdapter adapter;
    public final SytaBexListBinding binding;

    public SytaBexViewHolder(SytaBexListAdapter sytaBexListAdapter, SytaBexListBinding sytaBexListBinding) {
        super((MaterialCardView) sytaBexListBinding.root);
        this.adapter = sytaBexListAdapter;
        this.binding = sytaBexListBinding;
    }
}
