/*
 * Acts as a no-argument callback whose behaviour is picked by kind: the fragment uses kind 0 as
 * the lazy initializer of its list adapter and kind 1 as the search view's close handler, which
 * reloads the list with reset set to true.
 */
package app.producttype;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdapterInitializer implements Function0 {
    public final int kind;
    public final ProductTypesFragment fragment;

    public AdapterInitializer(int kind, ProductTypesFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // Kind 0 creates the list adapter; any other kind reloads the list.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ProductTypesFragment fragment = this.fragment;
                return new ProductTypeAdapter(new ProductTypesCallback(3, fragment));
            default:
                this.fragment.refreshList(true);
                return Unit.INSTANCE;
        }
    }
}
