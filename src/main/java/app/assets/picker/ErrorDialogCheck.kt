package app.assets.picker

import app.core.SessionHelper
import app.network.ApiCallException

/**
 * Whether a list's failure opens the session alert ([SessionHelper.showMessageDialog], whose button
 * logs out): only an authentication failure does, as at the other screens; any other failure shows
 * in the list's empty state alone.
 */
fun SessionHelper.shouldShowErrorDialog(exception: Throwable?): Boolean =
    isAuthError(exception as? ApiCallException)
