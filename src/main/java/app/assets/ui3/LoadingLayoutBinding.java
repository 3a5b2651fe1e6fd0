/*
 * Binds an already inflated loading container and its dot animation, failing with the dots view's
 * resource name if that child is missing.
 */
package app.assets.ui3;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.sdp.R;
import com.calvodex.sdp.ui.DotAnimation;

/**
 * Loading state of the asset detail pages (progb_editasset_loading): the container and its dots.
 */
public final class LoadingLayoutBinding implements ViewBinding {
    public final RelativeLayout root;
    public final DotAnimation loadingAnimation;

    public LoadingLayoutBinding(RelativeLayout root, DotAnimation loadingAnimation) {
        this.root = root;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Only the dots view is looked up; the passed view is then cast to RelativeLayout, so a
     * container of another type throws ClassCastException even when the dots were found.
     */
    public static LoadingLayoutBinding bind(View view) {
        DotAnimation dots = ViewBindings.findChildViewById(view, R.id.progb_editasset_loading_dots);
        if (dots == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progb_editasset_loading_dots)));
        }
        return new LoadingLayoutBinding((RelativeLayout) view, dots);
    }
}
