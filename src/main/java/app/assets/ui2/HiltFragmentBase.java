/*
 * Gives a fragment Hilt injection. A component context wrapper is created once and handed out
 * through both getContext and the layout inflater, and dependencies are injected on attach. The
 * injected flag limits injection to one run, even though both onAttach overloads call inject. The
 * Activity overload also refuses to reattach to a different activity, since the wrapper is tied to
 * the first one.
 */
package app.assets.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.core.SdpUtil;
import app.core.EncryptedAppPreferences;
import app.core.ViewModelComponentImpl;
import app.core.AppComponent;
import app.remote.BaseFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class HiltFragmentBase extends BaseFragment {
   public ContextWrapper componentContext;
   public boolean contextRetained;
   public boolean injected = false;

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper currentContext = this.componentContext;
      boolean sameContext;
      // A null wrapper means this is the first attach. Otherwise the wrapper's activity must be
      // the one being attached, or checkState throws IllegalStateException.
      if (currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity) {
         sameContext = true;
      } else {
         sameContext = false;
      }

      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentContext();
      this.inject();
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentContext();
      this.inject();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Context getContext() {
      // With no framework context and the context fix active, null is returned. When the fix is
      // disabled, the wrapper stays available even after detach.
      if (super.getContext() == null && !this.contextRetained) {
         return null;
      } else {
         this.initComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public final void inject() {
      if (!this.injected) {
         this.injected = true;
         Object injector = this.generatedComponent();
         BaseFragment fragment = (AssetNameEditFragment) this;
         AppComponent singletonComponent = ((ViewModelComponentImpl) injector).singletonComponent;
         // Both fields are filled from providers on the singleton component, which is reached
         // through the generated component.
         fragment.preferences = (EncryptedAppPreferences) singletonComponent.sharedPreferences.get();
         fragment.databaseHelper = (SdpUtil) singletonComponent.sdpUtilProvider.get();
      }

   }

   public final void initComponentContext() {
      if (this.componentContext == null) {
         Context context = super.getContext();
         this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
         // Records whether the get-context fix is disabled; getContext uses this to decide whether
         // the wrapper outlives detachment.
         this.contextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }
}
