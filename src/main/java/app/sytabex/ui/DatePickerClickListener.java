/*
 * Handles clicks from a SytaBexFragment, with the action chosen by kind: 0 closes the fragment,
 * and any other kind opens a date and time picker for the loan end field.
 */
package app.sytabex.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import datetime.DatePickerDialogFragment;

public final class DatePickerClickListener implements View.OnClickListener {
    public final int kind;
    public final SytaBexFragment fragment;

    public DatePickerClickListener(SytaBexFragment sytaBexFragment, int i) {
        this.kind = i;
        this.fragment = sytaBexFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.dismiss();
                return;
            default: {
                SytaBexFragment sytaBexFragment = this.fragment;
                Long l = sytaBexFragment.getViewModel().startTime;
                // A missing start time becomes 0 and is passed as min_date.
                long longValue = l != null ? l.longValue() : 0L;
                long j = sytaBexFragment.getViewModel().loanEndTime;
                FragmentManager fragmentManager = sytaBexFragment.getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                DatePickerDialogFragment dialog = new DatePickerDialogFragment();
                Bundle bundle = new Bundle();
                // The field key is the same literal that FormPropertyUpdater kind 0 acts on.
                bundle.putString("field_key", "loan_end");
                // The picker opens on loanEndTime, which FormPropertyUpdater kind 0 stores as one
                // millisecond after the picked time.
                bundle.putLong("default_time", j);
                bundle.putLong("max_date", 0L);
                bundle.putLong("min_date", longValue);
                bundle.putBoolean("disable_past_date", false);
                bundle.putBoolean("is_need_to_hide_time", false);
                dialog.setArguments(bundle);
                // The dialog is shown through a child transaction of the fragment, tagged
                // "javaClass".
                dialog.show(transaction, "javaClass");
                return;
            }
        }
    }
}
