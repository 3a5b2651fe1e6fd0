/*
 * Static entry points for the device's tracking consent and the SDK theme, backed by the stored
 * status code in AppticsCoreGraph and by AppticsModule.
 */
package com.zoho.apptics.common;

import com.zoho.apptics.core.AppticsModule;
import com.zoho.apptics.core.di.AppticsCoreGraph;

public final class AppticsSettings {
    public static final AppticsSettings INSTANCE = new AppticsSettings();

    private AppticsSettings() {
    }

    public static AppticsTrackingState getTrackingState() {
        int code = AppticsCoreGraph.getDeviceTrackingState().getDeviceTrackingStatus();
        AppticsTrackingState[] values = AppticsTrackingState.values();
        AppticsTrackingState matchedState = null;
        int length = values.length;
        int index = 0;
        // Scans states in declaration order and keeps the first whose code matches, so a stored -1
        // gives NO_TRACKING and never UNKNOWN, while an unmatched code such as 0 falls through to
        // UNKNOWN.
        while (true) {
            if (index >= length) {
                break;
            }
            AppticsTrackingState candidate = values[index];
            if (candidate.code == code) {
                matchedState = candidate;
                break;
            }
            index++;
        }
        if (matchedState == null) {
            return AppticsTrackingState.UNKNOWN;
        }
        return matchedState;
    }

    /**
     * Reading AppticsModule.Companion only forces AppticsModule to initialise; nothing else
     * happens here.
     */
    public static void init() {
        AppticsModule.Companion.getClass();
    }

    /** Consent: stored, and sent to the server with the next sync (right away when started). */
    public static void setTrackingStatus(AppticsTrackingState state) {
        AppticsCoreGraph.getDeviceTrackingState().setDeviceTrackingStatus(state.code);
        AppticsModule.Companion.scheduleConsentSync();
    }

    /** Theme of the SDK's dialogs and feedback screens. */
    public static void setThemeRes(int themeRes) {
        AppticsModule.Companion.setThemeRes(themeRes);
    }
}
