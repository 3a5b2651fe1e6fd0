/*
 * Deferred action that settles a WebView SSL error: type 0 lets the load proceed, while type 1 or
 * any other value cancels it. A null handler makes the call do nothing, and it always returns
 * Unit.
 */
package app.core;

import android.webkit.SslErrorHandler;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SslErrorAction implements Function0 {

    public final int type;

    public final SslErrorHandler handler;

    public SslErrorAction(SslErrorHandler handler, int type) {
        this.type = type;
        this.handler = handler;
    }


    @Override
    public Object invoke() {
        switch (type) {
            case 0:
                if (handler != null) handler.proceed();
                break;
            case 1:
                if (handler != null) handler.cancel();
                break;
            default:
                if (handler != null) handler.cancel();
        }
        return Unit.INSTANCE;
    }
}
