/*
 * Builds the input views for asset form fields from their FieldProperties metadata.
 * createInputLayout inflates a TextInputLayout, then sets icons, keyboard input type, line mode,
 * input filters, length limits, initial text, an optional search action and the hint, in that
 * order, and finally hands pick list and date fields to the inherited bindTextField. getFieldLabel
 * supplies the hint, formatting cost and currency labels through the inherited SessionHelper, and
 * createCheckBox builds a standalone checkbox tagged the same way as the text inputs.
 */
package app.assets.form;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.core.SessionHelper;
import app.forms.ActionClickListener;
import app.forms.FormFieldBinder;
import app.forms.SearchCallbacks;
import app.forms.ValidatingInputFilter;
import app.support.KeyboardUtils;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.AssetDetailsUIModel;
import com.calvodex.sdp.base.model.FieldProperties;

import java.util.Arrays;
import kotlin.text.StringsKt;

/**
 * Inflater, interactions and formFieldBinding come from FormFieldBinder; formFieldBinding must be
 * set before labels are built for cost or currency fields, or getFieldLabel throws.
 */
public final class FormFieldViewFactory extends FormFieldBinder {

    /**
     * Stored here, while createInputLayout inflates through the inherited inflater field.
     */
    public final LayoutInflater layoutInflater;

    public FormFieldViewFactory(LayoutInflater layoutInflater, SearchCallbacks searchCallbacks) {
        super(layoutInflater, searchCallbacks);
        // A null searchCallbacks throws here, after the superclass constructor has already run.
        Intrinsics.checkNotNullParameter(searchCallbacks, "iFormFieldInteractions");
        this.layoutInflater = layoutInflater;
    }

    /**
     * Static, so it depends only on its arguments: the checkbox is themed with the Material 3
     * checkbox style, labelled with the given text and tagged "input_lay_" plus the property key,
     * the same prefix createInputLayout uses.
     */
    public static MaterialCheckBox createCheckBox(AssetDetailsUIModel assetDetailsUIModel, Context context, String str) {
        MaterialCheckBox materialCheckBox = new MaterialCheckBox(new ContextThemeWrapper(context, R.style.Widget_Material3_CompoundButton_CheckBox), null);
        materialCheckBox.setText(str);
        materialCheckBox.setTag("input_lay_" + assetDetailsUIModel.getPropertyKey());
        // Full width and wrapped height, with 16dp side margins and 8dp top and bottom margins;
        // vertical padding adds another 8dp inside.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins((int) KeyboardUtils.dpToPx(context, 16.0f), (int) KeyboardUtils.dpToPx(context, 8.0f), (int) KeyboardUtils.dpToPx(context, 16.0f), (int) KeyboardUtils.dpToPx(context, 8.0f));
        materialCheckBox.setPadding(0, (int) KeyboardUtils.dpToPx(context, 8.0f), 0, (int) KeyboardUtils.dpToPx(context, 8.0f));
        materialCheckBox.setLayoutParams(layoutParams);
        return materialCheckBox;
    }

    public final TextInputLayout createInputLayout(AssetDetailsUIModel assetDetailsUIModel, CharSequence charSequence) {
        String currentValue;
        FieldProperties fieldMetaInfo = assetDetailsUIModel.getFieldMetaInfo();
        // Without metadata nothing is inflated and null is returned, so callers must handle a
        // missing view.
        if (fieldMetaInfo == null) {
            return null;
        }
        String propertyKey = assetDetailsUIModel.getPropertyKey();
        Intrinsics.checkNotNullParameter(propertyKey, "propertyTag");
        View view = this.inflater.inflate(R.layout.adapter_item_input_layout, (ViewGroup) null, false);
        // The inflated root itself must be the TextInputLayout; a null root throws
        // NullPointerException with the message "rootView".
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextInputLayout textInputLayout = (TextInputLayout) view;
        // Touches are discarded while another visible window covers this view.
        textInputLayout.setFilterTouchesWhenObscured(true);
        textInputLayout.setTag("input_lay_".concat(propertyKey));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        Context context = textInputLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        int dpToPx = (int) KeyboardUtils.dpToPx(context, 16.0f);
        Context context2 = textInputLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        int dpToPx2 = (int) KeyboardUtils.dpToPx(context2, 8.0f);
        Context context3 = textInputLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        int dpToPx3 = (int) KeyboardUtils.dpToPx(context3, 16.0f);
        Context context4 = textInputLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
        // Same margins as createCheckBox: 16dp left and right, 8dp top and bottom, each converted
        // with the layout's own context.
        layoutParams.setMargins(dpToPx, dpToPx2, dpToPx3, (int) KeyboardUtils.dpToPx(context4, 8.0f));
        textInputLayout.setLayoutParams(layoutParams);
        textInputLayout.setHelperText(fieldMetaInfo.getHelperText());
        // Only one end icon is chosen, by priority: selectable fields get a dropdown arrow, else
        // date fields a calendar, else percent fields their own icon. Start icons follow the order
        // web URL, email, phone.
        Integer endIcon = fieldMetaInfo.isSelectableField() ? Integer.valueOf(R.drawable.ic_keyboard_arrow_down_black_24dp) : fieldMetaInfo.isDateFamily() ? Integer.valueOf(R.drawable.ic_baseline_date_range_24) : fieldMetaInfo.isPercent() ? Integer.valueOf(R.drawable.double_input_end_icon) : null;
        Integer startIcon = fieldMetaInfo.isWebUrl() ? Integer.valueOf(R.drawable.ic_language_black_24dp) : fieldMetaInfo.isEmail() ? Integer.valueOf(R.drawable.ic_baseline_email_24) : fieldMetaInfo.isPhone() ? Integer.valueOf(R.drawable.input_phone_number_start_icon) : null;
        if (endIcon != null) {
            int endIconRes = endIcon.intValue();
            // Mode -1 is the custom end icon mode, which the drawable set next needs in order to
            // show.
            textInputLayout.setEndIconMode(-1);
            textInputLayout.setEndIconDrawable(endIconRes);
            String string = textInputLayout.getContext().getString(R.string.sdp_search_for_the_item);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The display name is formatted into the sdp_search_for_the_item string for
            // accessibility.
            textInputLayout.setEndIconContentDescription(String.format(string, Arrays.copyOf(new Object[]{fieldMetaInfo.getDisplayName()}, 1)));
        }
        if (startIcon != null) {
            textInputLayout.setStartIconDrawable(startIcon.intValue());
        }
        EditText editText2 = textInputLayout.getEditText();
        if (editText2 != null) {
            editText2.setTag(propertyKey);
            int inputType;
            // Codes are Android InputType bit values, checked in priority order, so a decimal or
            // double field never reaches the URL, phone, email or numeric branches.
            if (fieldMetaInfo.isDecimal() || fieldMetaInfo.isDouble()) {
                inputType = 8194;
            } else if (fieldMetaInfo.isWebUrl()) {
                inputType = 16;
            } else if (fieldMetaInfo.isPhone()) {
                inputType = 3;
            } else if (fieldMetaInfo.isEmail()) {
                inputType = 208;
            } else if (fieldMetaInfo.isNumericField()) {
                // signed input is allowed when the minimum is negative or not set
                FieldProperties.Constraints constraints = fieldMetaInfo.getConstraints();
                Long minRange = constraints != null ? constraints.getMinRange() : null;
                long minValue = minRange != null ? minRange.longValue() : -1L;
                // Example: a min range of -5, or no min at all (read as -1), gives 4098 for signed
                // numbers; a min range of 0 gives 2 for unsigned numbers.
                inputType = minValue < 0L ? 4098 : 2;
            } else {
                inputType = 1;
            }
            editText2.setInputType(inputType);
            // Web URL fields are single line even when metadata does not say so.
            editText2.setSingleLine(fieldMetaInfo.isSingleLine() || fieldMetaInfo.isWebUrl());
            if (fieldMetaInfo.isMultiLine()) {
                editText2.setMaxLines(5);
            }
            // These blocks run after setInputType, so they override it with plain text and make
            // the field non-focusable, keeping the keyboard from opening for HTML, selectable,
            // date or multi-select fields. Multi-select keeps the line mode chosen above.
            if (fieldMetaInfo.isHtml()) {
                editText2.setFocusable(false);
                editText2.setCursorVisible(false);
                editText2.setSingleLine(true);
                editText2.setInputType(1);
            }
            if (fieldMetaInfo.isSelectableField()) {
                editText2.setFocusable(false);
                editText2.setCursorVisible(false);
                editText2.setSingleLine(true);
                editText2.setInputType(1);
            }
            if (fieldMetaInfo.isDateFamily()) {
                editText2.setFocusable(false);
                editText2.setCursorVisible(false);
                editText2.setSingleLine(true);
                editText2.setInputType(1);
            }
            if (fieldMetaInfo.isMultiSelect()) {
                editText2.setFocusable(false);
                editText2.setCursorVisible(false);
                editText2.setInputType(1);
            }
            SearchCallbacks searchCallbacks = this.interactions;
            // Called once for every field that has metadata and an EditText, before
            // isSearchSelected is checked below.
            searchCallbacks.onSearchChanged(propertyKey);
            if (fieldMetaInfo.isDouble()) {
                int decimalPlaces = 2;
                FieldProperties.Constraints constraints = fieldMetaInfo.getConstraints();
                if (constraints != null) {
                    Integer decimal = constraints.getDecimal();
                    if (decimal != null) {
                        decimalPlaces = decimal.intValue();
                    }
                }
                // Example with 2 decimal places: a plain double accepts "-1234.56" and up to 13
                // integer digits, while a percent field allows at most 5; "1.234" is rejected
                // either way.
                String pattern = (fieldMetaInfo.isPercent() ? "^\\-?(\\d{0,5}|\\d{0,5}\\.\\d{0," : "^\\-?(\\d{0,13}|\\d{0,13}\\.\\d{0,") + decimalPlaces + "})$";
                EditText editText3 = textInputLayout.getEditText();
                if (editText3 != null) {
                    editText3.setFilters(new InputFilter[]{new ValidatingInputFilter(pattern, 0)});
                }
            }
            if (fieldMetaInfo.isNumericField()) {
                // Numeric fields cap input at 19 characters; setFilters replaces the whole filter
                // array, so when a field is both double and numeric this filter takes the place of
                // the pattern filter set above.
                KeyboardUtils.setMaxLength(editText2, 19);
                EditText editText4 = textInputLayout.getEditText();
                if (editText4 != null) {
                    editText4.setFilters(new InputFilter[]{new ValidatingInputFilter(fieldMetaInfo, 1)});
                }
            } else {
                // Other fields take their limit from constraints.maxLength; with no constraints or
                // no maxLength, no limit is set here.
                FieldProperties.Constraints constraints2 = fieldMetaInfo.getConstraints();
                if (constraints2 != null) {
                    Number maxLength = constraints2.getMaxLength();
                    if (maxLength != null) {
                        KeyboardUtils.setMaxLength(editText2, maxLength.intValue());
                    }
                }
            }
            // Null or whitespace-only text is not written, so the field starts empty in those
            // cases.
            if (charSequence != null && !StringsKt.isBlank(charSequence)) {
                editText2.setText(charSequence);
            }
            // A search-selected field gets a search end icon that replaces any icon chosen above,
            // and its click listener is built with this factory, the key, the metadata and the
            // layout.
            if (searchCallbacks.isSearchSelected(propertyKey)) {
                textInputLayout.setEndIconMode(-1);
                textInputLayout.setEndIconDrawable(R.drawable.ic_search_black_24dp);
                String string2 = textInputLayout.getContext().getString(R.string.sdp_cd_navigate_to_section);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                textInputLayout.setEndIconContentDescription(String.format(string2, Arrays.copyOf(new Object[]{fieldMetaInfo.getDisplayName()}, 1)));
                textInputLayout.setEndIconOnClickListener(new ActionClickListener(this, propertyKey, fieldMetaInfo, textInputLayout, 0));
            }
            // The id comes from the key's hashCode, so the same key yields the same view id each
            // time the layout is rebuilt.
            editText2.setId(propertyKey.hashCode());
        }
        Context context5 = textInputLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
        textInputLayout.setHint(getFieldLabel(assetDetailsUIModel, context5));
        FieldProperties fieldMetaInfo2 = assetDetailsUIModel.getFieldMetaInfo();
        // Fields that are neither pick list nor date family return here; the others continue to
        // bindTextField with their current text.
        if ((fieldMetaInfo2 == null || !fieldMetaInfo2.isPickList()) && ((fieldMetaInfo2 = assetDetailsUIModel.getFieldMetaInfo()) == null || !fieldMetaInfo2.isDateFamily())) {
            return textInputLayout;
        }
        String propertyKey2 = assetDetailsUIModel.getPropertyKey();
        EditText editText5 = textInputLayout.getEditText();
        if (editText5 != null) {
            Editable text = editText5.getText();
            currentValue = text != null ? text.toString() : null;
        } else {
            currentValue = null;
        }
        FieldProperties fieldMetaInfo3 = assetDetailsUIModel.getFieldMetaInfo();
        // The last argument is true only for date-family fields.
        bindTextField(propertyKey2, textInputLayout, currentValue, fieldMetaInfo3 != null && fieldMetaInfo3.isDateFamily());
        return textInputLayout;
    }

    /**
     * Keys matched against "_cost" by StringsKt.endsWith, and currency fields, are passed through
     * formatMessage; others use the plain name. Either way the metadata's name is preferred over
     * the model's, and a missing name becomes "".
     */
    public final String getFieldLabel(AssetDetailsUIModel assetDetailsUIModel, Context context) {
        // Example: key "purchase_cost" takes the formatting path even when the metadata is not
        // currency; key "name" with non-currency metadata returns the metadata name, else the
        // model's, else "".
        if (!StringsKt.endsWith(assetDetailsUIModel.getPropertyKey(), "_cost", false)) {
            FieldProperties fieldMetaInfo = assetDetailsUIModel.getFieldMetaInfo();
            if (fieldMetaInfo == null || !fieldMetaInfo.isCurrency()) {
                FieldProperties fieldMetaInfo2 = assetDetailsUIModel.getFieldMetaInfo();
                if (fieldMetaInfo2 != null) {
                    String displayName = fieldMetaInfo2.getDisplayName();
                    if (displayName != null) {
                        return displayName;
                    }
                }
                String displayName2 = assetDetailsUIModel.getDisplayName();
                return displayName2 == null ? "" : displayName2;
            }
        }
        FieldProperties fieldMetaInfo3 = assetDetailsUIModel.getFieldMetaInfo();
        String displayName3 = fieldMetaInfo3 != null ? fieldMetaInfo3.getDisplayName() : null;
        // A null or blank metadata name falls back to the model's name, which is still formatted.
        if (displayName3 != null && !StringsKt.isBlank(displayName3)) {
            SessionHelper sessionHelper = this.formFieldBinding;
            // An unset formFieldBinding throws UninitializedPropertyAccessException naming
            // "sdpUtil".
            if (sessionHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sdpUtil");
                throw null;
            }
            FieldProperties fieldMetaInfo4 = assetDetailsUIModel.getFieldMetaInfo();
            Intrinsics.checkNotNull(fieldMetaInfo4);
            String displayName4 = fieldMetaInfo4.getDisplayName();
            Intrinsics.checkNotNull(displayName4);
            return sessionHelper.formatMessage(displayName4);
        }
        SessionHelper sessionHelper2 = this.formFieldBinding;
        if (sessionHelper2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sdpUtil");
            throw null;
        }
        String displayName5 = assetDetailsUIModel.getDisplayName();
        if (displayName5 == null) {
            displayName5 = "";
        }
        return sessionHelper2.formatMessage(displayName5);
    }
}
