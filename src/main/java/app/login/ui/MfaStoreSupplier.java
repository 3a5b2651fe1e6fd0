package app.login.ui;

/**
 * Indices 0 and 3 give V().D(), 1 and 4 give V().s(), and 2 and any other value give V().r(). The
 * first three are for the MFA view model, the last three for the login one.
 */
public final class MfaStoreSupplier extends y6.j implements x6.a_2 {
    public final int index;
    public final MfaFragment fragment;

    public MfaStoreSupplier(MfaFragment mfaFragment, int i) {
        super(0);
        this.index = i;
        this.fragment = mfaFragment;
    }

    @Override
    public final Object c() {
        switch (this.index) {
            case 0:
                return this.fragment.V().D();
            case 1:
                return this.fragment.V().s();
            case 2:
                return this.fragment.V().r();
            case 3:
                return this.fragment.V().D();
            case 4:
                return this.fragment.V().s();
            default:
                return this.fragment.V().r();
        }
    }
}
