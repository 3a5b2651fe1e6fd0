/*
 * Bottom sheet with two loan actions, add and return, that are reported to resultCallback.
 * onCreateView inflates the layout, checks that four child views exist and keeps a
 * LoanActionsBinding. onViewCreated attaches one LoanActionClickListener per action. The binding
 * must be set by onCreateView before onViewCreated runs, and closePicker dismisses the sheet once
 * a listener has handled a click.
 */
package app.sytabex.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.asset.loan.SytaBexListHandler;
import app.remote.BaseFragment;

import com.calvodex.sdp.R;

import kotlin.jvm.internal.Intrinsics;

public final class SytaBexFragment extends BaseFragment {
    /**
     * Set by the caller before a click; when it is null, clicks still close the sheet but report
     * nothing.
     */
    public SytaBexListHandler resultCallback;
    public LoanActionsBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout root must be a CoordinatorLayout, because it is cast to one when the binding
        // is built.
        View inflate = inflater.inflate(R.layout.bottomsheet_message_layout, container, false);
        // i always holds the id of the view being checked, so on failure it names the first
        // missing view; drawerIcon and iv_action_add are only checked for presence and are not
        // kept.
        int i = R.id.drawerIcon;
        if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.drawerIcon)) != null) {
            i = R.id.iv_action_add;
            if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.iv_action_add)) != null) {
                i = R.id.label_exception_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.label_exception_layout);
                if (constraintLayout != null) {
                    i = R.id.label_exception_layout2;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.label_exception_layout2);
                    if (constraintLayout2 != null) {
                        CoordinatorLayout inflate1;
                        // The binding keeps the root and both constraint layouts; the trailing 17
                        // is passed through as it stands.
                        this.binding = new LoanActionsBinding(inflate1 = (CoordinatorLayout) inflate, constraintLayout, constraintLayout2, 17);
                        Intrinsics.checkNotNullExpressionValue(inflate1, "getRoot(...)");
                        return inflate1;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returns null, and the message carries the
        // resource name of that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LoanActionsBinding binding = this.binding;
        // Action 0 goes to the add row and action 1 to the return row; LoanActionClickListener
        // treats every value other than 0 as return.
        if (binding != null) {
            ((ConstraintLayout) binding.addLayout).setOnClickListener(new LoanActionClickListener(this, 0));
            ((ConstraintLayout) binding.returnLayout).setOnClickListener(new LoanActionClickListener(this, 1));
        } else {
            // Runs when onCreateView has not set the binding; the helper throws, and the explicit
            // throw only ends the method for the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /** Closes the sheet after an action was picked. */
    public final void closePicker() {
        dismiss();
    }
}
