/*
 * Coroutine-backed lambda base that reports a fixed function arity. Its toString renders the
 * lambda as its function interface when it has no completion, and otherwise uses the
 * continuation's own rendering.
 */
package app.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

public abstract class ArityLambda extends CoroutineImpl implements FunctionBase {
    private final int arity;

    public ArityLambda(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        String str;
        if (getCompletion() == null) {
            // Render as the implemented function interface without its package prefix
            String renderLambdaToString = getClass().getGenericInterfaces()[0].toString();
            if (renderLambdaToString.startsWith("kotlin.jvm.functions.")) {
                renderLambdaToString = renderLambdaToString.substring(21);
            }
            str = renderLambdaToString;
            Intrinsics.checkNotNullExpressionValue(str, "renderLambdaToString(...)");
        } else {
            str = super.toString();
        }
        return str;
    }
}
