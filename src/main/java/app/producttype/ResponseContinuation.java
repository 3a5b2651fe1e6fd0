/*
 * Keeps the saved state of a suspending emit call on AssetActionHandler so that call can resume at
 * the step where it stopped.
 */
package app.producttype;

import app.assets.actions.AssetActionHandler;

import com.calvodex.sdp.rest.NetWorkResponseResource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResponseContinuation extends ContinuationImpl {
    public AssetActionHandler savedHandler;
    public NetWorkResponseResource response;
    public Object result;
    public int label;
    public final AssetActionHandler repository;

    public ResponseContinuation(AssetActionHandler repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    // Stores the result, flags the resume and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only the sign bit, so the lower bits of label are left as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
