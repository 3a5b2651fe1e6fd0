package com.zoho.apptics.core.migration

/** Moves what an older SDK version stored into this version's stores; the device manager receives it. */
interface AppticsMigration
