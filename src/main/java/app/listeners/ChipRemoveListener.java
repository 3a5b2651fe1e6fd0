package app.listeners;

import android.view.View;

import com.calvodex.sdp.base.model.SDPBaseFormData;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;

/**
 * Close icon of a chip in a multi-select form field: the chip's item (its tag) leaves the
 * field's selected list and the chip leaves the group. kind tells which screen made the chip.
 */
public final class ChipRemoveListener implements View.OnClickListener {
    public final int kind;
    public final SDPBaseFormData data;
    public final ChipGroup group;

    public ChipRemoveListener(int kind, SDPBaseFormData data, ChipGroup group) {
        this.kind = kind;
        this.data = data;
        this.group = group;
    }

    @Override
    public void onClick(View chip) {
        ArrayList items = data.getFormListItem();
        if (items != null) {
            items.remove(chip.getTag());
        }
        group.removeView(chip);
    }
}
