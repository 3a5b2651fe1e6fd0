/*
 * Opens the Room database file "apptics-core.db" on the first call to getInstance and returns that
 * same object on every later call. The built database is kept in the companion object, so every
 * wrapper object hands out the one instance. The null check and the build both run while the mutex
 * is held.
 */
package com.zoho.apptics.core

import android.content.Context

import androidx.room.Room

import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.AppticsDBKt.MIGRATION_1_2 as migration_1_2
import com.zoho.apptics.core.AppticsDBKt.MIGRATION_2_3 as migration_2_3
import com.zoho.apptics.core.AppticsDBKt.MIGRATION_3_4 as migration_3_4
import com.zoho.apptics.core.AppticsDBKt.MIGRATION_4_5 as migration_4_5
import com.zoho.apptics.core.AppticsDBKt.MIGRATION_5_6 as migration_5_6
import com.zoho.apptics.core.AppticsDBKt.MIGRATION_6_7 as migration_6_7
import com.zoho.apptics.core.AppticsDBKt.MIGRATION_7_8 as migration_7_8
import com.zoho.apptics.core.AppticsDBKt.MIGRATION_8_9 as migration_8_9
import com.zoho.apptics.core.AppticsDBKt.MIGRATION_9_10 as migration_9_10

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class AppticsDBWrapperImpl(dbKey: DBKey, context: Context) : AppticsDBWrapper {

    /**
     * Held across the whole check-and-build in getInstance, so calls made through this wrapper
     * object run that step one at a time.
     */
    private val mutex = Mutex()

    companion object {
        // Stays null until the first getInstance builds it; it is shared by every wrapper object
        // and nothing here resets it.
        private var database: AppticsDB? = null
    }

    override suspend fun getInstance() :AppticsDB {
        // The return inside the lambda still releases the lock, because withLock unlocks in a
        // finally block.
        mutex.withLock {
            if(database == null) {
                withContext(Dispatchers.IO) {
                    AppticsModule.ensureCompanionReady()
                }

                val builder = Room.databaseBuilder(AppticsCoreGraph.getAppContext(), AppticsDB::class.java, "apptics-core.db")
                // Each migration moves the schema up by one version, and Room chains them, so an
                // older file can be upgraded step by step.
                builder.addMigrations(migration_1_2)
                    .addMigrations(migration_2_3)
                    .addMigrations(migration_3_4)
                    .addMigrations(migration_4_5)
                    .addMigrations(migration_5_6)
                    .addMigrations(migration_6_7)
                    .addMigrations(migration_7_8)
                    .addMigrations(migration_8_9)
                    .addMigrations(migration_9_10)

                AppticsModule.ensureCompanionReady()
                database = builder.build()
            }
            // Cannot be null here: it was either set by an earlier call or built just above.
            return database!!
        }
    }

}
