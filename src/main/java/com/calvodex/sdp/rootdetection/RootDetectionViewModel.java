/*
 * An AndroidViewModel that only hands its Application to the superclass and adds no state or
 * methods of its own.
 */
package com.calvodex.sdp.rootdetection;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public final class RootDetectionViewModel extends AndroidViewModel {
    public RootDetectionViewModel(Application application) {
        super(application);
    }
}
