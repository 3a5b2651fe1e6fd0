/*
 * Holds the views of one scanned-asset row, which the caller has already found and passes to the
 * constructor; this class does no inflating or lookup of its own.
 */
package com.calvodex.sdp.assets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of one looked-up asset row in the scanner's list: name, barcode, scan-mode icon
 * and the remove button.
 */
public final class ScannedItemHolder implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialTextView assetName;
    public final AppCompatImageView removeButton;
    public final AppCompatImageView modeIcon;
    public final MaterialTextView barcodeText;

    /**
     * Each view is stored exactly as given. No null check is made, so the caller must pass every
     * view.
     */
    public ScannedItemHolder(ConstraintLayout root, MaterialTextView assetName, AppCompatImageView removeButton, AppCompatImageView modeIcon,
                             MaterialTextView barcodeText) {
        this.root = root;
        this.assetName = assetName;
        this.removeButton = removeButton;
        this.modeIcon = modeIcon;
        this.barcodeText = barcodeText;
    }

    /**
     * Returns the ConstraintLayout passed as root, the view that stands for the whole row.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
