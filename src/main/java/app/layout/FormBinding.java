package app.layout;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.camera.TaggedHolder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the extend-loan sheet (app.sytabex.ui.SytaBexFragment): cancel and submit
 * buttons, the reason field, the read-only start date, the end date and the loading overlay.
 */
public final class FormBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialButton cancelButton;
    public final MaterialButton submitButton;
    public final TextInputLayout reasonLayout;
    // the submit handler's name for reasonLayout
    public final TextInputLayout dateLayout;
    public final AppCompatEditText reasonField;
    public final AppCompatEditText endDateField;
    public final AppCompatEditText startDateField;
    public final TaggedHolder loadingLayout;
    public final TextInputLayout endDateLayout;
    // layout variant of the merged binding this stands for; the sheet passes 1
    public final int kind;

    public FormBinding(CoordinatorLayout root, MaterialButton cancelButton, MaterialButton submitButton, TextInputLayout reasonLayout, AppCompatEditText reasonField, AppCompatEditText endDateField, AppCompatEditText startDateField, TaggedHolder loadingLayout, TextInputLayout endDateLayout, int kind) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
        this.reasonLayout = reasonLayout;
        this.dateLayout = reasonLayout;
        this.reasonField = reasonField;
        this.endDateField = endDateField;
        this.startDateField = startDateField;
        this.loadingLayout = loadingLayout;
        this.endDateLayout = endDateLayout;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
