/*
 * Per-line callback that AppticsLogs.getLogsList hands to FilesKt.forEachLine. Each line of the
 * log file becomes a LogData with flag false and is appended to the caller's list in file order.
 */
package com.zoho.apptics.feedback;

import com.zoho.apptics.feedback.data.LogData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AppticsLogs$getLogsList$1$1 extends Lambda implements Function1 {
    public final ArrayList list;

    public AppticsLogs$getLogsList$1$1(ArrayList list) {
        super(1);
        this.list = list;
    }

    @Override
    public final Object invoke(Object line) {
        String text = (String) line;
        LogData data = new LogData(text, false);
        list.add(data);
        return Unit.INSTANCE;
    }
}
