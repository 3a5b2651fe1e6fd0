/*
 * One click listener class serves three buttons of the feedback activity, chosen by the action
 * code given at construction. Action 0 closes the activity, first resetting the module when the
 * view model says a recording is awaited. Action 1 and any other code clear the awaiting-recording
 * flag and open the diagnostics screen. The isLogs extra is true for 1, which shows system logs,
 * and false otherwise, which shows diagnostic info. Each path throws if the activity's view model
 * has not been set yet.
 */
package com.zoho.apptics.feedback.ui;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int action;
    public final IZAFeedbackActivity activity;

    public FeedbackClickListener(IZAFeedbackActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IZAFeedbackActivity activity = this.activity;
        // Any code other than 0 or 1 falls into the diagnostic-info branch, so a new action needs
        // its own case.
        switch (this.action) {
            case 0: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppticsFeedbackViewModel viewModel = activity.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                if (viewModel.isAwaitingRecording()) {
                    if (activity.viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // resetModule is static, so the check just above only guards against an unset
                    // view model.
                    AppticsFeedbackViewModel.resetModule();
                }
                activity.finish();
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppticsFeedbackViewModel viewModel = activity.viewModel;
                if (viewModel != null) {
                    // Clearing the flag before leaving means a later close through action 0 will
                    // not reset the module.
                    viewModel.setAwaitingRecording(false);
                    Intent intent = new Intent(activity, (IZAFeedbackDiagnosticsActivity.class));
                    intent.putExtra("isLogs", true);
                    activity.startActivity(intent);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            default: {
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppticsFeedbackViewModel viewModel = activity.viewModel;
                if (viewModel != null) {
                    viewModel.setAwaitingRecording(false);
                    Intent intent = new Intent(activity, (IZAFeedbackDiagnosticsActivity.class));
                    intent.putExtra("isLogs", false);
                    activity.startActivity(intent);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }
}
