/*
 * Publishes screen-recording lifecycle events to coroutine collectors through a single shared
 * flow. A caller emits an event such as InitScreenRecording, which carries a ZAQData
 * configuration, and collectors react to it. The flow replays the last event to late subscribers.
 * Both public fields point to one flow, so emitting through either reaches the same collectors.
 */
package com.zoho.apptics.core.quartz;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class ScreenRecordingEventBus {
    /**
     * Replay of 1 with no extra buffer and SUSPEND means a new collector first receives the latest
     * event. An emitter suspends while a subscriber has not yet taken the buffered value. With no
     * subscribers, emit returns at once and only the newest event is kept.
     */
    public final MutableSharedFlow mutableEvents = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    /**
     * Same object as mutableEvents, not a read-only view, so it can also be used to emit.
     */
    public final MutableSharedFlow events = mutableEvents;

    static {
        // Builds a Companion and keeps no reference to it.
        new Companion(0);
    }

    /**
     * Event types carried on the bus; the four nested classes below implement it.
     */
    public interface ZAQEvents {

        public static final class InitScreenRecording implements ZAQEvents {
            /**
             * Configuration that the recording is initialised with.
             */
            public final ZAQData zaqData;

            public InitScreenRecording(ZAQData zaqData) {
                this.zaqData = zaqData;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof InitScreenRecording)) {
                    return false;
                }
                InitScreenRecording initScreenRecording = (InitScreenRecording) other;
                // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so
                // events with equal ZAQData values are equal.
                if (!Intrinsics.areEqual(this.zaqData, initScreenRecording.zaqData)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // Dereferences zaqData, so hashing needs a non-null zaqData even though equals
                // accepts null.
                return this.zaqData.hashCode();
            }

            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("InitScreenRecording(zaqData=");
                sb.append(this.zaqData);
                sb.append(')');
                return sb.toString();
            }
        }

        public static final class RecordingCompleted implements ZAQEvents {

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof RecordingCompleted)) {
                    return false;
                }
                // getClass() only null-checks the cast. The comparison below is between two null
                // constants and always succeeds, so any two instances are equal.
                RecordingCompleted recordingCompleted = (RecordingCompleted) other;
                recordingCompleted.getClass();
                if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                    return false;
                }
                return true;
            }

            // Always throws a NullPointerException.
            @Override
            public int hashCode() {
                throw null;
            }

            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("RecordingCompleted(resultBundle=");
                sb.append((Object) null);
                sb.append(')');
                return sb.toString();
            }
        }

        public static final class RecordingSessionStarted implements ZAQEvents {
            static {
                new RecordingSessionStarted();
            }

            /**
             * The private constructor means outside code cannot create instances.
             */
            private RecordingSessionStarted() {
                super();
            }
        }

        public static final class RestorePendingSession implements ZAQEvents {

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof RestorePendingSession)) {
                    return false;
                }
                // As in RecordingCompleted, the check compares two null constants, so any two
                // instances are equal.
                RestorePendingSession restorePendingSession = (RestorePendingSession) other;
                restorePendingSession.getClass();
                if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                    return false;
                }
                return true;
            }

            // Always throws a NullPointerException.
            @Override
            public int hashCode() {
                throw null;
            }

            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("RestorePendingSession(resultBundle=");
                sb.append((Object) null);
                sb.append(')');
                return sb.toString();
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The int argument is ignored; this only delegates to the private constructor.
         */
        public Companion(int marker) {
            this();
        }
    }

    public ScreenRecordingEventBus() {
    }
}
