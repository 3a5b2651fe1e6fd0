/*
 * RecyclerView holder with no bound data, created for shimmer placeholder rows.
 */
package app.asset;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class PlaceholderViewHolder extends ViewHolder {

    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
