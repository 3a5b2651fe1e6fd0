package app.widget;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Listener of a toggle group of modes (the theme buttons of the settings screen): it hears which
 * button was checked or unchecked.
 */
public interface ModeSelectionListener extends MaterialButtonToggleGroup.OnButtonCheckedListener {

    void onModeSelected(int checkedId, boolean isChecked);

    @Override
    default void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        onModeSelected(checkedId, isChecked);
    }
}
