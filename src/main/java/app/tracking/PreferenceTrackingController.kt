package app.tracking

import app.core.EncryptedAppPreferences
import app.feedback.AppticsHelper

/** The singleton that ties the stored consent settings to the usage/crash reporting helper. */
class PreferenceTrackingController(
    val preferences: EncryptedAppPreferences,
    val appticsHelper: AppticsHelper,
)
