/*
 * Acts as one abstract base for several Hilt-injected activities, with the constructor's kind
 * deciding which concrete activity class an instance must be. The constructor stores kind and
 * creates the lock. It then registers an ActivityMembersInjector, cast to the matching activity
 * class, as a context-available listener. Every kind shares one ActivityComponentManager, built
 * lazily under double-checked locking. generatedComponent and onCreate both reach it through
 * getComponentManager. onCreate stores the manager's SavedStateHandleHolder in presenter and may
 * set its extras, and onDestroy clears that holder. The default ViewModel factory is always the
 * superclass factory wrapped by DefaultViewModelFactories.
 */
package app.assets.ui;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.calvodex.sdp.assets.addassets.AddAssetActivity;
import com.calvodex.sdp.assets.addassets.AddAssetSummaryActivity;
import com.calvodex.sdp.assets.sytabex.addloan.SytaBexAddAndReturnActivity;
import com.calvodex.sdp.assets.sytabex.history.SytaBexHistoryActivity;
import com.calvodex.sdp.attachments.AttachmentsActivity;
import com.calvodex.sdp.login.LoginActivity;
import com.calvodex.sdp.login.MFAActivity;
import com.calvodex.sdp.login.SamlLoginActivity;

import app.inject.ActivityMembersInjector;
import app.sdp.common.SdpBaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends SdpBaseActivity implements GeneratedComponentManager {
    /**
     * Holds the SavedStateHandleHolder fetched in onCreate; it is null before onCreate and stays
     * null when the application is not a GeneratedComponentManager.
     */
    public SavedStateHandleHolder presenter;
    // selects which of the merged activity bases this instance serves
    public final int kind;
    /**
     * Volatile so that a thread taking the unlocked fast path in the getters sees a fully built
     * manager that another thread published under the lock.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * The single monitor for every lazy getter; because all of them lock on it, only one manager
     * can ever be assigned to componentManager.
     */
    public final Object lock;
    /**
     * Set to false by the constructor.
     */
    public boolean injected;

    /**
     * Double-checked lazy creation: the volatile field and the lock together ensure at most one
     * ActivityComponentManager is built per activity, even when first requested from several threads at once.
     */
    private ActivityComponentManager getHistoryComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                // Checked again under the lock because another thread may have assigned the
                // manager between the unlocked check and acquiring the lock.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity)this);
                }
            }
        }

        return this.componentManager;
    }

    /**
     * All branches return the same componentManager field, whether inline or through the private
     * helpers for kinds 3 to 6. Whichever path runs first creates the single manager, and every
     * later call returns that instance.
     */
    public final ActivityComponentManager getComponentManager() {
        switch (kind) {
            case 0:
                if (this.componentManager == null) {
                    synchronized(this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager((Activity)this);
                        }
                    }
                }

                return this.componentManager;
            case 1:
                if (this.componentManager == null) {
                    synchronized(this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager((Activity)this);
                        }
                    }
                }

                return this.componentManager;
            case 2:
                if (this.componentManager == null) {
                    synchronized(this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = new ActivityComponentManager((Activity)this);
                        }
                    }
                }

                return this.componentManager;
            case 3:
                return getHistoryComponentManager();
            case 4:
                return getAttachmentsComponentManager();
            case 5:
                return getLoginComponentManager();
            case 6:
                return getMfaComponentManager();
                default:
                    // Covers kind 7 and any value outside 0 to 6.
                    if (this.componentManager == null) {
                        synchronized(this.lock) {
                            if (this.componentManager == null) {
                                this.componentManager = new ActivityComponentManager((Activity)this);
                            }
                        }
                    }

                    return this.componentManager;
        }
    }

    private ActivityComponentManager getAttachmentsComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity)this);
                }
            }
        }

        return this.componentManager;
    }

    private ActivityComponentManager getLoginComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity)this);
                }
            }
        }

        return this.componentManager;
    }

    private ActivityComponentManager getMfaComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity)this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        switch (kind) {
            case 0:
                return this.getComponentManager().generatedComponent();
            case 1:
                return this.getComponentManager().generatedComponent();
            case 2:
                return this.getComponentManager().generatedComponent();
            case 3:
                return this.getComponentManager().generatedComponent();
            case 4:
                return this.getComponentManager().generatedComponent();
            case 5:
                return this.getComponentManager().generatedComponent();
            case 6:
                return this.getComponentManager().generatedComponent();
                default:
                    return this.getComponentManager().generatedComponent();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each kind runs the same steps as case 0: call super.onCreate first, then fetch the
        // holder only when the application is a GeneratedComponentManager.
        switch (kind) {
            case 0:
                super.onCreate(savedInstanceState);

                // If the application does not implement GeneratedComponentManager, presenter stays null. onDestroy
                // relies on its null check for that case.
                if (this.getApplication() instanceof GeneratedComponentManager) {
                    this.presenter = this.getComponentManager().getSavedStateHandleHolder();

                    // The extras are set only when isInvalid() returns true; otherwise the presenter
                    // keeps the extras it already had.
                    if (this.presenter.isInvalid()) {
                        this.presenter.setExtras(getDefaultViewModelCreationExtras());
                    }
                }

                return;
            case 1:
                super.onCreate(savedInstanceState);

                if (this.getApplication() instanceof GeneratedComponentManager) {
                    this.presenter = this.getComponentManager().getSavedStateHandleHolder();

                    if (this.presenter.isInvalid()) {
                        this.presenter.setExtras(getDefaultViewModelCreationExtras());
                    }
                }

                return;
            case 2:
                super.onCreate(savedInstanceState);

                if (this.getApplication() instanceof GeneratedComponentManager) {
                    this.presenter = this.getComponentManager().getSavedStateHandleHolder();

                    if (this.presenter.isInvalid()) {
                        this.presenter.setExtras(getDefaultViewModelCreationExtras());
                    }
                }

                return;
            case 3:
                super.onCreate(savedInstanceState);

                if (this.getApplication() instanceof GeneratedComponentManager) {
                    this.presenter = this.getComponentManager().getSavedStateHandleHolder();

                    if (this.presenter.isInvalid()) {
                        this.presenter.setExtras(getDefaultViewModelCreationExtras());
                    }
                }

                return;
            case 4:
                super.onCreate(savedInstanceState);

                if (this.getApplication() instanceof GeneratedComponentManager) {
                    this.presenter = this.getComponentManager().getSavedStateHandleHolder();

                    if (this.presenter.isInvalid()) {
                        this.presenter.setExtras(getDefaultViewModelCreationExtras());
                    }
                }

                return;
            case 5:
                super.onCreate(savedInstanceState);

                if (this.getApplication() instanceof GeneratedComponentManager) {
                    this.presenter = this.getComponentManager().getSavedStateHandleHolder();

                    if (this.presenter.isInvalid()) {
                        this.presenter.setExtras(getDefaultViewModelCreationExtras());
                    }
                }

                return;
            case 6:
                super.onCreate(savedInstanceState);

                if (this.getApplication() instanceof GeneratedComponentManager) {
                    this.presenter = this.getComponentManager().getSavedStateHandleHolder();

                    if (this.presenter.isInvalid()) {
                        this.presenter.setExtras(getDefaultViewModelCreationExtras());
                    }
                }

                return;
                default:
                    super.onCreate(savedInstanceState);

                    if (this.getApplication() instanceof GeneratedComponentManager) {
                        this.presenter = this.getComponentManager().getSavedStateHandleHolder();

                        if (this.presenter.isInvalid()) {
                            this.presenter.setExtras(getDefaultViewModelCreationExtras());
                        }
                    }

                    return;
        }
    }

    @Override
    public void onDestroy() {
        switch (kind) {
            case 0:
                super.onDestroy();

                // Needed because presenter is set only when the application implements GeneratedComponentManager.
                if (this.presenter != null) {
                    SavedStateHandleHolder holder = this.presenter;
                    holder.clear();
                }

                return;
            case 1:
                super.onDestroy();

                if (this.presenter != null) {
                    SavedStateHandleHolder holder = this.presenter;
                    holder.clear();
                }

                return;
            case 2:
                super.onDestroy();

                if (this.presenter != null) {
                    SavedStateHandleHolder holder = this.presenter;
                    holder.clear();
                }

                return;
            case 3:
                super.onDestroy();

                if (this.presenter != null) {
                    SavedStateHandleHolder holder = this.presenter;
                    holder.clear();
                }

                return;
            case 4:
                super.onDestroy();

                if (this.presenter != null) {
                    this.presenter.clear();
                }

                return;
            case 5:
                super.onDestroy();

                if (this.presenter != null) {
                    this.presenter.clear();
                }

                return;
            case 6:
                super.onDestroy();

                if (this.presenter != null) {
                    this.presenter.clear();
                }

                return;
                default:
                    super.onDestroy();

                    if (this.presenter != null) {
                        SavedStateHandleHolder holder = this.presenter;
                        holder.clear();
                    }

                    return;
        }
    }

    /**
     * Every kind wraps super.getDefaultViewModelProviderFactory() through DefaultViewModelFactories.getActivityFactory in the same way.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (kind) {
            case 0:
                // A new wrapping factory is built on each call from this activity and the
                // superclass's current default factory.
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 5:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 6:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
                default:
                    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }



     /**
      * Any kind without its own case, including 0, registers the AddAssetSummaryActivity injector.
      * Each kind from 1 to 7 needs the runtime class named in its case.
      */
     public InjectableActivity(int kind) {
        super();
         this.kind = kind;
        // Created before the listener is registered, so the lock exists before any injection
        // callback can run.
        this.lock = new Object();
        this.injected = false;
        switch (kind) {
            case 1:
                // The cast throws ClassCastException when the runtime class does not match kind;
                // for example, kind 1 must be an AddAssetActivity.
                this.addOnContextAvailableListener(new ActivityMembersInjector((AddAssetActivity)this, 8));
                return;
            case 2:
                this.addOnContextAvailableListener(new ActivityMembersInjector((SytaBexAddAndReturnActivity)this, 12));
                return;
            case 3:
                this.addOnContextAvailableListener(new ActivityMembersInjector((SytaBexHistoryActivity)this, 13));
                return;
            case 4:
                this.addOnContextAvailableListener(new ActivityMembersInjector((AttachmentsActivity)this, 18));
                return;
            case 5:
                this.addOnContextAvailableListener(new ActivityMembersInjector((LoginActivity)this, 21));
                return;
            case 6:
                this.addOnContextAvailableListener(new ActivityMembersInjector((MFAActivity)this, 22));
                return;
            case 7:
                this.addOnContextAvailableListener(new ActivityMembersInjector((SamlLoginActivity)this, 23));
                return;
            default:
                // The same cast rule applies here, so kind 0 or an unlisted value must belong to
                // an AddAssetSummaryActivity.
                this.addOnContextAvailableListener(new ActivityMembersInjector((AddAssetSummaryActivity)this, 6));
                return;
        }
    }
}
