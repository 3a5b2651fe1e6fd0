/*
 * Runs one of two actions on an h.h_2 activity chosen by mode: 0 refreshes the options menu, and
 * any other value calls c.j.L on the activity while tolerating two specific failures.
 */
package app.activity;

public final class ActivityRunnable implements Runnable {
    public final h.h_2 activity;
    public final int mode;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.invalidateOptionsMenu();
                break;
            default:
                h.h_2 activity = this.activity;
                try {
                    c.j.L(activity);
                } catch (IllegalStateException e) {
                    // Only this exact message is swallowed; any other message, including a null
                    // one, is rethrown unchanged.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    // Same exact-text match for the null FragmentHostCallback case; a different
                    // message propagates.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                }
                break;
        }
    }

    public ActivityRunnable(h.h_2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
