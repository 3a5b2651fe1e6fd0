package com.zoho.apptics.analytics

/** The common type of the SDK's predefined event groups (DefinedEvent). */
interface DefinedEventOperator
