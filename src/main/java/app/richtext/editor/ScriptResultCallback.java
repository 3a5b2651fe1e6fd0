/*
 * Turns a WebView script's string result into a yes or no decision. Kind 0 runs an action only
 * when the result is exactly "false"; kind 1 passes true to an ActivityCallback only when the
 * result is exactly "true". The constructor that is used fixes the kind.
 */
package app.richtext.editor;

import android.webkit.ValueCallback;

import app.inject.ActivityCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ScriptResultCallback implements ValueCallback {

    public final int kind;

    public final Object target;

    public ScriptResultCallback(ActivityCallback activityCallback) {
        this.kind = 1;
        this.target = activityCallback;
    }

    public ScriptResultCallback(kotlin.jvm.functions.Function0 action) {
        this.kind = 0;
        this.target = action;
    }

    @Override
    public final void onReceiveValue(Object value) {
        int kind = this.kind;
        // evaluateJavascript delivers JSON text, so a script boolean arrives as "true" or "false".
        // A null result, "null" or any other text counts as neither value.
        String str = (String) value;
        switch (kind) {
            case 0: {
                Object lambda = this.target;
                if (Intrinsics.areEqual(str, "false")) {
                    ((kotlin.jvm.functions.Function0) lambda).invoke();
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
