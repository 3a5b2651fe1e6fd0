package com.zoho.apptics.core.engage

import org.json.JSONObject

/** The array of the engagement payload each kind goes into. */
enum class AppticsEngagementType(val key: String) {
    EVENT("events"),
    SCREEN("screens"),
    SESSION("sessions"),
    API("apis")
}

interface AppticsEngagement {
    fun getType(): AppticsEngagementType
    fun toJson(): JSONObject?
    fun size(): Int
}
