/*
 * A two-argument suspend lambda that turns the current PersonalizationData into an empty copy of
 * it.
 */
package app.personalization;

import com.calvodex.sdp.preferences.proto.PersonalizationData;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class PersonalizationClearTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object data;

    public PersonalizationClearTask(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the arguments, so a value of the wrong type throws ClassCastException. It then
        // runs a fresh copy made by create with Unit.
        return ((PersonalizationClearTask) create((PersonalizationData) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call makes a new instance, so data is never shared between runs.
        PersonalizationClearTask personalizationClearTask = new PersonalizationClearTask(2, continuation);
        personalizationClearTask.data = obj;
        return personalizationClearTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed Result. Otherwise the body never suspends and returns the message
        // directly.
        ResultKt.throwOnFailure(obj);
        // clear() resets every field, so the result holds only defaults and the original message
        // stays unchanged.
        PersonalizationData build = ((PersonalizationData) this.data).toBuilder().clear().build();
        Intrinsics.checkNotNullExpressionValue(build, "build(...)");
        return build;
    }
}
