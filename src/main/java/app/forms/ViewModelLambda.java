/*
 * Supplies the ViewModelStore and CreationExtras producers for a ViewModelLazy, both read from a
 * Lazy ViewModelStoreOwner. Ids work in pairs: each even id from 0 to 20 returns the owner's
 * ViewModelStore. Each odd id, and any id outside 0 to 20, returns the owner's default
 * CreationExtras, or CreationExtras.Empty when the owner does not implement
 * HasDefaultViewModelProviderFactory. LogoutDialogFragment builds ids 0 and 1 over one Lazy, so
 * store and extras come from the same owner, and OwnerLambda supplies the matching factory.
 */
package app.forms;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelLambda extends Lambda implements Function0 {
    /**
     * Within 0 to 20 only its parity matters: even ids give a store and odd ids give extras. Every
     * other value takes the extras branch in default.
     */
    public final int id;
    public final Object source;

    /**
     * The Lazy is stored as Object and cast back in invoke. Its value must be a
     * ViewModelStoreOwner, or invoke throws ClassCastException.
     */
    public ViewModelLambda(Lazy source, int id) {
        super(0);
        this.id = id;
        this.source = source;
    }

    /**
     * Nothing is cached here. Repeated calls read the owner again through the Lazy, which returns
     * the same instance each time.
     */
    @Override
    public final Object invoke() {
        switch (this.id) {
            // Even id: returns the owner's ViewModelStore, where the ViewModelLazy keeps and looks
            // up the ViewModel instance, so two lazies sharing an owner and ViewModel class get
            // one instance.
            case 0:
                return ((ViewModelStoreOwner) ((Lazy) this.source).getValue()).getViewModelStore();
            case 1:
                {
                    // Odd id: the extras come from the owner only when it offers a default
                    // factory. Otherwise an extras object with no entries is returned.
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        factoryOwner = null;
                    }
                    // Returning CreationExtras.Empty rather than null keeps the ViewModelLazy's
                    // extras non-null.
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            // Ids 2 to 20 repeat the same pattern: each even case returns the store and each odd
            // case returns the extras.
            case 2:
                return ((ViewModelStoreOwner) ((Lazy) this.source).getValue()).getViewModelStore();
            case 3:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        factoryOwner = null;
                    }
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            case 4:
                return ((ViewModelStoreOwner) ((Lazy) this.source).getValue()).getViewModelStore();
            case 5:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        factoryOwner = null;
                    }
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            case 6:
                return ((ViewModelStoreOwner) ((Lazy) this.source).getValue()).getViewModelStore();
            case 7:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        factoryOwner = null;
                    }
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            case 8:
                return ((ViewModelStoreOwner) ((Lazy) this.source).getValue()).getViewModelStore();
            case 9:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        factoryOwner = null;
                    }
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            case 10:
                return ((ViewModelStoreOwner) ((Lazy) this.source).getValue()).getViewModelStore();
            case 11:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        factoryOwner = null;
                    }
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            case 12:
                return ((ViewModelStoreOwner) ((Lazy) this.source).getValue()).getViewModelStore();
            case 13:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        factoryOwner = null;
                    }
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            case 14:
                return ((ViewModelStoreOwner) ((Lazy) this.source).getValue()).getViewModelStore();
            case 15:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        factoryOwner = null;
                    }
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            case 16:
                return ((ViewModelStoreOwner) ((Lazy) this.source).getValue()).getViewModelStore();
            case 17:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        factoryOwner = null;
                    }
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            case 18:
                return ((ViewModelStoreOwner) ((Lazy) this.source).getValue()).getViewModelStore();
            case 19:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        factoryOwner = null;
                    }
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
            case 20:
                return ((ViewModelStoreOwner) ((Lazy) this.source).getValue()).getViewModelStore();
            // Id 21 and every id outside 0 to 20, including negatives, land here and return
            // extras, never a store.
            default:
                {
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        factoryOwner = null;
                    }
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                }
        }
    }
}
