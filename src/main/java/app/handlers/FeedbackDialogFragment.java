/*
 * Builds a list dialog whose first item opens the feedback screen through the application object
 * and whose optional second item opens the app's store listing; the argument bundle decides
 * whether that second item exists.
 */
package app.handlers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.core.AppStateApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The help sheet of the login and MFA screens: send feedback (with logs, through Apptics) and,
 * when the "is_show_feedback_and_rate_us" argument is set, rate the app in the store.
 */
public final class FeedbackDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments count as false, so only "Send feedback" is listed.
        boolean showRateUs = args != null && args.getBoolean("is_show_feedback_and_rate_us", false);
        List<String> options = new ArrayList<>();
        options.add("Send feedback");
        if (showRateUs) {
            options.add("Rate us");
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(options.toArray(new String[0]), (dialog, which) -> {
                    // Index 0 is always "Send feedback"; any other index can only be "Rate us",
                    // the sole possible second item.
                    if (which == 0) {
                        // The cast requires the hosting application to be an AppStateApplication.
                        AppStateApplication app = (AppStateApplication) requireActivity().getApplication();
                        app.appticsHandler.showFeedback(requireActivity());
                    } else {
                        openStorePage();
                    }
                })
                .create();
    }

    private void openStorePage() {
        String packageName = requireContext().getPackageName();
        // The store-app link is tried first; when no activity handles it, the web page for the
        // same package opens instead, and that second call is not guarded.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
