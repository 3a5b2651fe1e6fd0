/*
 * Builds an asset list picker fragment whose arguments come from PickerArgsFactory for the given
 * field.
 */
package app.assets.ui2;

import android.os.Bundle;

import app.assets.picker.PickAssetListFragment;

import com.calvodex.sdp.base.model.FieldProperties;

/**
 * Opens the asset list picker for an asset-valued form field (used_by_asset).
 */
public final class FormPickerFactory {
    private FormPickerFactory() {
    }

    public static PickAssetListFragment create(String fieldKey, FieldProperties properties, String inputData, boolean multiSelect) {
        PickAssetListFragment fragment = new PickAssetListFragment();
        Bundle args = PickerArgsFactory.buildArgs(fieldKey, properties, inputData);
        // Replaces the multi_select value that PickerArgsFactory took from the field's metadata
        // with the caller's choice.
        args.putBoolean("multi_select", multiSelect);
        fragment.setArguments(args);
        return fragment;
    }
}
