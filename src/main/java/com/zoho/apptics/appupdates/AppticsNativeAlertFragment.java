package com.zoho.apptics.appupdates;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppticsNativeAlertFragment extends DialogFragment {
    /**
     * The cast fails if the "updateData" argument holds a parcelable of another type.
     */
    public final Lazy updateData = LazyKt.lazy(new UpdateDataProvider());

    private final class UpdateDataProvider extends Lambda implements Function0 {
        public UpdateDataProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            Parcelable parcelable = AppticsNativeAlertFragment.this.requireArguments().getParcelable("updateData");
            Intrinsics.checkNotNull(parcelable);
            return (AppticsAppUpdateAlertData) parcelable;
        }
    }

    /**
     * Each call goes through updateData.getValue(), so callers such as DispatchingClickListener
     * may call this repeatedly instead of keeping a local copy.
     */
    public final AppticsAppUpdateAlertData getUpdateData() {
        return (AppticsAppUpdateAlertData) this.updateData.getValue();
    }

    /**
     * Cancelling counts as ignoring the update. The ignore is recorded and IGNORE_CLICKED is sent
     * for this updateId before onComplete, which runs last.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        AppticsInAppUpdates.ignoreUpdate();
        AppticsInAppUpdates.sendStats(getUpdateData().getUpdateId(), AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED);
        AppticsInAppUpdates.onComplete();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder;
        // Falls back to the plain builder when the Material builder class is missing.
        try {
            builder = new MaterialAlertDialogBuilder(requireContext(), 0);
        } catch (NoClassDefFoundError unused) {
            builder = new AlertDialog.Builder(requireContext());
        }
        // Every update type gets a title, a message and the positive button. updateOption "2" adds a
        // negative button, "1" adds a negative and a neutral button, and any other type shows the
        // positive button alone.
        AlertDialog.Builder titledBuilder = builder.setTitle(getUpdateData().getFeatureTitle());
        AlertDialog.Builder alertBuilder = titledBuilder.setMessage(getUpdateData().getFeatureInfo())
                .setPositiveButton(getUpdateData().getUpdateNowText(), (dialog, which) -> updateNow(null));
        if (Intrinsics.areEqual(getUpdateData().getUpdateOption(), "2")) {
            alertBuilder.setNegativeButton(getUpdateData().getRemindMeLaterText(), (dialog, which) -> remindLater());
        } else if (Intrinsics.areEqual(getUpdateData().getUpdateOption(), "1")) {
            alertBuilder.setNegativeButton(getUpdateData().getRemindMeLaterText(), (dialog, which) -> remindLater());
            alertBuilder.setNeutralButton(getUpdateData().getNeverAgainText(), (dialog, which) -> {
                AppticsInAppUpdates.ignoreUpdate();
                AppticsInAppUpdates.sendStats(getUpdateData().getUpdateId(), AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED);
                AppticsInAppUpdates.onComplete();
            });
        }
        // Update types "3" and "2" cannot be dismissed.
        if (Intrinsics.areEqual(getUpdateData().getUpdateOption(), "3") || Intrinsics.areEqual(getUpdateData().getUpdateOption(), "2")) {
            // The flag is set and the dialog, if one already exists, is also made non-cancelable.
            setCancelable(false);
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setCancelable(false);
            }
        }
        return alertBuilder.create();
    }

    /** "Remind me later": the prompt waits the configured days; enough of them turn option "2" forced. */
    private void remindLater() {
        AppticsInAppUpdates.updateLastUpdateAlertDate();
        AppticsInAppUpdates.sendStats(getUpdateData().getUpdateId(), AppticsInAppUpdates.AppticsInAppUpdateStats.REMIND_LATER_CLICKED);
        AppticsInAppUpdates.onComplete();
    }

    /**
     * "Update now" opens the store. A forced prompt (option "3") stays up, so the app cannot be
     * used until it is updated; any other closes.
     */
    private void updateNow(AlertDialog alertDialog) {
        AppticsInAppUpdates.sendStats(getUpdateData().getUpdateId(), AppticsInAppUpdates.AppticsInAppUpdateStats.UPDATE_CLICKED);
        AppticsInAppUpdates.redirectToStore((AppCompatActivity) requireActivity(), getUpdateData());
        if (alertDialog != null && !Intrinsics.areEqual(getUpdateData().getUpdateOption(), "3")) {
            alertDialog.dismiss();
            AppticsInAppUpdates.onComplete();
        }
    }

    /**
     * Runs again every time the fragment resumes. It does nothing when there is no dialog or it
     * has no positive button. The button's own listener replaces the dialog's, so a click does
     * not close the dialog by itself.
     */
    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            View button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (button != null) {
                button.setOnClickListener(view -> updateNow(alertDialog));
            }
        }
    }
}
