package app.login.ui;

/**
 * Index 0 gives the activity's store, 1 gives its creation extras, and any other value gives its factory.
 */
public final class LoginStoreSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final LoginFragment host;

    public LoginStoreSupplier(LoginFragment loginFragment, int i) {
        super(0);
        this.index = i;
        this.host = loginFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.host.requireActivity().getViewModelStore();
            case 1:
                return this.host.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.host.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
