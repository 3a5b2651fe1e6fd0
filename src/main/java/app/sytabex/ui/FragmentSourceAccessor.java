/*
 * Zero-argument function that supplies view model sources for a SytaBexFragment, taken from its
 * hosting activity or, for other kinds, the fragment itself.
 */
package app.sytabex.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FragmentSourceAccessor extends Lambda implements Function0 {
    public final int kind;
    public final SytaBexFragment fragment;

    public FragmentSourceAccessor(SytaBexFragment sytaBexFragment, int i) {
        // Arity 0 matches Function0.
        super(0);
        this.kind = i;
        this.fragment = sytaBexFragment;
    }

    /**
     * Kinds 0 to 2 read from requireActivity(), and any other kind returns the fragment itself.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return this.fragment;
        }
    }
}
