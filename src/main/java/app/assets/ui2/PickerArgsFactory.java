package app.assets.ui2;

import android.os.Bundle;

import com.calvodex.sdp.base.model.FieldProperties;

/**
 * Arguments every edit-form picker reads: the field key, its label, the list url under /api/v3,
 * the list request and whether several items may be picked.
 */
public final class PickerArgsFactory {
    private PickerArgsFactory() {
    }

    public static Bundle buildArgs(String fieldKey, FieldProperties properties, String inputData) {
        Bundle args = new Bundle();
        args.putString("field_key", fieldKey);
        args.putString("field_name", properties.getDisplayName());
        args.putString("href_url", properties.getHref());
        args.putString("input_data", inputData);
        args.putBoolean("multi_select", properties.isMultipleSelectableField());
        return args;
    }
}
