/*
 * Base fragment that prepares a component-backed context and injects fields on attach. Both
 * onAttach overloads create the context wrapper once and then call injectIfNeeded, which fills
 * sdpUtil, settings and the devices adapter from the generated component. getContext then returns
 * that wrapper instead of the plain host context.
 */
package app.asset;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.AppComponent;
import app.core.SdpUtil;
import app.core.ViewModelComponentImpl;
import app.forms.UiHelper;
import app.remote.InjectableFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class HiltFragment extends InjectableFragment {

    /**
     * Guards injectIfNeeded, so fields are filled only once even though both onAttach overloads
     * call it.
     */
    public boolean injected4 = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if the fragment is attached again to a different activity
        // after its wrapper was built.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext leaves the base inflater untouched. Only inflations through the returned
        // copy see the ContextWrapper context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Field injection from the generated fragment component.
    @Override
    public final void injectIfNeeded() {
        if (!injected4) {
            injected4 = true;
            Object injector =
                    generatedComponent();
            // The cast makes RfidSupportedDevicesFragment the only subclass this injection can
            // serve; any other subclass fails with ClassCastException on first attach.
            RfidSupportedDevicesFragment fragment = (RfidSupportedDevicesFragment) this;
            ViewModelComponentImpl component = (ViewModelComponentImpl) injector;
            AppComponent appComponent = component.singletonComponent;
            fragment.sdpUtil = (SdpUtil) appComponent.sdpUtilProvider.get();
            fragment.settings = (UiHelper) appComponent.parserProvider.get();
            fragment.rfidSupportedDevicesAdapter = (RfidSupportedDevicesAdapter)
                    component.repositoryProvider.get();
        }
    }

    public ContextWrapper componentContext;
    public boolean isHiltContext;

    public final void initComponentContext() {
        // Built once and kept, so later calls return the same wrapper. The flag from
        // FragmentGetContextFix is also fixed at that moment.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach the flag is false, so this returns null. After that, a missing
        // host context still yields the stored wrapper, provided the fix-disabled flag was
        // recorded.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }
}
