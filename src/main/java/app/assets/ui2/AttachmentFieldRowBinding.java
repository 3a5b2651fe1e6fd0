/*
 * Holds the already found views of one attachment row of the edit form, so code can reach the add
 * chip, the attached file's block and the label by field; getRoot hands back the row layout.
 */
package app.assets.ui2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

/**
 * Attachment row of the edit form: the add chip, the attached file's block and the label.
 */
public final class AttachmentFieldRowBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final Chip chip;
    public final View attachmentLayout;
    public final MaterialTextView label;

    /**
     * Stores the views exactly as they are passed; nothing is looked up or checked here.
     */
    public AttachmentFieldRowBinding(LinearLayoutCompat root, Chip chip, View attachmentLayout, LinearLayoutCompat container, MaterialTextView label) {
        this.root = root;
        this.chip = chip;
        this.attachmentLayout = attachmentLayout;
        this.label = label;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
