package com.zoho.apptics.core.migration

import android.content.Context

/** No older SDK store exists in this build, so nothing is moved. */
class AppticsMigrationImpl(private val context: Context) : AppticsMigration
