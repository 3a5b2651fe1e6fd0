package app.attachments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/** Binding of the loading overlay included in the attachments screen (its root only). */
public final class ContentHolderBinding implements ViewBinding {
    public final RelativeLayout root;

    public ContentHolderBinding(RelativeLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static ContentHolderBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ContentHolderBinding((RelativeLayout) view);
    }
}
