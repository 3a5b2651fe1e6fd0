/*
 * Inflates the loan details page and keeps its text views as final fields, so the detail screen
 * can fill each value without looking the views up again. The static inflate method builds the
 * view tree without attaching it. It then finds each view by id and hands them to the constructor
 * in the constructor's order.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calvodex.sdp.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the loan detail's "details" page (layout progb_sytabex_loan_details): status,
 * period, loaned to, site, comments, creator, extension and return date.
 */
public final class LoanDetailBinding implements ViewBinding {
    public final NestedScrollView root;
    public final MaterialTextView statusText;
    public final MaterialTextView loanPeriodText;
    public final MaterialTextView loanedToText;
    public final MaterialTextView siteText;
    public final MaterialTextView commentsText;
    public final MaterialTextView createdByText;
    /**
     * The extension and the return date each have a label view separate from the value view.
     */
    public final MaterialTextView extendedToLabel;
    public final MaterialTextView extendedToText;
    public final MaterialTextView returnedOnLabel;
    public final MaterialTextView returnedOnText;

    public LoanDetailBinding(NestedScrollView root, MaterialTextView statusText, MaterialTextView loanPeriodText, MaterialTextView loanedToText, MaterialTextView siteText, MaterialTextView commentsText, MaterialTextView createdByText, MaterialTextView extendedToLabel, MaterialTextView extendedToText, MaterialTextView returnedOnLabel, MaterialTextView returnedOnText) {
        this.root = root;
        this.statusText = statusText;
        this.loanPeriodText = loanPeriodText;
        this.loanedToText = loanedToText;
        this.siteText = siteText;
        this.commentsText = commentsText;
        this.createdByText = createdByText;
        this.extendedToLabel = extendedToLabel;
        this.extendedToText = extendedToText;
        this.returnedOnLabel = returnedOnLabel;
        this.returnedOnText = returnedOnText;
    }

    /**
     * Declared as View. Callers needing the scroll view itself read the root field instead.
     */
    @Override
    public View getRoot() {
        return root;
    }

    public static LoanDetailBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout parameters, and the inflated
        // view is not added to it.
        View root = inflater.inflate(R.layout.progb_sytabex_loan_details, parent, false);
        // The cast needs the layout's top element to be a NestedScrollView, or it throws
        // ClassCastException. An id absent from the layout makes findViewById return null, so that
        // field is null rather than failing here. The ids must follow the constructor's parameter
        // order.
        return new LoanDetailBinding((NestedScrollView) root,
                root.findViewById(R.id.progb_sytabex_status), root.findViewById(R.id.progb_sytabex_period),
                root.findViewById(R.id.progb_sytabex_loaned_to), root.findViewById(R.id.progb_sytabex_loan_site),
                root.findViewById(R.id.progb_sytabex_comments), root.findViewById(R.id.progb_sytabex_created_by),
                root.findViewById(R.id.progb_sytabex_extended_to_label), root.findViewById(R.id.progb_sytabex_extended_to),
                root.findViewById(R.id.progb_sytabex_returned_on_label), root.findViewById(R.id.progb_sytabex_returned_on));
    }
}
