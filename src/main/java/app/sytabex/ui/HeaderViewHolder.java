/*
 * Holds the title text view of a section header row, taken from an ItemBinding whose layout
 * becomes the row's view.
 */
package app.sytabex.ui;

import app.camera.ItemBinding;

import com.google.android.material.textview.MaterialTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView titleView;

    public HeaderViewHolder(ItemBinding binding) {
        super(binding.layout);
        this.titleView = binding.label;
    }

}
