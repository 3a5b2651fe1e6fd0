/*
 * Holds the PIN dialog's ten views in final fields that the constructor sets once; getRoot returns
 * the LinearLayout at the top of the layout.
 */
package app.pin;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The PIN dialog's layout (progb_pin_entry_dialog): logo, company name, the title line, the PIN
 * field with its status icon and status line, and the exit, secondary and primary buttons.
 */
public final class PinDialogBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final AppCompatImageView pinLogo;
    /**
     * The primary button is an AppCompatButton, while leftBtn and btnSecondary are
     * MaterialButtons, so code that styles one kind of button cannot assume the other kind's API.
     */
    @NonNull public final AppCompatButton btnPrimary;
    @NonNull public final AppCompatEditText code;
    @NonNull public final AppCompatImageView codeStatusImg;
    @NonNull public final MaterialButton leftBtn;
    @NonNull public final MaterialButton btnSecondary;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView companyNameTxt;
    @NonNull public final AppCompatTextView statusText;

    /**
     * Arguments are stored in the order given, and the non-null marks are not checked. The three
     * text views go title, company name, then status, and the two MaterialButtons go leftBtn, then
     * btnSecondary. A swapped pair still compiles but puts text or clicks on the wrong view.
     */
    public PinDialogBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView pinLogo, @NonNull AppCompatButton btnPrimary,
            @NonNull AppCompatEditText code, @NonNull AppCompatImageView codeStatusImg, @NonNull MaterialButton leftBtn,
            @NonNull MaterialButton btnSecondary, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView companyNameTxt,
            @NonNull AppCompatTextView statusText) {
        this.root = root;
        this.pinLogo = pinLogo;
        this.btnPrimary = btnPrimary;
        this.code = code;
        this.codeStatusImg = codeStatusImg;
        this.leftBtn = leftBtn;
        this.btnSecondary = btnSecondary;
        this.titleText = titleText;
        this.companyNameTxt = companyNameTxt;
        this.statusText = statusText;
    }

    /**
     * Returns the same root object on every call.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
