/*
 * Collects two things feedback can attach: session logs and diagnostics grouped under names.
 * Session logs come from logFile when one is set, and otherwise from the in-memory logs list.
 * getLogsList and getDiagnosticsList flatten these into LogData lists, under fileLock and
 * diagnosticsLock respectively. clearLogs empties both stores.
 */
package com.zoho.apptics.feedback;

import com.zoho.apptics.DebugLogger;
import com.zoho.apptics.feedback.data.LogData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class AppticsLogs {
    public static File logFile;
    public static final AppticsLogs INSTANCE = new AppticsLogs();
    public static final Object fileLock = new Object();
    public static final Object diagnosticsLock = new Object();
    public static final ArrayList<String> logs = new ArrayList<>();
    public static final HashMap<String, ArrayList<String>> diagnosticInfoMap = new HashMap<>();

    private AppticsLogs() {}

    public static void addDiagnosticInfo(String name, String key, String diagnostics) {
        synchronized (diagnosticsLock) {
            if (diagnosticInfoMap.get(name) == null) {
                // The size is checked before adding, so the map tops out at 21 names: at 21, one
                // name is evicted and the new one brings the count back to 21. The evicted name is
                // the first in HashMap iteration order, which need not be the oldest.
                if (diagnosticInfoMap.size() > 20) {
                    diagnosticInfoMap.remove(CollectionsKt.first(diagnosticInfoMap.keySet()));
                }
                ArrayList<String> list = new ArrayList<>();
                // Each entry stores the key and its text joined by a newline; for example, key net
                // with text timeout is stored as net\ntimeout.
                list.add(key + "\n" + diagnostics);
                diagnosticInfoMap.put(name, list);
            } else {
                ArrayList<String> diagnosticsList = diagnosticInfoMap.get(name);
                Intrinsics.checkNotNull(diagnosticsList);
                // Each name keeps at most 100 entries: at 100, the oldest entry (index 0) is
                // dropped before the new one is appended.
                if (diagnosticsList.size() == 100) {
                    diagnosticsList.remove(0);
                }
                diagnosticsList.add(key + "\n" + diagnostics);
            }
            DebugLogger.logDebug(DebugLogger.INSTANCE, "AppticsFeedback - Diagnostics info has been added.");
        }
    }

    public static void setLogFile(File file) {
        // Only an existing file under 1,000,000 bytes is accepted. A missing file, or a larger one
        // such as 1,200,000 bytes, leaves the previous logFile in place and logs the limit
        // message.
        if (file.exists() && file.length() < 1000000L) {
            logFile = file;
            DebugLogger.logDebug(DebugLogger.INSTANCE, "AppticsFeedback - Log file has been added.");
            return;
        }
        DebugLogger.logDebug(DebugLogger.INSTANCE, "AppticsFeedback - Log limit has been exceeded.");
    }

    public static ArrayList<LogData> getDiagnosticsList() {
        ArrayList<LogData> list;
        synchronized (diagnosticsLock) {
            list = new ArrayList<>();
            for (Map.Entry<String, ArrayList<String>> entry : diagnosticInfoMap.entrySet()) {
                // Each name is emitted as a LogData flagged true, followed by its entries flagged
                // false, with names in HashMap iteration order.
                list.add(new LogData(entry.getKey(), true));
                for (String info : entry.getValue()) {
                    list.add(new LogData(info, false));
                }
            }
        }
        return list;
    }

    public static ArrayList<LogData> getLogsList() {
        ArrayList<LogData> list;
        synchronized (fileLock) {
            list = new ArrayList<>();
            File file = logFile;
            // A set log file wins outright, and the in-memory logs list is ignored for as long as
            // logFile is set.
            if (file != null) {
                FilesKt.forEachLine(file, Charsets.UTF_8, new AppticsLogs$getLogsList$1$1(list));
            } else {
                for (String log : logs) {
                    list.add(new LogData(log, false));
                }
            }
        }
        return list;
    }

    public static boolean hasDiagnostics() {
        return !diagnosticInfoMap.isEmpty();
    }

    public static boolean hasLogs() {
        return !logs.isEmpty() || logFile != null;
    }

    public static void clearLogs() {
        logFile = null;
        DebugLogger logger;
        synchronized (fileLock) {
            logs.clear();
            logger = DebugLogger.INSTANCE;
            DebugLogger.logDebug(logger, "AppticsFeedback - clears all accumulated logs in this session.");
        }
        synchronized (diagnosticsLock) {
            DebugLogger.logDebug(logger, "AppticsFeedback - clears all accumulated diagnostics in this session.");
            diagnosticInfoMap.clear();
        }
    }
}
