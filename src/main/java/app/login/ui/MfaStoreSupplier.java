package app.login.ui;

/**
 * Indices 0 and 3 give the activity's store, 1 and 4 give its creation extras, and 2 and any other value give its factory. The
 * first three are for the MFA view model, the last three for the login one.
 */
public final class MfaStoreSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final MfaFragment fragment;

    public MfaStoreSupplier(MfaFragment mfaFragment, int i) {
        super(0);
        this.index = i;
        this.fragment = mfaFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                return this.fragment.requireActivity().getViewModelStore();
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
