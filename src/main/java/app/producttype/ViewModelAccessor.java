/*
 * Supplies the host activity's view model store (kind 0), its default creation extras (kind 1), or
 * its default factory (any other kind) to the fragment's ViewModelLazy, so the view model is
 * scoped to the activity.
 */
package app.producttype;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelAccessor extends Lambda implements Function0 {
    public final int kind;
    public final ProductTypesFragment fragment;

    public ViewModelAccessor(int kind, ProductTypesFragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached.
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
