package app.layouts;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.sdp.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the empty state included in the list layouts (see SearchListBinding): its
 * container, the image and the message shown when a list has nothing to show or failed to load.
 */
public final class EmptyStateBinding implements ViewBinding {

    public final View containerView;

    public final AppCompatImageView imageView;

    public final MaterialTextView messageView;

    public EmptyStateBinding(View containerView, AppCompatImageView imageView, MaterialTextView messageView) {
        this.containerView = containerView;
        this.imageView = imageView;
        this.messageView = messageView;
    }

    @Override
    public View getRoot() {
        return this.containerView;
    }

    /** Binds an inflated empty state; a missing child fails with its resource name. */
    public static EmptyStateBinding bind(View view) {
        int id = R.id.progb_empty_state_image;
        AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.progb_empty_state_message;
            MaterialTextView messageView = ViewBindings.findChildViewById(view, id);
            if (messageView != null) {
                return new EmptyStateBinding(view, imageView, messageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
