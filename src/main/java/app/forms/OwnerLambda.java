/*
 * Supplies a ViewModelProvider.Factory for a lazily created ViewModel, with one branch per id.
 * Each working branch resolves the Lazy in source to a ViewModelStoreOwner and returns that
 * owner's default factory when it is non-null. Otherwise it returns the default factory of the
 * fragment held in owner, whose type is fixed by the id. LogoutDialogFragment passes id 0, with
 * itself and its lazy owner, as the factoryProducer of a ViewModelLazy whose ViewModelLambda
 * producers share the same Lazy. Id 6 throws AssertionError instead of producing a factory.
 */
package app.forms;

import app.assets.picker.PickAssetListFragment;
import app.assets.picker.PickListFragment;
import app.assets.picker.PickSDPItemWithSiteFragment;
import app.assets.picker.PickUserListFragment;
import app.assets.ui3.AssetSoftwareDetailsFragment;
import app.sytabex.ui.SytaBexFragment;
import app.zenderia.AssetListFragment;
import app.login.ui.DomainBottomSheetFragment;
import app.login.ui.LoginFragment;
import app.scanner.ScannerFragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.File;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class OwnerLambda extends Lambda implements Function0 {
    /**
     * Selects the branch and so the type owner is cast to. A mismatched owner throws
     * ClassCastException only when invoke runs, not at construction.
     */
    public final int id;
    /**
     * The fallback factory source: a fragment of the type the id expects.
     */
    public final Object owner;
    /**
     * A Lazy whose value must be a ViewModelStoreOwner. Reading it forces initialisation on the
     * first call, and later reads return the same instance.
     */
    public final Object source;

    public OwnerLambda(int id, Object owner, Object source) {
        super(0);
        this.id = id;
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        try {
            Object owner = this.owner;
            // Stays null when the resolved store owner does not implement
            // HasDefaultViewModelProviderFactory, which sends the branch to the owner fallback.
            HasDefaultViewModelProviderFactory factoryOwner = null;
            Object source = this.source;
            switch (this.id) {
                case 0:
                    {
                        // Id 0 expects the LogoutDialogFragment that built this lambda. For
                        // example, a store owner that is an androidx Fragment implements
                        // HasDefaultViewModelProviderFactory and supplies the factory itself; only
                        // a store owner without a factory leads to the LogoutDialogFragment's
                        // factory.
                        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                        }
                        ViewModelProvider.Factory factory;
                        if (factoryOwner != null) {
                            factory = factoryOwner.getDefaultViewModelProviderFactory();
                            // The null check means a store owner that returns no factory does not
                            // end the lookup; the owner's factory below is used instead.
                            if (factory != null) {
                                return factory;
                            }
                        }
                        factory = ((LogoutDialogFragment) owner).getDefaultViewModelProviderFactory();
                        return factory;
                    }
                case 1:
                    {
                        // Id 1 runs the same lookup, falling back to a PickAssetListFragment's
                        // default factory.
                        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                        }
                        ViewModelProvider.Factory factory;
                        if (factoryOwner != null) {
                            factory = factoryOwner.getDefaultViewModelProviderFactory();
                            if (factory != null) {
                                return factory;
                            }
                        }
                        factory = ((PickAssetListFragment) owner).getDefaultViewModelProviderFactory();
                        return factory;
                    }
                case 2:
                    {
                        // Id 2 expects owner to be a PickListFragment for the fallback.
                        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                        }
                        ViewModelProvider.Factory factory;
                        if (factoryOwner != null) {
                            factory = factoryOwner.getDefaultViewModelProviderFactory();
                            if (factory != null) {
                                return factory;
                            }
                        }
                        factory = ((PickListFragment) owner).getDefaultViewModelProviderFactory();
                        return factory;
                    }
                case 3:
                    {
                        // Id 3 expects owner to be a PickSDPItemWithSiteFragment.
                        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                        }
                        ViewModelProvider.Factory factory;
                        if (factoryOwner != null) {
                            factory = factoryOwner.getDefaultViewModelProviderFactory();
                            if (factory != null) {
                                return factory;
                            }
                        }
                        factory = ((PickSDPItemWithSiteFragment) owner).getDefaultViewModelProviderFactory();
                        return factory;
                    }
                case 4:
                    {
                        // Id 4 expects owner to be a PickUserListFragment.
                        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                        }
                        ViewModelProvider.Factory factory;
                        if (factoryOwner != null) {
                            factory = factoryOwner.getDefaultViewModelProviderFactory();
                            if (factory != null) {
                                return factory;
                            }
                        }
                        factory = ((PickUserListFragment) owner).getDefaultViewModelProviderFactory();
                        return factory;
                    }
                case 5:
                    {
                        // Id 5 expects owner to be an AssetSoftwareDetailsFragment.
                        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                        }
                        ViewModelProvider.Factory factory;
                        if (factoryOwner != null) {
                            factory = factoryOwner.getDefaultViewModelProviderFactory();
                            if (factory != null) {
                                return factory;
                            }
                        }
                        factory = ((AssetSoftwareDetailsFragment) owner).getDefaultViewModelProviderFactory();
                        return factory;
                    }
                case 6:
                    {
                        // Coil's ImageDecoder decoding, copied here by the shrinker: the app gets it from
                        // the coil library (AppStateApplication adds ImageDecoderDecoder.Factory), so
                        // nothing creates this id.
                        throw new AssertionError(this.id);
                    }
                case 7:
                    {
                        // Id 7 expects owner to be a SytaBexFragment.
                        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                        }
                        ViewModelProvider.Factory factory;
                        if (factoryOwner != null) {
                            factory = factoryOwner.getDefaultViewModelProviderFactory();
                            if (factory != null) {
                                return factory;
                            }
                        }
                        factory = ((SytaBexFragment) owner).getDefaultViewModelProviderFactory();
                        return factory;
                    }
                case 8:
                    {
                        // Id 8 expects owner to be an AssetListFragment.
                        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                        }
                        ViewModelProvider.Factory factory;
                        if (factoryOwner != null) {
                            factory = factoryOwner.getDefaultViewModelProviderFactory();
                            if (factory != null) {
                                return factory;
                            }
                        }
                        factory = ((AssetListFragment) owner).getDefaultViewModelProviderFactory();
                        return factory;
                    }
                case 9:
                    {
                        // Id 9 expects owner to be a DomainBottomSheetFragment.
                        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                        }
                        ViewModelProvider.Factory factory;
                        if (factoryOwner != null) {
                            factory = factoryOwner.getDefaultViewModelProviderFactory();
                            if (factory != null) {
                                return factory;
                            }
                        }
                        factory = ((DomainBottomSheetFragment) owner).getDefaultViewModelProviderFactory();
                        return factory;
                    }
                case 10:
                    {
                        // Id 10 expects owner to be a ScannerFragment.
                        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                        }
                        ViewModelProvider.Factory factory;
                        if (factoryOwner != null) {
                            factory = factoryOwner.getDefaultViewModelProviderFactory();
                            if (factory != null) {
                                return factory;
                            }
                        }
                        factory = ((ScannerFragment) owner).getDefaultViewModelProviderFactory();
                        return factory;
                    }
                default:
                    {
                        // Ids 11 and above, and negative ids, expect a LoginFragment. There is no
                        // range check, so every unlisted id lands here.
                        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) source).getValue();
                        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                            factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                        }
                        ViewModelProvider.Factory factory;
                        if (factoryOwner != null) {
                            factory = factoryOwner.getDefaultViewModelProviderFactory();
                            if (factory != null) {
                                return factory;
                            }
                        }
                        factory = ((LoginFragment) owner).getDefaultViewModelProviderFactory();
                        return factory;
                    }
            }
        } catch (Throwable thrown) {
            // Every Throwable from the branches, including the AssertionError of id 6 and any
            // ClassCastException, passes through unchanged. The throw keyword only tells the
            // compiler that this path ends, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from ImageDecoder) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the original Throwable
        // propagates as it is. At the call site T is inferred as RuntimeException, so invoke needs
        // no throws clause.
        throw (T) thrown;
    }
}
