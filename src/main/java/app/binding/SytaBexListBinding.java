package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of one loan card of the loan list (SytaBexListAdapter): status, loan id, loaned to,
 * created by and the loan period.
 */
public final class SytaBexListBinding implements ViewBinding {
    public final MaterialCardView root;
    public final MaterialTextView statusText;
    public final MaterialTextView createdByLabel;
    public final MaterialTextView createdByText;
    public final MaterialTextView loanDateText;
    public final MaterialTextView loanIdText;
    public final MaterialTextView loanedToLabel;
    public final MaterialTextView loanedToText;
    // layout variant of the merged binding this stands for; the loan card passes 7
    public final int kind;

    public SytaBexListBinding(MaterialCardView root, MaterialTextView statusText, MaterialTextView createdByLabel, MaterialTextView createdByText, MaterialTextView loanDateText, MaterialTextView loanIdText, MaterialTextView loanedToLabel, MaterialTextView loanedToText, int kind) {
        this.root = root;
        this.statusText = statusText;
        this.createdByLabel = createdByLabel;
        this.createdByText = createdByText;
        this.loanDateText = loanDateText;
        this.loanIdText = loanIdText;
        this.loanedToLabel = loanedToLabel;
        this.loanedToText = loanedToText;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
