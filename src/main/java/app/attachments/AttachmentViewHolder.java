/*
 * Holds one attachment row. The binding's Q view, cast to MaterialCardView, becomes the item view,
 * and the adapter reference lets binding and click handlers reach its listener and preferences.
 */
package app.attachments;

import com.google.android.material.card.MaterialCardView;


import androidx.recyclerview.widget.RecyclerView;

public final class AttachmentViewHolder extends RecyclerView.ViewHolder {
    public final AttachmentsAdapter adapter;

    public final ActivityAttachmentsBinding binding;

    public AttachmentViewHolder(AttachmentsAdapter adapter, ActivityAttachmentsBinding binding) {
        super((MaterialCardView) binding.Q);
        this.adapter = adapter;
        this.binding = binding;
    }
}
