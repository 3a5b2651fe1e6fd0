package com.zoho.apptics.appupdates;

import F5.t_2;

import M2.C_2;

import S0.q_2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import app.support.l7;

import h.f_2;

import j6.k_2;

import x3.b_2;

import x6.a_2;

import y6.i;
import y6.j;

public final class AppticsNativeAlertFragment extends q_2 {
    /**
     * The cast fails if the "updateData" argument holds a parcelable of another type.
     */
    public final k_2 updateData = l7.b(new UpdateDataProvider());

    private final class UpdateDataProvider extends j implements a_2 {
        public UpdateDataProvider() {
            super(0);
        }

        @Override
        public final Object c() {
            Parcelable parcelable = AppticsNativeAlertFragment.this.W().getParcelable("updateData");
            i.b(parcelable);
            return (AppticsAppUpdateAlertData) parcelable;
        }
    }

    /**
     * Each call goes through updateData.getValue(), so callers such as d0 may call this repeatedly
     * instead of keeping a local copy.
     */
    public final AppticsAppUpdateAlertData getUpdateData() {
        return (AppticsAppUpdateAlertData) this.updateData.getValue();
    }

    /**
     * Cancelling counts as ignoring the update. The ignore is recorded and IGNORE_CLICKED is sent
     * for this updateId before notifyCompletion, which runs last.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        i.e(dialog, "dialog");
        AppticsInAppUpdates.INSTANCE.getClass();
        AppticsInAppUpdates.ignoreUpdate();
        AppticsInAppUpdates.sendStats(getUpdateData().updateId, AppticsInAppUpdates.AppticsInAppUpdateStats.IGNORE_CLICKED);
        AppticsInAppUpdates.notifyCompletion();
    }

    @Override
    public Dialog d0(Bundle bundle) {
        C_2 builder;
        // Falls back to the plain builder when the Material builder class is missing.
        try {
            builder = new b_2(V(), 0);
        } catch (NoClassDefFoundError unused) {
            builder = new C_2(V());
        }
        // Every update type gets a title, a message and the positive button. updateType "2" adds a
        // negative button, "1" adds a negative and a neutral button, and any other type shows the
        // positive button alone.
        C_2 titledBuilder = builder.j(getUpdateData().title);
        C_2 alertBuilder = titledBuilder.f(getUpdateData().message).i(getUpdateData().positiveButtonText, new ModuleOwner(this, 0));
        if (i.a(getUpdateData().updateType, "2")) {
            alertBuilder.g(getUpdateData().negativeButtonText, new ModuleOwner(this, 1));
        } else if (i.a(getUpdateData().updateType, "1")) {
            alertBuilder.g(getUpdateData().negativeButtonText, new ModuleOwner(this, 2));
            alertBuilder.h(getUpdateData().neutralButtonText, new ModuleOwner(this, 3));
        }
        // Update types "3" and "2" cannot be dismissed.
        if (i.a(getUpdateData().updateType, "3") || i.a(getUpdateData().updateType, "2")) {
            // The flag is set and the dialog, if one already exists, is also made non-cancelable.
            this.T0 = false;
            Dialog dialog = this.Y0;
            if (dialog != null) {
                dialog.setCancelable(false);
            }
        }
        return alertBuilder.b();
    }

    /**
     * Runs again every time N is called. It does nothing when there is no dialog or
     * alertDialog.T.i is null.
     */
    @Override
    public void N() {
        this.s0 = true;
        Dialog dialog = this.Y0;
        if (dialog != null) {
            f_2 alertDialog = (f_2) dialog;
            View button = alertDialog.T.i;
            if (button != null) {
                button.setOnClickListener(new t_2(10, this, alertDialog));
            }
        }
    }
}
