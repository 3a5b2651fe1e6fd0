package app.forms;

import android.widget.CompoundButton;

import app.asset.loan.SytaBexDetailFragment;
import app.sytabex.support.SytaBexFieldCallback;

import com.google.android.material.chip.Chip;
import com.calvodex.sdp.assets.ScannedAssetModel;
import com.calvodex.sdp.assets.addassets.AddAssetActivity;

/**
 * kind decides the type of target: LogoutDialogFragment, AddAssetActivity,
 * SytaBexDetailFragment, or Chip for any other value.
 */
public final class AssetCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public AssetCheckedChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((LogoutDialogFragment) obj).getClass();
                return;
            case 1:
                int i2 = AddAssetActivity.INITIAL_STATE;
                ((AddAssetActivity) obj).getViewModel().serviceTagSupported = z;
                return;
            case 2:
                // Only react to changes made by the user.
                if (compoundButton.isPressed()) {
                    SytaBexDetailFragment sytaBexDetailFragment = (SytaBexDetailFragment) obj;
                    SytaBexFieldCallback sytaBexFieldCallback = sytaBexDetailFragment.adapter;
                    if (sytaBexFieldCallback != null) {
                        ScannedAssetModel scannedAssetModel = sytaBexDetailFragment.asset;
                        String id = scannedAssetModel != null ? scannedAssetModel.getId() : null;
                        // A missing asset or id is sent as an empty string, never null.
                        if (id == null) {
                            id = "";
                        }
                        sytaBexFieldCallback.invoke(id, Boolean.valueOf(z));
                        return;
                    }
                    return;
                }
                return;
            default:
                // The chip's own checked-state relay (Material library code, copied here by the
                // shrinker); the app gets it from the library, so nothing creates this kind.
                throw new AssertionError(i);
        }
    }
}
