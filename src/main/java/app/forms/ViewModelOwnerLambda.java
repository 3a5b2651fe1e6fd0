package app.forms;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The owner producers of the fragments' view-model delegates (what viewModels() builds). Made
 * with (target, kind): the first of a pair gives the fragment itself, the second is handed that
 * first producer and gives what it produces. Made with (kind, fragment, owner): the factory, the
 * owner's default factory when it has one, else the fragment's.
 */
public final class ViewModelOwnerLambda extends Lambda implements Function0 {
    public final int kind;
    public final Object target;
    public final Lazy owner;

    public ViewModelOwnerLambda(Object target, int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.owner = null;
    }

    public ViewModelOwnerLambda(int kind, Object fragment, Lazy owner) {
        super(0);
        this.kind = kind;
        this.target = fragment;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        if (this.owner != null) {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) this.owner.getValue();
            if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                ViewModelProvider.Factory factory = ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory();
                if (factory != null) {
                    return factory;
                }
            }
            return ((Fragment) this.target).getDefaultViewModelProviderFactory();
        }
        if (this.target instanceof Function0) {
            return ((Function0) this.target).invoke();
        }
        return this.target;
    }
}
