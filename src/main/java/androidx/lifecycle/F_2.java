/*
 * Runnable that takes J_2's pending value f under lock a, resets it to J_2.k, and then hands the
 * taken value to j.
 */
package androidx.lifecycle;

public final class F_2 implements Runnable {

    public final J_2 O;

    public F_2(J_2 liveDataOutput) {
        O = liveDataOutput;
    }

    @Override
    public final void run() {
        Object newValue;
        synchronized (O.a) {
            newValue = O.f;
            O.f = J_2.k;
        }
        O.j(newValue);
    }
}
