package app.sytabex.ui;

import android.os.Bundle;
import android.view.View;

import S0.V_2;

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
                this.fragment.k0();
                return;
            // Opens the picker for "loan_end", a key FormPropertyUpdater checks for. The minimum
            // is the loan start, or 0 when unset. The default is the stored loanEndTime.
            default: {
                SytaBexFragment sytaBexFragment = this.fragment;
                Long l = sytaBexFragment.getViewModel().loanStartTime;
                long longValue = l != null ? l.longValue() : 0L;
                long j = sytaBexFragment.getViewModel().loanEndTime;
                V_2 fragmentManager = sytaBexFragment.i();
                S0.a_2 transaction = new S0.a_2(fragmentManager);
                M5.DateTimePickerDialog dialog = new M5.DateTimePickerDialog();
                Bundle bundle = new Bundle();
                bundle.putString("field_key", "loan_end");
                bundle.putLong("default_time", j);
                bundle.putLong("max_date", 0L);
                bundle.putLong("min_date", longValue);
                bundle.putBoolean("disable_past_date", false);
                bundle.putBoolean("is_need_to_hide_time", false);
                dialog.a0(bundle);
                dialog.g0(transaction, "javaClass");
                return;
            }
        }
    }
}
