package app.assets.picker

import app.core.SessionHelper
import app.network.ApiException2

/**
 * Whether a list's failure gets the plain error dialog: an authentication failure is left to the
 * session-expiry handling, every other failure is shown.
 */
fun SessionHelper.shouldShowErrorDialog(exception: Throwable?): Boolean =
    !isAuthError(exception as? ApiException2)
