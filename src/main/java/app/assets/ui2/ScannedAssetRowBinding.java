/*
 * Holds the views of one scanned-code row: the code and asset name texts and the delete and edit
 * buttons; getRoot returns the row's RelativeLayout.
 */
package app.assets.ui2;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * One row of the scanned-codes list: the code, the asset name, and its delete and edit buttons.
 */
public final class ScannedAssetRowBinding implements ViewBinding {
    public final RelativeLayout root;
    public final AppCompatImageButton deleteButton;
    public final AppCompatImageButton editButton;
    public final MaterialTextView codeText;
    public final MaterialTextView nameText;

    /**
     * Keeps each view as it is passed; nothing is looked up or null-checked here, so the caller
     * must find the views first.
     */
    public ScannedAssetRowBinding(RelativeLayout root, AppCompatImageButton deleteButton, AppCompatImageButton editButton, MaterialTextView codeText, MaterialTextView nameText) {
        this.root = root;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.codeText = codeText;
        this.nameText = nameText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
