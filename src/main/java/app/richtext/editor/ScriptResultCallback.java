package app.richtext.editor;

import android.webkit.ValueCallback;

import app.inject.ActivityCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a JavaScript evaluation result string into an action call or a boolean callback, depending
 * on the constructor used.
 */
public final class ScriptResultCallback implements ValueCallback {

    public final int kind;

    public final j6.a_2 target;

    public ScriptResultCallback(ActivityCallback activityCallback) {
        this.kind = 1;
        this.target = activityCallback;
    }

    public ScriptResultCallback(x6.a_2 action) {
        this.kind = 0;
        this.target = (y6.j) action;
    }

    @Override
    public final void onReceiveValue(Object value) {
        int kind = this.kind;
        String str = (String) value;
        switch (kind) {
            case 0: {
                y6.j lambda = (y6.j) this.target;
                // Only the exact string "false" runs the action. "true", null or any other result
                // does nothing.
                if (Intrinsics.areEqual(str, "false")) {
                    ((x6.a_2) lambda).c();
                }
                return;
            }
            default: {
                ((ActivityCallback) this.target).invoke(Intrinsics.areEqual(str, "true"));
                return;
            }
        }
    }
}
