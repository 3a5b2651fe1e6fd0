/*
 * Reacts to a toggle by reporting two switch states to AppticsHelper or by writing the toggle's
 * state into an edit form. The int kind set at construction picks the path, and target and owner
 * are cast to the types that path needs. Kinds 0 and 1 expect a SettingActivity with a
 * SettingsBinding owner, and any other kind a BaseEditAssetActivity with an AssetDetailsUIModel
 * owner.
 */
package app.handlers;

import android.widget.CompoundButton;

import app.feedback.AppticsHelper;
import app.assets.ui2.BaseEditAssetActivity;
import app.camera.SettingsBinding;
import app.sdp.common.FormDataFactory;
import app.sdp.common.FormFieldData;

import com.calvodex.sdp.assets.AssetDetailsUIModel;
import com.calvodex.sdp.base.model.SDPBaseFormData;
import com.calvodex.sdp.settings.SettingActivity;

public final class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final app.sdp.common.SdpBaseActivity target;
    public final Object owner;

    public SettingCheckedListener(app.sdp.common.SdpBaseActivity target, Object owner, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both tracking kinds pass the states as (primary, secondary). The switch that fired
        // supplies its new value and the other switch is read as it stands, so for kind 0 with the
        // primary on and the change going to off the call is setTrackingState(true, false).
        switch (this.kind) {
            case 0: {
                ((SettingActivity) this.target).getAppticsHandler();
                AppticsHelper.setTrackingState(((SettingsBinding) this.owner).primarySwitch.isChecked(), isChecked);
                return;
            }
            case 1: {
                ((SettingActivity) this.target).getAppticsHandler();
                AppticsHelper.setTrackingState(isChecked, ((SettingsBinding) this.owner).secondarySwitch.isChecked());
                return;
            }
            default: {
                // The checked state is the only value given to the factory; the other slots are
                // null and 119 is passed through unchanged.
                FormFieldData value = FormDataFactory.create(FormDataFactory.instance, null, null, null, isChecked, null, null, null, 119);
                String key = ((AssetDetailsUIModel) this.owner).getPropertyKey();
                ((BaseEditAssetActivity) this.target).setFormData(key, value);
                return;
            }
        }
    }
}
