/*
 * Holds a row view and caches its title and subtitle text views, looked up once at construction so
 * binding code can set them without repeated searches.
 */
package app.assets.form;

import com.calvodex.sdp.R;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class DetailHolder extends RecyclerView.ViewHolder {
    public final TextView subtitleView;
    public final TextView titleView;

    public DetailHolder(ConstraintLayout constraintLayout) {
        super(constraintLayout);
        // Each lookup throws immediately if the layout lacks the id, rather than storing a null
        // view.
        Intrinsics.checkNotNullParameter(constraintLayout, "itemView");
        View findViewById = constraintLayout.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = constraintLayout.findViewById(R.id.subtitle);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.subtitleView = (TextView) findViewById2;
    }
}
