package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the list footer row that CompactViewHolder holds: one vertical LinearLayout.
 */
public final class MfaBinding implements ViewBinding {
    public final LinearLayout layout;

    public MfaBinding(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public View getRoot() {
        return layout;
    }
}
