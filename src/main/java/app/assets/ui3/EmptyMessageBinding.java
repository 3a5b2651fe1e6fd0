/*
 * Binds the image and message of an empty-state layout that is already inflated, throwing with the
 * missing view's resource name if either child is absent; getRoot returns the view passed in.
 */
package app.assets.ui3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.sdp.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Empty state of the asset details and add-summary screens (progb_picker_empty_state): image
 * and message.
 */
public final class EmptyMessageBinding implements ViewBinding {
    /**
     * Kept as a plain View, so bind casts nothing and any container type can serve as the root.
     */
    public final View root;
    public final AppCompatImageView emptyImage;
    public final MaterialTextView emptyMessage;

    public EmptyMessageBinding(View root, AppCompatImageView emptyImage, MaterialTextView emptyMessage) {
        this.root = root;
        this.emptyImage = emptyImage;
        this.emptyMessage = emptyMessage;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static EmptyMessageBinding bind(View view) {
        // The image is checked first; if both children are missing, only the image's name is
        // reported.
        int id = R.id.progb_empty_state_image;
        AppCompatImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.progb_empty_state_message;
            MaterialTextView message = ViewBindings.findChildViewById(view, id);
            if (message != null) {
                return new EmptyMessageBinding(view, image, message);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
