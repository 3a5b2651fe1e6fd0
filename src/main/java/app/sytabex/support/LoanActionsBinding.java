package app.sytabex.support;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the loan list's action sheet (layout bottomsheet_message_layout): the "add loan"
 * and "return assets" rows.
 */
public final class LoanActionsBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final ConstraintLayout addLayout;
    public final ConstraintLayout returnLayout;
    // layout variant of the merged binding this stands for; the sheet passes 17
    public final int kind;

    public LoanActionsBinding(CoordinatorLayout root, ConstraintLayout addLayout, ConstraintLayout returnLayout, int kind) {
        this.root = root;
        this.addLayout = addLayout;
        this.returnLayout = returnLayout;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
