package com.zoho.apptics.core.engage

import org.json.JSONObject

/** The array of the engagement payload each kind goes into. */
enum class AppticsEngagementType(val key: String) {
    EVENTS("events"),
    SCREEN("screens"),
    SESSIONS("sessions"),
    APIS("apis"),
    APPUPDATES("appupdates"),
    REMOTECONFIG("remoteconfig"),
    CROSSPROMO("crosspromo"),
    RATEUS("rateus")
}

interface AppticsEngagement {
    fun getType(): AppticsEngagementType
    fun toJson(): JSONObject?
    fun size(): Int
}
