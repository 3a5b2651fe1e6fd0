/*
 * Provides the shared pieces that form binders use to show fields: chips for selected items,
 * enable and disable toggles for text fields and field rows, hiding of a row's action buttons, and
 * binding of a text field's value and end icon. The inflater and SearchCallbacks given at
 * construction are shared with click handlers; for example, ActionClickListener reads interactions
 * to start a field search. The static helpers do nothing when given a null view, and bindTextField
 * returns null when the layout holds no EditText.
 */
package app.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.support.KeyboardUtils;
import app.core.SdpUtil;
import app.handlers.DispatchingClickListener;
import kotlin.text.StringsKt;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.sdp.R;
import com.calvodex.sdp.base.model.SDPBaseItem;

import java.util.Arrays;

/**
 * Base binder for form fields: inflates chips and configures text fields and field rows.
 */
public abstract class FormFieldBinder {
    public final LayoutInflater inflater;
    /**
     * Callbacks to the field's host: bindTextField asks whether a key is clearable, and
     * ActionClickListener reports search requests here.
     */
    public final SearchCallbacks interactions;
    public SdpUtil formFieldBinding;

    public FormFieldBinder(LayoutInflater layoutInflater, SearchCallbacks iFormFieldInteractions) {
        this.inflater = layoutInflater;
        this.interactions = iFormFieldInteractions;
    }

    public final Chip createChip(SDPBaseItem sDPBaseItem, boolean z) {
        // The chip is inflated with no parent, so it has no layout params until the caller adds it
        // to a group.
        View inflate = this.inflater.inflate(R.layout.sdp_form_chip, null, false);
        if (inflate != null) {
            Chip chip = (Chip) inflate;
            // Makes the chip ignore touches while another window covers it.
            chip.setFilterTouchesWhenObscured(true);
            // The item is kept as the tag so handlers can find which item a chip stands for; the
            // close icon shows only when z is true.
            chip.setTag(sDPBaseItem);
            chip.setText(sDPBaseItem.getName());
            chip.setCloseIconVisible(z);
            return chip;
        }
        throw new NullPointerException("rootView");
    }
    /**
     * A null layout is ignored. Enabling and disabling go through KeyboardUtils and also set
     * whether the layout can take focus.
     */
    public static void setFieldEnabled(TextInputLayout textInputLayout, boolean enabled) {
        if (textInputLayout != null) {
            if (enabled) {
                KeyboardUtils.enableInput(textInputLayout);
                textInputLayout.getEditText();
                KeyboardUtils.enableInput(textInputLayout);
                textInputLayout.setFocusable(true);
            } else {
                KeyboardUtils.disableInput(textInputLayout);
                textInputLayout.getEditText();
                KeyboardUtils.disableInput(textInputLayout);
                textInputLayout.setFocusable(false);
            }
        }
    }
    public static void setFieldRowState(View view, boolean enabled) {
        if (view != null) {
            // Applies the same state to the row's text input layout and its target view so that
            // the two match.
            FormFieldBinder.setFieldEnabled((TextInputLayout) view.findViewById(R.id.field_row_container), enabled);
            View view2 = view.findViewById(R.id.target_view);
            if (enabled) {
                KeyboardUtils.enableView(view2);
            } else {
                KeyboardUtils.disableView(view2);
            }
        }
    }


    public static void hideActionButtons(View view) {
        if (view != null) {
            View findViewById = view.findViewById(R.id.button_group);
            // The row must contain all three ids, because each lookup is used without a null
            // check. The buttons and their group go GONE (8), and both the group and the whole row
            // are disabled.
            View findViewById2 = (ImageButton) view.findViewById(R.id.confirm_button);
            View findViewById3 = (ImageButton) view.findViewById(R.id.cancel_button);
            findViewById2.setVisibility(8);
            findViewById3.setVisibility(8);
            findViewById.setVisibility(8);
            KeyboardUtils.disableView(findViewById);
            KeyboardUtils.disableView(view);
        }
    }

    public final EditText bindTextField(String key, TextInputLayout textInputLayout, String capitalized, boolean isMandatory) {
        EditText inputField;
        // Without an EditText, the method returns null and leaves the layout untouched.
        EditText inputField2 = textInputLayout.getEditText();
        if (inputField2 != null) {
            inputField = inputField2;
            // -1 selects the custom end-icon mode so the drawable and click listener set below
            // take effect. The icon's description is formatted with the trimmed hint, or with null
            // when the field has no hint.
            textInputLayout.setEndIconMode(-1);
            String string = textInputLayout.getContext().getString(R.string.edit_field_end_icon_desc);
            String inputFieldHintTxt = null;
            CharSequence hint = inputField.getHint();
            String hintTxt = hint != null ? hint.toString() : null;
            if(hintTxt!=null) {
                inputFieldHintTxt = StringsKt.trim((CharSequence) hintTxt).toString();
            }
            textInputLayout.setEndIconContentDescription(String.format(string, Arrays.copyOf(new Object[]{inputFieldHintTxt}, 1)));
            // A null or blank value puts the field in its empty state: it is dimmed to 0.7 alpha,
            // and a chevron end icon (the 14 drawable when mandatory, the 24 drawable otherwise)
            // forwards taps to the field through DispatchClickListener kind 0. The formatted
            // description is also written into the field as its text.
            if (capitalized == null || StringsKt.isBlank(capitalized)) {
                inputField.setAlpha(0.7f);
                textInputLayout.setEndIconOnClickListener(new DispatchClickListener(inputField, 0));
                if (isMandatory) {
                    textInputLayout.setEndIconDrawable(R.drawable.symbols_chevron_right_fill_light_14);
                } else {
                    textInputLayout.setEndIconDrawable(R.drawable.symbols_chevron_right_fill_light_24);
                }
                CharSequence hint2 = inputField.getHint();
                String hintText = hint2 != null ? hint2.toString() : null;
                if(hintText!=null) {
                    hintText = StringsKt.trim((CharSequence) hintText).toString();
                }
                String string3 = inputField.getContext().getString(R.string.edit_field_end_icon_desc);
                inputField.setText(String.format(string3, Arrays.copyOf(new Object[]{hintText}, 1)));
            } else {
                // With a value, the field shows at full alpha and its text becomes the value. Only
                // keys the host reports as clearable get a close icon, wired to
                // DispatchingClickListener kind 1 with this binder and the key.
                inputField.setAlpha(1.0f);
                if (this.interactions.isClearable(key)) {
                    textInputLayout.setEndIconDrawable(R.drawable.symbols_close_24);
                    textInputLayout.setEndIconOnClickListener(new DispatchingClickListener(1, this, key));
                }
                TextView inputField3 = textInputLayout.getEditText();
                if (inputField3 != null) {
                    inputField3.setText(capitalized);
                }
            }
        } else {
            inputField = null;
        }
        return inputField;
    }

}
