package app.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvodex.sdp.ui.DotAnimation;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the bottom-sheet alert (layout fragment_bottom_sheet_alert_dialog, used by
 * app.forms.LogoutDialogFragment): title, message, the two buttons, the "don't show again" box and
 * the progress dots shown in place of the buttons while loading.
 */
public final class AlertSheetBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final MaterialTextView negativeButton;

    @NonNull public final MaterialTextView titleView;

    @NonNull public final DotAnimation progressAnimation;

    @NonNull public final AppCompatCheckBox cancelCheckBox;

    @NonNull public final MaterialTextView positiveButton;

    @NonNull public final MaterialTextView messageView;

    public AlertSheetBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialTextView negativeButton, @NonNull MaterialTextView titleView,
            @NonNull DotAnimation progressAnimation, @NonNull AppCompatCheckBox cancelCheckBox, @NonNull MaterialTextView positiveButton,
            @NonNull MaterialTextView messageView) {
        this.rootLayout = rootLayout;
        this.negativeButton = negativeButton;
        this.titleView = titleView;
        this.progressAnimation = progressAnimation;
        this.cancelCheckBox = cancelCheckBox;
        this.positiveButton = positiveButton;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
