/*
 * Handles the two MFA dialog buttons, chosen by index. Both hide the keyboard first. Index 0 then
 * submits the backup code, and any other value dismisses the dialog.
 */
package app.login.ui;

import android.view.View;

import app.forms.UiHelper;

public final class MfaClickListener implements View.OnClickListener {
    public final int index;
    public final MfaFragment fragment;

    public MfaClickListener(MfaFragment mfaFragment, int i) {
        this.index = i;
        this.fragment = mfaFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final MfaFragment mfaFragment = this.fragment;
        switch (this.index) {
            case 0: {
                String tag = MfaFragment.TAG;
                UiHelper uiHelper = mfaFragment.uiUtils;
                // uiUtils is set only by MfaFragmentBase.inject, so a click before attach throws
                // UninitializedPropertyAccessException here.
                if (uiHelper == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("uiUtils");
                    throw null;
                }
                // Hiding the keyboard before submitting lets showCodeError reopen it on failure.
                uiHelper.hideKeyboard(mfaFragment.requireContext());
                mfaFragment.submitBackupCode();
                return;
            }
            default: {
                String tag = MfaFragment.TAG;
                UiHelper uiHelper2 = mfaFragment.uiUtils;
                if (uiHelper2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("uiUtils");
                    throw null;
                }
                uiHelper2.hideKeyboard(mfaFragment.requireContext());
                // The dialog is made non-cancelable in onViewCreated, so this button and a
                // successful flow are the ways it closes.
                mfaFragment.dismiss();
                return;
            }
        }
    }
}
