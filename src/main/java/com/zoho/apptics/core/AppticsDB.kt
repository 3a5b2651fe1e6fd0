/*
 * Declares the SDK's Room database as one DAO accessor per stored record kind; AppticsDB_Impl
 * supplies the tables and the accessor bodies.
 */
package com.zoho.apptics.core

import androidx.room.RoomDatabase
import com.zoho.apptics.core.engage.EngagementDao
import com.zoho.apptics.core.exceptions.CrashDao
import com.zoho.apptics.core.exceptions.NonFatalDao
import com.zoho.apptics.core.feedback.AttachmentDao
import com.zoho.apptics.core.feedback.FeedbackDao
import com.zoho.apptics.core.user.UserDao
import com.zoho.apptics.pns.PNStatsDao

/** The SDK's database `apptics-core.db` (schema version 10); Room builds AppticsDB_Impl. */
abstract class AppticsDB : RoomDatabase() {
    /**
     * Each accessor returns the same DAO instance on every call once it has been built.
     */
    abstract fun engagementDao(): EngagementDao
    abstract fun crashDao(): CrashDao
    abstract fun nonFatalDao(): NonFatalDao
    abstract fun userDao(): UserDao
    abstract fun feedbackDao(): FeedbackDao
    abstract fun attachmentDao(): AttachmentDao
    abstract fun pnStatsDao(): PNStatsDao
    abstract fun anrDao(): com.zoho.apptics.core.exceptions.ANRDao
}
