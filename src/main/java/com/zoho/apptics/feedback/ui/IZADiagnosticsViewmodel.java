/*
 * View model holding the log rows the diagnostics screen lists.
 */
package com.zoho.apptics.feedback.ui;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public final class IZADiagnosticsViewmodel extends ViewModel {
    public final ArrayList logs = new ArrayList();
}
