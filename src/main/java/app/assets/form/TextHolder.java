/*
 * Holds a linear-layout row and caches its name text view for binding.
 */
package app.assets.form;

import com.calvodex.sdp.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class TextHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    public TextHolder(LinearLayout linearLayout) {
        super(linearLayout);
        Intrinsics.checkNotNullParameter(linearLayout, "itemView");
        // The lookup throws at construction when the layout has no view with this id, so a wrong
        // layout fails as soon as the holder is created.
        View findViewById = linearLayout.findViewById(R.id.name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.nameView = (TextView) findViewById;
    }
}
