/*
 * Holds the app-lock screen's views in final fields that the constructor sets once and nothing
 * changes later; getRoot hands back the root layout as the view the screen shows.
 */
package app.layouts;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of the app-lock settings screen (com.calvodex.sdp.settings.AppLockSettingsActivity):
 * the lock and biometric switches, the biometric card with its label and note, and the list of
 * auto-lock timeouts.
 */
public final class AppLockSettingsBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final MaterialCardView cardHeader;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final SwitchMaterial lockSwitch;

    @NonNull public final SwitchMaterial biometricSwitch;

    @NonNull public final Toolbar toolbar;

    @NonNull public final MaterialTextView biometricLabel;

    @NonNull public final MaterialTextView biometricNote;

    /**
     * Each argument is stored as given, and the non-null marks are not checked here. Two pairs
     * share a type: lockSwitch comes before biometricSwitch, and biometricLabel before
     * biometricNote. Swapping either pair still compiles but gives each view the other's role.
     */
    public AppLockSettingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialCardView cardHeader, @NonNull RecyclerView recyclerView,
            @NonNull SwitchMaterial lockSwitch, @NonNull SwitchMaterial biometricSwitch, @NonNull Toolbar toolbar,
            @NonNull MaterialTextView biometricLabel, @NonNull MaterialTextView biometricNote) {
        this.rootLayout = rootLayout;
        this.cardHeader = cardHeader;
        this.recyclerView = recyclerView;
        this.lockSwitch = lockSwitch;
        this.biometricSwitch = biometricSwitch;
        this.toolbar = toolbar;
        this.biometricLabel = biometricLabel;
        this.biometricNote = biometricNote;
    }

    /**
     * Returns the same rootLayout object, the first constructor argument, on every call.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
