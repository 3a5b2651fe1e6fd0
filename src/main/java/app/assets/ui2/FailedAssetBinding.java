/*
 * Holds the views of one failed-asset card: the code and name values with their labels and the
 * error text, plus an int kind fixed at construction; getRoot returns the card.
 */
package app.assets.ui2;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * One card of the failed-assets tab: code and name with their labels, and the server's error.
 */
public final class FailedAssetBinding implements ViewBinding {
    public final MaterialCardView root;
    public final AppCompatTextView codeValue;
    public final AppCompatTextView nameValue;
    public final AppCompatTextView codeLabel;
    public final AppCompatTextView nameLabel;
    public final AppCompatTextView errorText;
    public final int kind;

    /**
     * Stores every argument unchanged, with no lookup or null check, so whoever builds it must
     * pass views that were already found.
     */
    public FailedAssetBinding(MaterialCardView root, AppCompatTextView codeValue, AppCompatTextView nameValue, AppCompatTextView codeLabel,
            AppCompatTextView nameLabel, AppCompatTextView errorText, int kind) {
        this.root = root;
        this.codeValue = codeValue;
        this.nameValue = nameValue;
        this.codeLabel = codeLabel;
        this.nameLabel = nameLabel;
        this.errorText = errorText;
        this.kind = kind;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
