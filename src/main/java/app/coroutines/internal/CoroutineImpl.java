/*
 * Continuation base that carries its coroutine context and caches the intercepted form of itself.
 * intercepted asks the context's ContinuationInterceptor only on first use and reuses the result
 * afterwards. releaseIntercepted gives that wrapper back to the interceptor and puts a completed
 * marker in the cache. After release, intercepted returns the marker instead of intercepting
 * again, so the calls must happen in that order.
 */
package app.coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

public abstract class CoroutineImpl extends BaseContinuationImpl {
    private transient Continuation<Object> cachedContinuation;
    private final CoroutineContext context;

    /**
     * The context comes from the completion; a null completion leaves it null, and getContext then
     * throws.
     */
    public CoroutineImpl(Continuation completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = context;
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    public CoroutineImpl(Continuation completion, CoroutineContext coroutineContext) {
        super(completion);
        context = coroutineContext;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> continuation = cachedContinuation;
        // Nothing is released when it was never intercepted or when the interceptor returned this
        // continuation itself.
        if (continuation != null && continuation != this) {
            CoroutineContext.Element element = getContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(continuation);
        }
        // The marker is stored even when nothing was released, so the cache is never null again
        // after this call.
        cachedContinuation = CompletedContinuation.INSTANCE;
    }

    public final Continuation<Object> intercepted() {
        Continuation continuation = cachedContinuation;

        if (continuation == null) {
            ContinuationInterceptor interceptor = (ContinuationInterceptor) getContext().get(ContinuationInterceptor.Key);

            // With no interceptor, or one that returns null, the continuation serves as its own
            // intercepted form.
            if (interceptor == null || (continuation = interceptor.interceptContinuation(this)) == null) {
                continuation = this;
            }

            cachedContinuation = continuation;
        }

        return (Continuation<Object>) continuation;
    }
}
