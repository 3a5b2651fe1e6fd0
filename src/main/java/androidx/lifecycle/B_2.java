package androidx.lifecycle;

import runtime.Intrinsics;

/**
 * Holds an observer together with the state it was last moved to.
 */
public final class B_2 {

    public q_2 a;
    public y_2 b;

    /**
     * During the callback, a holds the lower of the old and new states. After the callback it
     * becomes the new state.
     */
    public final void a(A_2 owner, p_2 event) {
        q_2 newState = event.a();

        q_2 state1 = this.a;

        Intrinsics.checkNotNullParameter(state1, "state1");
        this.a = newState.compareTo(state1) < 0 ? newState : state1;
        b.e(owner, event);
        this.a = newState;
    }
}
