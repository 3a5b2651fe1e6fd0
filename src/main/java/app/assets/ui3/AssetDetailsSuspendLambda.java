/*
 * Wraps a merge of two network responses as a Kotlin suspend function of three arguments: the two
 * responses and a continuation. Each invoke builds a fresh copy with the same label and view model
 * and stores the responses on that copy. It then runs the copy's body at once, which passes both
 * responses to the view model's mergeResponses and returns that result. Every label value takes
 * this same path.
 */
package app.assets.ui3;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.calvodex.sdp.rest.NetWorkResponseResource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

public final class AssetDetailsSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    /**
     * invoke sets these on a fresh copy just before invokeSuspend reads them, so they belong to
     * one call and are not shared.
     */
    public NetWorkResponseResource firstResponse;
    public NetWorkResponseResource secondResponse;

    /**
     * Fixed at construction and passed on to every copy that invoke creates.
     */
    public final int label;

    public final AssetDetailsBaseViewModel repository;

    public AssetDetailsSuspendLambda(final AssetDetailsBaseViewModel viewModel, final Continuation continuation, final int label) {
        super(3, continuation);
        this.label = label;
        this.repository = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object response, final Object serializable) {
        switch (label) {
            case 0: {
                // A new instance per call keeps each pair of responses apart, so two calls in
                // flight cannot overwrite each other's fields. The third argument is the caller's
                // continuation.
                AssetDetailsSuspendLambda repositorySuspendLambda = new AssetDetailsSuspendLambda(repository, (Continuation) serializable, 0);
                repositorySuspendLambda.firstResponse = (NetWorkResponseResource) value;
                repositorySuspendLambda.secondResponse = (NetWorkResponseResource) response;
                // Unit is passed as a successful result, so the failure check in invokeSuspend
                // does not throw on this path.
                return repositorySuspendLambda.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                AssetDetailsSuspendLambda repositorySuspendLambda2 = new AssetDetailsSuspendLambda(repository, (Continuation) serializable, 1);
                repositorySuspendLambda2.firstResponse = (NetWorkResponseResource) value;
                repositorySuspendLambda2.secondResponse = (NetWorkResponseResource) response;
                return repositorySuspendLambda2.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                AssetDetailsSuspendLambda repositorySuspendLambda3 = new AssetDetailsSuspendLambda(repository, (Continuation) serializable, 2);
                repositorySuspendLambda3.firstResponse = (NetWorkResponseResource) value;
                repositorySuspendLambda3.secondResponse = (NetWorkResponseResource) response;
                return repositorySuspendLambda3.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows the carried exception if result holds a failure, before any merge runs.
                ResultKt.throwOnFailure(result);
                return repository.mergeResponses(firstResponse, secondResponse);
            }
            case 1: {
                final CoroutineSingletons coroutine_SUSPENDED2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return repository.mergeResponses(firstResponse, secondResponse);
            }
            default: {
                final CoroutineSingletons coroutine_SUSPENDED3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return repository.mergeResponses(firstResponse, secondResponse);
            }
        }
    }
}
