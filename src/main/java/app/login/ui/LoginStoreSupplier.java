package app.login.ui;

/**
 * Index 0 gives V().D(), 1 gives V().s(), and any other value gives V().r().
 */
public final class LoginStoreSupplier extends y6.j implements x6.a_2 {
    public final int index;
    public final LoginFragment host;

    public LoginStoreSupplier(LoginFragment loginFragment, int i) {
        super(0);
        this.index = i;
        this.host = loginFragment;
    }

    @Override
    public final Object c() {
        switch (this.index) {
            case 0:
                return this.host.V().D();
            case 1:
                return this.host.V().s();
            default:
                return this.host.V().r();
        }
    }
}
