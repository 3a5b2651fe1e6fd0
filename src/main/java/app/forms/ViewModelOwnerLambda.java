package app.forms;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The owner producers of the fragments' view-model delegates (what viewModels() builds), made
 * with (target, kind): the first of a pair gives the fragment itself, the second is handed that
 * first producer and gives what it produces. (The factory producer is OwnerLambda.)
 */
public final class ViewModelOwnerLambda extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public ViewModelOwnerLambda(Object target, int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        if (this.target instanceof Function0) {
            return ((Function0) this.target).invoke();
        }
        return this.target;
    }
}
