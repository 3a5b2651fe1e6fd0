/*
 * Wraps an edit-asset activity as a no-argument function that lazily supplies one of its
 * view-model inputs, chosen by the index given at construction.
 */
package app.assets.form;

import app.assets.ui2.BaseEditAssetActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeferredAction extends Lambda<Object> implements Function0<Object> {
    public final int index;
    public final BaseEditAssetActivity source;

    public DeferredAction(BaseEditAssetActivity baseEditAssetActivity, int index) {
        // Arity zero matches Function0.
        super(0);
        this.index = index;
        this.source = baseEditAssetActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The index selects which value of the activity this action supplies.
        switch (this.index) {
            case 0:
                return this.source.getDefaultViewModelProviderFactory();
            case 1:
                return this.source.getViewModelStore();
            default:
                return this.source.getDefaultViewModelCreationExtras();
        }
    }
}
