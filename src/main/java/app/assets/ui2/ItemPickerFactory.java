package app.assets.ui2;

import app.assets.picker.PickListFragment;

import com.calvodex.sdp.base.model.FieldProperties;

/**
 * Opens the pick list for a selectable form field; multi-select follows the field's metadata.
 */
public final class ItemPickerFactory {
    private ItemPickerFactory() {
    }

    public static PickListFragment create(String fieldKey, FieldProperties properties, String inputData, int mask) {
        PickListFragment fragment = new PickListFragment();
        fragment.setArguments(PickerArgsFactory.buildArgs(fieldKey, properties, inputData));
        return fragment;
    }
}
