/*
 * Implements AppticsDB for Room. createOpenHelper wires a RoomOpenHelper whose delegate creates
 * the version 10 tables from CREATE, drops them by name from TABLES, and hands the opened database
 * to the invalidation tracker. TABLES is shared by dropAllTables, the invalidation tracker and
 * clearAllTables, so a new table needs an entry both there and in CREATE. Each DAO accessor builds
 * its implementation once under this object's lock and returns that instance afterwards. No type
 * converters, auto-migration specs or auto-migrations are declared.
 */
package com.zoho.apptics.core;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zoho.apptics.core.engage.EngagementDao;
import com.zoho.apptics.core.engage.EngagementDao_Impl;
import com.zoho.apptics.core.exceptions.CrashDao;
import com.zoho.apptics.core.exceptions.CrashDao_Impl;
import com.zoho.apptics.core.exceptions.NonFatalDao;
import com.zoho.apptics.core.exceptions.NonFatalDao_Impl;
import com.zoho.apptics.core.feedback.AttachmentDao;
import com.zoho.apptics.core.feedback.AttachmentDao_Impl;
import com.zoho.apptics.core.feedback.FeedbackDao;
import com.zoho.apptics.core.feedback.FeedbackDao_Impl;
import com.zoho.apptics.core.user.UserDao;
import com.zoho.apptics.core.user.UserDao_Impl;
import com.zoho.apptics.core.exceptions.ANRDao;
import com.zoho.apptics.core.exceptions.ANRDao_Impl;
import com.zoho.apptics.pns.PNStatsDao;
import com.zoho.apptics.pns.PNStatsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * AppticsDB's implementation as Room's processor would write it: the version 10 schema (the tables
 * and columns the DAOs' SQL and the migrations in AppticsDBKt name) and one DAO of each kind.
 */
public final class AppticsDB_Impl extends AppticsDB {
    /**
     * Every table name; dropAllTables, clearAllTables and the invalidation tracker all work from
     * this list, so each name must match a CREATE TABLE entry below.
     */
    private static final String[] TABLES = {"AppticsUserInfo", "EngagementStats", "CrashStats",
            "NonFatalStats", "ANRStats", "PNStats", "FeedbackEntity", "AttachmentEntity"};

    /**
     * Run in this order by createAllTables. The unique index on (userId, orgId) allows at most one
     * AppticsUserInfo row per user and org pair. Because every statement uses IF NOT EXISTS,
     * running them on an existing schema leaves it unchanged. The JSON columns are nullable except
     * anrJson and feedInfoJson.
     */
    private static final String[] CREATE = {
            "CREATE TABLE IF NOT EXISTS `AppticsUserInfo` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `appVersionId` TEXT NOT NULL, `isCurrent` INTEGER NOT NULL, `appticsUserId` TEXT NOT NULL, `orgId` TEXT NOT NULL, `appticsOrgId` TEXT NOT NULL, `fromOldSDK` INTEGER NOT NULL, `isCustomerTracked` INTEGER NOT NULL, `userProperties` TEXT)",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_AppticsUserInfo_userId_orgId` ON `AppticsUserInfo` (`userId`, `orgId`)",
            "CREATE TABLE IF NOT EXISTS `EngagementStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionStartTime` INTEGER NOT NULL, `statsJson` TEXT, `syncFailedCounter` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `CrashStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crashJson` TEXT, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `NonFatalStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nonFatalJson` TEXT, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `ANRStats` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anrJson` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL, `sessionStartTime` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `firstAttemptTimestamp` INTEGER NOT NULL, `lastAttemptTimestamp` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `PNStats` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `deviceRowId` INTEGER NOT NULL, `isAnon` INTEGER NOT NULL, `status` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `notificationId` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `FeedbackEntity` (`deviceRowId` INTEGER NOT NULL, `userRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedbackId` INTEGER NOT NULL, `feedInfoJson` TEXT NOT NULL, `guestMam` TEXT NOT NULL, `syncFailedCounter` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `AttachmentEntity` (`feedbackRowId` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileUri` TEXT NOT NULL, `isLogFile` INTEGER NOT NULL, `isDiagnosticsFile` INTEGER NOT NULL, `isImageFile` INTEGER NOT NULL, `syncFailedCounter` INTEGER NOT NULL)"};

    /**
     * Passed to RoomOpenHelper as both the identity hash and the legacy hash; Room stores it in
     * the database and compares it on each open, throwing instead of opening on a mismatch.
     */
    private static final String IDENTITY = "apptics-core-10";

    /**
     * volatile so that a DAO assigned under the lock in its accessor is seen fully built by
     * threads that read the field without the lock.
     */
    private volatile EngagementDao engagementDao;
    private volatile CrashDao crashDao;
    private volatile NonFatalDao nonFatalDao;
    private volatile UserDao userDao;
    private volatile FeedbackDao feedbackDao;
    private volatile AttachmentDao attachmentDao;
    private volatile PNStatsDao pnStatsDao;
    private volatile ANRDao anrDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // 10 is the schema version. When the stored database is older, RoomOpenHelper runs the
        // configuration's migrations, or, where destructive fallback is allowed, calls
        // dropAllTables and then createAllTables.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(10) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String sql : CREATE) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Table names come only from the fixed TABLES array, so the concatenated SQL names
                // one of those eight tables.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            // No extra work after creation; RoomOpenHelper records the identity hash itself after
            // createAllTables.
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The database must be stored in RoomDatabase's field before the invalidation
                // tracker starts, because the tracker installs its triggers through it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            // No work runs before or after migrations.
            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Reports every stored schema as valid without inspecting it, so tables that
                // differ from CREATE are not detected at open.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        RoomOpenHelper openHelper = new RoomOpenHelper(config, delegate, IDENTITY, IDENTITY);
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(openHelper).build();
        // The configuration's factory builds the real helper, with RoomOpenHelper as the callback
        // that handles create, upgrade and open.
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty shadow-table and view maps mean every name in TABLES is tracked under its own
        // name and no views are tracked.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), TABLES);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All DELETEs share one transaction, so if any statement throws, none of the tables is
            // emptied.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even after a failure. The WAL checkpoint then
            // writes pending pages back to the main file. VACUUM runs only outside a transaction,
            // since SQLite rejects VACUUM inside one.
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /**
     * These three return empty collections, so Room has no converters to check and no
     * auto-migrations to apply.
     */
    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return new HashMap<>();
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>();
    }

    @Override
    public EngagementDao engagementDao() {
        // Double-checked locking: the unlocked test skips the lock once the DAO exists. The second
        // test, under the lock, stops two threads that both saw null from building two instances.
        // Every accessor below follows the same pattern.
        if (engagementDao == null) {
            synchronized (this) {
                if (engagementDao == null) engagementDao = new EngagementDao_Impl(this);
            }
        }
        return engagementDao;
    }

    @Override
    public CrashDao crashDao() {
        if (crashDao == null) {
            synchronized (this) {
                if (crashDao == null) crashDao = new CrashDao_Impl(this);
            }
        }
        return crashDao;
    }

    @Override
    public NonFatalDao nonFatalDao() {
        if (nonFatalDao == null) {
            synchronized (this) {
                if (nonFatalDao == null) nonFatalDao = new NonFatalDao_Impl(this);
            }
        }
        return nonFatalDao;
    }

    @Override
    public UserDao userDao() {
        if (userDao == null) {
            synchronized (this) {
                if (userDao == null) userDao = new UserDao_Impl(this);
            }
        }
        return userDao;
    }

    @Override
    public FeedbackDao feedbackDao() {
        if (feedbackDao == null) {
            synchronized (this) {
                if (feedbackDao == null) feedbackDao = new FeedbackDao_Impl(this);
            }
        }
        return feedbackDao;
    }

    @Override
    public AttachmentDao attachmentDao() {
        if (attachmentDao == null) {
            synchronized (this) {
                if (attachmentDao == null) attachmentDao = new AttachmentDao_Impl(this);
            }
        }
        return attachmentDao;
    }

    @Override
    public ANRDao anrDao() {
        if (anrDao == null) {
            synchronized (this) {
                if (anrDao == null) anrDao = new ANRDao_Impl(this);
            }
        }
        return anrDao;
    }

    @Override
    public PNStatsDao pnStatsDao() {
        if (pnStatsDao == null) {
            synchronized (this) {
                if (pnStatsDao == null) pnStatsDao = new PNStatsDao_Impl(this);
            }
        }
        return pnStatsDao;
    }
}
