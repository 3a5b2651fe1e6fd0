/*
 * Runs as a Kotlin suspend lambda that clears four named local databases in turn through
 * SessionHelper.clearDatabase, passing along the stored SdpUtil and Activity. create copies those
 * two fields into a fresh instance bound to a new continuation, and invoke builds that instance
 * and runs its body at once with Unit.
 */
package app.core;

import android.app.Activity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Deletes the app's local databases.
 */
public final class DeleteDatabasesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final SdpUtil database;

    public DeleteDatabasesCoroutine(SdpUtil SdpUtil, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.database = SdpUtil;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteDatabasesCoroutine(this.database, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteDatabasesCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body never suspends, so the incoming result is only checked for a failure, which is
        // rethrown before any database is cleared.
        ResultKt.throwOnFailure(obj);
        SessionHelper.clearDatabase(this.database, this.activity, "sdp_v3_db");
        SessionHelper.clearDatabase(this.database, this.activity, "sdp_v1_db");
        SessionHelper.clearDatabase(this.database, this.activity, "sdp.db");
        SessionHelper.clearDatabase(this.database, this.activity, "sdp_db");
        return Unit.INSTANCE;
    }
}
