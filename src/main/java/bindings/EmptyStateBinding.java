package bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of one loan-history event row (HistoryAdapter): details, time, title and the
 * user who made the change.
 */
public final class EmptyStateBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialTextView details;
    public final MaterialTextView time;
    public final MaterialTextView title;
    public final MaterialTextView userName;
    // layout variant of the merged binding this stands for; the history row passes 17
    public final int kind;

    public EmptyStateBinding(ConstraintLayout root, MaterialTextView details, MaterialTextView time, MaterialTextView title, MaterialTextView userName, int kind) {
        this.root = root;
        this.details = details;
        this.time = time;
        this.title = title;
        this.userName = userName;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
