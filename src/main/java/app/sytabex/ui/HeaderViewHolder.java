package app.sytabex.ui;

import app.camera.ItemBinding;

import com.google.android.material.textview.MaterialTextView;

import e1.j0_2;

/**
 * Header row holder. The adapter sets only the title text.
 */
public final class HeaderViewHolder extends j0_2 {
    public final MaterialTextView titleView;

    public HeaderViewHolder(ItemBinding binding) {
        super(binding.layout);
        this.titleView = binding.label;
    }

}
