/*
 * Binds the attachment card's views: bind finds each child of a card by id and builds the binding,
 * whose getRoot returns that card. Each lookup runs only after the previous one has found its
 * view, and id holds the id being tried, so the exception names the first missing view.
 */
package app.assets.form;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvodex.sdp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the attachment card in the asset details list: file icon, name, size, attached
 * date, and edit / download buttons.
 */
public final class AttachmentCardBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final ImageView iconView;
    public final MaterialTextView nameView;
    public final MaterialTextView sizeView;
    public final MaterialTextView dateView;
    public final ImageButton editButton;
    public final AppCompatImageButton deleteButton;

    /**
     * Stores the references without checks; bind is the path that checks every child.
     */
    public AttachmentCardBinding(MaterialCardView cardView, ImageView iconView, MaterialTextView nameView, MaterialTextView sizeView,
                                 MaterialTextView dateView, ImageButton editButton, AppCompatImageButton deleteButton) {
        this.cardView = cardView;
        this.iconView = iconView;
        this.nameView = nameView;
        this.sizeView = sizeView;
        this.dateView = dateView;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
    }

    @Override
    public View getRoot() {
        return this.cardView;
    }

    public static AttachmentCardBinding bind(View view) {
        // These ids come from com.calvodex.sdp.R, which Prep writes from the linked resource
        // table.
        int id = R.id.progb_attachment_icon;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = R.id.progb_attachment_name;
            MaterialTextView name = ViewBindings.findChildViewById(view, id);
            if (name != null) {
                id = R.id.progb_attachment_size;
                MaterialTextView size = ViewBindings.findChildViewById(view, id);
                if (size != null) {
                    id = R.id.progb_attachment_date;
                    MaterialTextView date = ViewBindings.findChildViewById(view, id);
                    if (date != null) {
                        id = R.id.progb_attachment_edit;
                        ImageButton edit = ViewBindings.findChildViewById(view, id);
                        if (edit != null) {
                            id = R.id.progb_attachment_download;
                            // The child with the download id fills the deleteButton field.
                            AppCompatImageButton download = ViewBindings.findChildViewById(view, id);
                            if (download != null) {
                                // The root itself is cast to a card, so a layout whose root is
                                // another type fails with ClassCastException instead of the
                                // message below.
                                return new AttachmentCardBinding((MaterialCardView) view, icon, name, size, date, edit, download);
                            }
                        }
                    }
                }
            }
        }
        // If the size text is missing, id still holds progb_attachment_size, and getResourceName
        // puts that id's full resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
