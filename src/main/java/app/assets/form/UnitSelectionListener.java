/*
 * Reacts to a size-unit choice in a spinner. It installs a DecimalRangeFilter on the field's
 * input, tuned to that unit's bytes and a limit label. It then stores the field's current number
 * together with the unit as form data in the activity, under the asset model's property key. Every
 * unit shares one byte maximum, so the largest value allowed scales with the unit.
 */
package app.assets.form;

import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import app.assets.ui2.BaseEditAssetActivity;
import app.crypto.EmptyStateBinding;
import app.sdp.common.FormDataFactory;
import app.sdp.common.FormFieldData;

import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.sdp.assets.AssetDetailsUIModel;
import com.calvodex.sdp.base.model.SDPBaseFormData;
import com.calvodex.sdp.base.model.SDPUDfItem;

import java.math.BigDecimal;

import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class UnitSelectionListener implements AdapterView.OnItemSelectedListener {
    public final BaseEditAssetActivity activity;
    public final EmptyStateBinding binding;
    public final AssetDetailsUIModel assetModel;

    public UnitSelectionListener(BaseEditAssetActivity activity, EmptyStateBinding binding, AssetDetailsUIModel assetModel) {
        this.activity = activity;
        this.binding = binding;
        this.assetModel = assetModel;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        Pair columnLimit;
        // A null parent yields the string "null", which falls to the default byte case.
        String unit = String.valueOf(parent != null ? parent.getItemAtPosition(position) : null);

        TextInputLayout textInputLayout = (TextInputLayout) binding.inputLayout;
        final BaseEditAssetActivity baseEditAssetActivity = activity;

        BigDecimal maxLimit = BigDecimal.valueOf(11258999068426240L); // 10PB in byte
        // Accepts digits with an optional dot and up to three decimals: "12.", "12" and "12.125"
        // match, while ".5" and "1.2345" do not.
        Regex regexPattern = new Regex("^\\d+(\\.\\d{0,3})?$");

        BigDecimal decimal = null;

        // Bytes per selected unit and the limit shown to the user in that unit
        switch (unit) {
            case "TB":
                // Each label states the shared maximum in its own unit, for example 10240 TB ×
                // 1024^4 bytes = 10 × 1024^5 bytes, the 10 PB cap.
                columnLimit = new Pair(1024.0 * 1024 * 1024 * 1024, "10240 TB");
                break;
            case "PB":
                columnLimit = new Pair(1024.0 * 1024 * 1024 * 1024 * 1024, "10 PB");
                break;
            case "MB":
                columnLimit = new Pair(1024.0 * 1024, "10737418240 MB");
                break;
            case "GB":
                columnLimit = new Pair(1024.0 * 1024 * 1024, "10485760 GB");
                break;
            case "KB":
                columnLimit = new Pair(1024.0, "10995116277760 KB");
                break;
            default:
                // Any other unit, including "B", counts as one byte per unit.
                columnLimit = new Pair(1.0, "11258999068426240 B");
        }
        final DecimalRangeFilter filter = new DecimalRangeFilter(((Number) columnLimit.getFirst()).doubleValue(), maxLimit, regexPattern, textInputLayout, baseEditAssetActivity, (String) columnLimit.getSecond());

        EditText filteredEditText = textInputLayout.getEditText();

        if (filteredEditText != null) {
            // setFilters replaces any filters set on the field before, so only this unit's filter
            // stays active.
            filteredEditText.setFilters(new InputFilter[]{filter});
        }

        EditText editText = textInputLayout.getEditText();

        if (editText != null) {
            Editable text = editText.getText();

            if (text != null) {
                String value = text.toString();

                if (value != null) {
                    // Text already in the field is read as is; the new filter only judges later
                    // edits, and non-numeric text gives null.
                    decimal = StringsKt.toBigDecimalOrNull(value);
                }
            }
        }

        // Empty or non-numeric text stores empty form data; otherwise the number and the unit are
        // stored together as an SDPUDfItem.
        FormFieldData formData = decimal == null ?
                FormDataFactory.create$default(SDPBaseFormData.Companion, null, null, null, null, null, null, null, 127) :
                FormDataFactory.create$default(SDPBaseFormData.Companion, new SDPUDfItem(null, decimal.toString(), unit), null, null, null, null, null, null, 126);

        activity.setFormData(assetModel.getPropertyKey(), formData);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
