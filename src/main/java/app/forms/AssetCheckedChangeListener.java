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
                ((AddAssetActivity) obj).getViewModel().checked = z;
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
                        sytaBexFieldCallback.onFieldChecked(id, z);
                        return;
                    }
                    return;
                }
                return;
            default:
                Chip chip = (Chip) obj;
                D3.g_2 chipDelegate = chip.a0;
                if (chipDelegate != null) {
                    D3.a_2 chipSelectionManager = (D3.a_2) ((R1.d_2) chipDelegate).P;
                    // e() runs only when a or f reports true for this chip.
                    if (z ? chipSelectionManager.a(chip) : chipSelectionManager.f(chip, chipSelectionManager.e)) {
                        chipSelectionManager.e();
                    }
                }
                // chipSelectionManager is updated before chip.W is called, so W already sees the
                // changed state.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.W;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
        }
    }
}
