/*
 * Gives a fragment Hilt-style setup: a context wrapper tied to the fragment, an inflater cloned
 * into that wrapper, and field injection that runs once. Both onAttach overloads build the wrapper
 * through ensureContextCreated before they call injectIfNeeded, so the wrapper exists before
 * injection reads the generated component. componentContext, contextAttached and injected3 are
 * shared state. Each is set once and never cleared, which is why a reattach to a different
 * activity is refused.
 */
package app.asset;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.remote.InjectableFragment;
import app.core.AppComponent;
import app.core.SdpUtil;
import app.core.PermissionHelper;
import app.core.ViewModelComponentImpl;
import app.forms.UiHelper;
import app.network.ConnectivityChecker;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends InjectableFragment {
   public ContextWrapper componentContext;
   public boolean contextAttached;
   public boolean injected3 = false;

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameContext;
      // The check passes on the first attach, when there is no wrapper yet, or when the wrapper's
      // activity is the one being attached; any other activity fails the precondition below.
      if (this.componentContext != null && FragmentComponentManager.findActivity(this.componentContext) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextCreated();
      this.injectIfNeeded();
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Unlike the Activity overload, this one does not check that the host activity is unchanged.
      this.ensureContextCreated();
      this.injectIfNeeded();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Each call clones the parent inflater with a new ContextWrapper built from it and this fragment.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void injectIfNeeded() {
      // Both onAttach overloads can reach this method, and injected3 makes the injection run only
      // the first time.
      if (!this.injected3) {
         this.injected3 = true;
         Object componentEntry = this.generatedComponent();
         // The unconditional cast means any subclass other than AssetActionsFragment fails here
         // with ClassCastException.
         AssetActionsFragment fragment = (AssetActionsFragment)this;
         // The four fields of the fragment are filled from providers on the singleton component
         // reached through the generated component.
         AppComponent component = ((ViewModelComponentImpl)componentEntry).singletonComponent;
         fragment.sdpUtil = (SdpUtil)component.sdpUtilProvider.get();
         fragment.settings = (UiHelper)component.parserProvider.get();
         fragment.networkHelper = (ConnectivityChecker)component.syncProvider.get();
         fragment.permission = (PermissionHelper)component.appStateProvider.get();
      }

   }

   public final void ensureContextCreated() {
      // Built once; contextAttached records isFragmentGetContextFixDisabled of the host context at that moment.
      if (this.componentContext == null) {
         Context baseContext = super.getContext();
         this.componentContext = FragmentComponentManager.createContextWrapper(baseContext, this);
         this.contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final Context getContext() {
      // Returns null only while the fragment has no host context and the recorded flag is false;
      // otherwise it creates the wrapper if needed and returns it.
      if (super.getContext() == null && !this.contextAttached) {
         return null;
      }

      this.ensureContextCreated();
      return this.componentContext;
   }
}
