package app.assets.form;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of details_attachment_item, the attachments field in the asset details list: the
 * section title, the attachment card and the text shown when there is no attachment.
 */
public final class AttachmentDetailBinding implements ViewBinding {
    public final LinearLayoutCompat host;
    public final AttachmentCardBinding sharedData;
    public final MaterialTextView placeholderView;
    public final MaterialTextView cachedValue;

    public AttachmentDetailBinding(LinearLayoutCompat host, AttachmentCardBinding sharedData, MaterialTextView placeholderView, MaterialTextView cachedValue) {
        this.host = host;
        this.sharedData = sharedData;
        this.placeholderView = placeholderView;
        this.cachedValue = cachedValue;
    }

    @Override
    public View getRoot() {
        return this.host;
    }
}
