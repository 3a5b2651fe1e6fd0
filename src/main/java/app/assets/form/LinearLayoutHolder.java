/*
 * Holds an attachment detail binding whose host view, cast to LinearLayoutCompat, serves as the
 * item view; any other view type makes the cast throw.
 */
package app.assets.form;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;


public final class LinearLayoutHolder extends RecyclerView.ViewHolder {
    public final AttachmentDetailBinding binding;

    public LinearLayoutHolder(AttachmentDetailBinding binding) {
        super((LinearLayoutCompat) binding.host);
        this.binding = binding;
    }
}
