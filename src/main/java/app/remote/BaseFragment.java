package app.remote;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.core.EncryptedAppPreferences;
import app.core.SdpUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for the app's fragments. The Hilt bases assign preferences and databaseHelper in inject();
 * the getters throw while a field is still null, as the activity base does. The pickers and option
 * sheets built on it are shown as bottom sheets; added to a container, it is a plain fragment.
 */
public abstract class BaseFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    public EncryptedAppPreferences preferences;

    public SdpUtil databaseHelper;

    public final EncryptedAppPreferences getPreferences() {
        EncryptedAppPreferences encryptedAppPreferences = this.preferences;
        if (encryptedAppPreferences != null) {
            return encryptedAppPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferences");
        throw null;
    }

    public final SdpUtil getDatabaseHelper() {
        SdpUtil sdpUtil = this.databaseHelper;
        if (sdpUtil != null) {
            return sdpUtil;
        }
        Intrinsics.throwUninitializedPropertyAccessException("databaseHelper");
        throw null;
    }

    public FragmentComponentManager componentManager;

    /** The fragment's Hilt component, built through the host activity's component on first use. */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new FragmentComponentManager(this);
        }
        return this.componentManager.generatedComponent();
    }

    /** Field injection; the Hilt bases override it and run it from onAttach. */
    public void inject() {
    }
}
