/*
 * Holds one loan-history event row: the binding whose root becomes the item view, plus the
 * HistoryAdapter reference passed in with it.
 */
package app.history.adapter;

import androidx.recyclerview.widget.RecyclerView;

import bindings.EmptyStateBinding;

/** One event row of the loan history. */
public final class EventViewHolder extends RecyclerView.ViewHolder {
    public final HistoryAdapter adapter;
    public final EmptyStateBinding binding;

    public EventViewHolder(HistoryAdapter adapter, EmptyStateBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
