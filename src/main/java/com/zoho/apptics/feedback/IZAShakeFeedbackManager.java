/*
 * Pairs a context with a shake detector. sensorManager is the only mutable field, and the
 * constructor leaves it null.
 */
package com.zoho.apptics.feedback;

import android.content.Context;
import android.hardware.SensorManager;

public final class IZAShakeFeedbackManager {
    public SensorManager sensorManager;
    public final Context context;
    public final IZAShakeDetector shakeDetector;

    public IZAShakeFeedbackManager(Context context, IZAShakeDetector shakeDetector) {
        this.context = context;
        this.shakeDetector = shakeDetector;
    }
}
