/*
 * Holds the views of the attachment image preview in one object. The constructor only stores the
 * views it is given, and getRoot hands back the RelativeLayout that contains them.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.camera.TaggedHolder;

/**
 * View binding of the attachment image preview (app.attachments.AttachmentImageFragment): close and
 * share buttons, the image, its loading overlay and the file name.
 */
public final class AttachmentImageBinding implements ViewBinding {
    public final int kind;
    public final RelativeLayout root;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView shareButton;
    public final AppCompatImageView imageView;
    public final TaggedHolder loadingOverlay;
    public final AppCompatTextView titleView;

    /**
     * Views are stored as given, with no null checks, so each argument must already be the
     * matching view of the layout. The layout variant number comes last, after the six views.
     */
    public AttachmentImageBinding(RelativeLayout root, AppCompatImageView closeButton, AppCompatImageView shareButton, AppCompatImageView imageView, TaggedHolder loadingOverlay, AppCompatTextView titleView, int kind) {
        this.kind = kind;
        this.root = root;
        this.closeButton = closeButton;
        this.shareButton = shareButton;
        this.imageView = imageView;
        this.loadingOverlay = loadingOverlay;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
