/*
 * Shows a single web page in a WebView under a toolbar. The boolean intent extra
 * "is_release_notes" chooses between two resource-defined pairs of title and URL. The constructor
 * registers an injection listener. onCreate first runs injectAndCreate, which is the platform
 * onCreate plus Hilt's saved-state holder setup, and only then inflates the layout, builds the
 * binding and configures the toolbar and page. getComponentManager creates the Hilt activity
 * component manager once, behind double-checked locking, and generatedComponent and
 * injectAndCreate both go through it; onDestroy clears the holder obtained in injectAndCreate.
 */
package com.calvodex.sdp.settings;

import app.inject.ActivityMembersInjector;

import androidx.viewbinding.ViewBindings;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.appcompat.app.ActionBar;

import com.google.android.material.appbar.AppBarLayout;

import app.crypto.EmptyStateBinding;

import app.sdp.common.SdpBaseActivity;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyActivity extends SdpBaseActivity implements GeneratedComponentManager {

    /**
     * Set only in injectAndCreate, and only when the Application is a Hilt component owner;
     * otherwise it stays null, which is why onDestroy checks it.
     */
    public SavedStateHandleHolder hiltDelegate;
    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built manager that another
     * thread created.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Null until onCreate finishes inflating; getViewBinding throws if called before then.
     */
    public EmptyStateBinding binding;

    /**
     * False unless the launching intent sets the extra; decides both the toolbar title and the
     * URL.
     */
    public boolean isReleaseNotes;

    public PrivacyPolicyActivity() {
        // ComponentActivity fires this listener inside super.onCreate, so injection happens there,
        // before the layout work in this class's onCreate.
        addOnContextAvailableListener(new ActivityMembersInjector(this, 3));
    }

    @Override
    public final ViewBinding getViewBinding() {
        EmptyStateBinding emptyStateBinding = this.binding;
        if (emptyStateBinding != null) {
            return emptyStateBinding;
        }

        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Must come first: the super.onCreate call inside it dispatches the context-available
        // listener that injects members.
        injectAndCreate(bundle);

        View inflate = getLayoutInflater().inflate(2131492919, null, false);
        // i10 always holds the id of the view currently being looked up. If a lookup returns null,
        // the exception at the end names that id; for example, a missing WebView leaves i10 at the
        // WebView's id.
        int i10 = 2131296949;
        // The AppBarLayout is only checked for presence; the binding keeps just the root, the
        // WebView and the toolbar.
        if (((AppBarLayout) ViewBindings.findChildViewById(inflate, 2131296949)) != null) {
            i10 = 2131297327;
            WebView webView = (WebView) ViewBindings.findChildViewById(inflate, 2131297327);
            if (webView != null) {
                i10 = 2131297619;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, 2131297619);
                if (toolbar != null) {
                    this.binding = new EmptyStateBinding((ConstraintLayout) inflate, webView, toolbar, 16);
                    setContentView((ConstraintLayout) inflate);
                    // Read before the toolbar title and the URL, which both depend on it; a
                    // missing extra means false.
                    this.isReleaseNotes = getIntent().getBooleanExtra("is_release_notes", false);
                    EmptyStateBinding emptyStateBinding = this.binding;
                    if (emptyStateBinding != null) {
                        setSupportActionBar((Toolbar) emptyStateBinding.toolbar);
                        ActionBar actionBarDelegate = getSupportActionBar();
                        if (actionBarDelegate != null) {
                            // Enables the home button with a custom icon; its clicks reach
                            // onOptionsItemSelected as android.R.id.home.
                            actionBarDelegate.setHomeButtonEnabled(true);
                            actionBarDelegate.setHomeAsUpIndicator(getDrawable(2131230939));
                            actionBarDelegate.setTitle(this.isReleaseNotes ? getString(2131887208) : getString(2131887159));
                        }
                        EmptyStateBinding emptyStateBinding2 = this.binding;
                        if (emptyStateBinding2 != null) {
                            WebView webView2 = (WebView) emptyStateBinding2.webView;
                            // JavaScript is switched on before loadUrl, so scripts on the page run
                            // from the first load.
                            webView2.getSettings().setJavaScriptEnabled(true);
                            String string2 = this.isReleaseNotes ? getString(2131887209) : getString(2131887160);
                            // Only satisfies the Kotlin non-null type; getString returns a string
                            // for an existing id.
                            Intrinsics.checkNotNull(string2);
                            webView2.loadUrl(string2);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        // Reached when any of the three required child views is absent; the message uses the
        // resource name of the id left in i10.
        String resourceName = inflate.getResources().getResourceName(i10);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder activityDelegate = this.hiltDelegate;
        if (activityDelegate != null) {
            activityDelegate.clear();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Routes the up button through the back dispatcher so it acts like Back, including any
        // registered callbacks. The item still goes to super afterwards, and that result is
        // returned.
        if (menuItem.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's, so view models requested from this activity can
        // receive injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectAndCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The && short-circuits: with a non-Hilt Application the holder is never fetched and
        // hiltDelegate stays null. Otherwise, extras are set only when the holder reports itself
        // invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.hiltDelegate = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.hiltDelegate.setExtras(getDefaultViewModelCreationExtras());
        }
    }
}
