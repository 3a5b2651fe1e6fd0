package com.zoho.apptics.feedback.ui;

import androidx.lifecycle.g0_2;

import java.util.ArrayList;

/**
 * Holds the LogData rows of the diagnostics screen. The activity clears and refills it on every
 * onCreate.
 */
public final class IZADiagnosticsViewmodel extends g0_2 {
    public final ArrayList logs = new ArrayList();
}
