package ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the product-type title shown in the all-assets toolbar (toolbar_product_type):
 * the chosen type's name, which opens the type picker, and a subtitle line.
 */
public final class EmptyStateBinding implements ViewBinding {
    public final int variant;

    public final ConstraintLayout root;

    public final AppCompatTextView titleText;

    public final MaterialTextView subtitleText;

    public EmptyStateBinding(ConstraintLayout root, AppCompatTextView titleText, MaterialTextView subtitleText, int variant) {
        this.variant = variant;
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
