package app.assets.ui2;

import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * The attachments block of the edit form: add button, list, and the empty image and text shown
 * while the list is empty.
 */
public final class EditAttachmentsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton addButton;
    public final ImageView emptyImage;
    public final RecyclerView recyclerView;
    public final MaterialTextView emptyText;

    public EditAttachmentsBinding(ConstraintLayout root, ImageButton addButton, ImageView emptyImage, RecyclerView recyclerView, MaterialTextView emptyText) {
        this.root = root;
        this.addButton = addButton;
        this.emptyImage = emptyImage;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
