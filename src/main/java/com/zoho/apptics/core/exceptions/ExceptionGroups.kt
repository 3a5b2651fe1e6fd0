package com.zoho.apptics.core.exceptions

/** One device, user and first attempt that stored reports share. */
class ExceptionGroups(@JvmField val firstAttemptTimestamp: Long, @JvmField val deviceRowId: Int, @JvmField val userRowId: Int)
