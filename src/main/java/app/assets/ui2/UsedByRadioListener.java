/*
 * Switches the edit asset screen between the user and department fields and the used_by_asset
 * field when the radio selection changes, and records on the view model whether the asset is
 * associated.
 */
package app.assets.ui2;

import android.widget.RadioGroup;

import com.calvodex.sdp.assets.addassets.EditAssetActivity;

public final class UsedByRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final EditAssetActivity activity;

    public UsedByRadioListener(EditAssetActivity editAssetActivity) {
        this.activity = editAssetActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int id) {
        EditAssetActivity editAssetActivity = this.activity;
        // Only a checked id equal to 0 shows user and department; any other id, including -1 when
        // the selection is cleared, takes the asset path.
        if (id == 0) {
            editAssetActivity.applyVisibilityAction("used_by_asset", "hide_action");
            editAssetActivity.applyVisibilityAction("user", "show_action");
            editAssetActivity.applyVisibilityAction("department", "show_action");
            editAssetActivity.getViewModel().isAssociatedToAsset = false;
            return;
        }
        editAssetActivity.applyVisibilityAction("used_by_asset", "show_action");
        editAssetActivity.applyVisibilityAction("user", "hide_action");
        editAssetActivity.applyVisibilityAction("department", "hide_action");
        // The association flag is set only when the view model reports that association is
        // possible; otherwise it becomes false.
        editAssetActivity.getViewModel().isAssociatedToAsset = editAssetActivity.getViewModel().isAssetAssociationPossible();
    }
}
