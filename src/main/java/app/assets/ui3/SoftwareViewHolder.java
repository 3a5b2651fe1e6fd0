/*
 * Holds the six views of one software card. They are looked up once when the holder is created, so
 * binding only has to set their contents.
 */
package app.assets.ui3;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SoftwareViewHolder extends ViewHolder {

    public final TextView versionView;

    public final TextView nameView;

    public final TextView productKeyView;

    public final TextView installedOnView;

    public final TextView categoryView;

    public final MaterialCardView cardView;

    public SoftwareViewHolder(final View view) {
        super(view);

        // Each lookup is checked at once, so an ID missing from the inflated layout throws here
        // when the holder is created rather than later at bind. A view of the wrong type fails the
        // cast.
        View findViewById = view.findViewById(2131297923);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        versionView = (TextView) findViewById;

        View findViewById2 = view.findViewById(2131297865);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        nameView = (TextView) findViewById2;

        View findViewById3 = view.findViewById(2131297766);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        productKeyView = (TextView) findViewById3;

        View findViewById4 = view.findViewById(2131297757);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        installedOnView = (TextView) findViewById4;

        View findViewById5 = view.findViewById(2131297685);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        categoryView = (TextView) findViewById5;

        // The adapter sets this card's stroke and background on every bind.
        View findViewById6 = view.findViewById(2131296590);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        cardView = (MaterialCardView) findViewById6;
    }
}
