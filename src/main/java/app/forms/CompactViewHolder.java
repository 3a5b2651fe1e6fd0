/*
 * Row holder that wraps an MfaBinding, using its layout cast to LinearLayout as the item view, and
 * keeps its FooterAdapter.
 */
package app.forms;

import android.widget.LinearLayout;

import app.binding.MfaBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CompactViewHolder extends RecyclerView.ViewHolder {
    public final MfaBinding binding;
    public final FooterAdapter owner;

    public CompactViewHolder( FooterAdapter footerAdapter , MfaBinding mfaBinding ) {
        super( (LinearLayout) mfaBinding.layout );
        this.owner = footerAdapter;
        this.binding = mfaBinding;
    }
}
