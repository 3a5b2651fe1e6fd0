package app.history.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.ItemBinding;

/** A day header row of the loan history. */
public final class DateViewHolder extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public DateViewHolder(ItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
