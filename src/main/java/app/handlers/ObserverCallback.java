package app.handlers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * The live-data observers of the screens merged into one class: each hands the new value to its
 * handler (a ResourceHandler or similar Function1). kind only tells the call sites apart. A handled
 * result is cleared to null (ModelTaskHelper.clear), and that null is not handed on.
 */
public final class ObserverCallback implements Observer<Object> {
    public final int kind;
    public final Function1 handler;

    public ObserverCallback(int kind, Function1 handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onChanged(Object value) {
        if (value != null) this.handler.invoke(value);
    }
}
