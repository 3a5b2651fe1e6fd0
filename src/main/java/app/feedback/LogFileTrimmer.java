/*
 * Coroutine body that captureLogcat launches on the IO dispatcher to watch the logcat output file.
 * Each pass trims the file through trimLogFile once it exceeds 1,000,000 bytes, and otherwise
 * registers it again with AppticsLogs. create copies the file and helper into a new instance that
 * stores the receiver scope, invoke runs that copy, and invokeSuspend loops until the scope's Job
 * is no longer active.
 */
package app.feedback;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import com.zoho.apptics.feedback.AppticsLogs;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import java.io.File;
import java.io.IOException;

public final class LogFileTrimmer extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Receiver CoroutineScope stored by create; invokeSuspend reads the Job from its context.
     */
    public Object scope;
    public final File logFile;
    public final AppticsHelper helper;

    public LogFileTrimmer(File file, AppticsHelper appticsHelper, Continuation continuation) {
        super(2, continuation);
        logFile = file;
        helper = appticsHelper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance through create and runs it right away with Unit as the
        // resume value.
        LogFileTrimmer logFileTrimmer = (LogFileTrimmer) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        logFileTrimmer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LogFileTrimmer logFileTrimmer = new LogFileTrimmer(logFile, helper, continuation);
        logFileTrimmer.scope = value;
        return logFileTrimmer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppticsHelper appticsHelper = helper;
        File file = logFile;

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Keeps the log file under the size limit for as long as the job is active
        while (true) {
            Job job = (Job) coroutineScope.getCoroutineContext().get(Job.Key);
            // The loop ends only when a Job is present and inactive; a context without a Job never
            // stops it.
            if (job != null ? false == job.isActive() : false) {
                break;
            }
            try {
                if (false) {
                    throw (IOException) null;
                }
                // Example: a 1,000,001-byte file is trimmed, while one of exactly 1,000,000 bytes
                // is only registered again.
                if (file.length() > 1000000L) {
                    AppticsHelper.trimLogFile(appticsHelper, file);
                } else {
                    AppticsLogs.INSTANCE.getClass();
                    AppticsLogs.setLogFile(file);
                }
            } catch (IOException e) {
                appticsHelper.getClass();
                AppticsHelper.reportException(e);
            }
        }
        return Unit.INSTANCE;
    }
}
