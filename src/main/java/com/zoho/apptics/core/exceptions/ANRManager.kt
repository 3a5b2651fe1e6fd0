package com.zoho.apptics.core.exceptions

import org.json.JSONObject

/** Stores an ANR (application not responding) report and sends it. */
interface ANRManager {
    fun recordANR(anrObject: JSONObject, timestamp: Long)
}
