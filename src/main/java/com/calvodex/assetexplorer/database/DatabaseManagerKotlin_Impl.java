/*
 * Supplies Room with the storage for one table, asset_details, at schema version 1. Room calls
 * createOpenHelper, whose RoomOpenHelper delegate creates the table on a fresh file, checks the
 * table's real shape against the expected one on open, and on open also stores the connection and
 * starts change tracking. createInvalidationTracker limits change notices to asset_details, and
 * clearAllTables empties it and then shrinks the file. Every listener in mCallbacks is told about
 * each create, open and destructive drop. recentlyViewedDataStore hands out a single DAO per
 * instance and builds it on first use.
 */
package com.calvodex.assetexplorer.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of DatabaseManagerKotlin (written by hand, as no annotation processor runs).
 * The asset_details table is the one RecentlyViewedDaoKotlin_Impl writes and reads: its 69 columns,
 * in the same names, with only id NOT NULL as the primary key. Changing one side without the other
 * fails schema validation or the DAO's statements.
 */
public final class DatabaseManagerKotlin_Impl extends DatabaseManagerKotlin {
  /**
   * volatile so the unlocked first check in recentlyViewedDataStore sees a fully constructed DAO.
   */
  private volatile RecentlyViewedDaoKotlin _recentlyViewedDaoKotlin;

  /**
   * Wraps a RoomOpenHelper delegate in the helper from the configured factory. The delegate's
   * version and identity hashes are what RoomOpenHelper compares with the values stored in an
   * existing file before it reuses, migrates or rejects that file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The two hash strings passed after this delegate must equal the
    // one written into room_master_table below, or RoomOpenHelper treats an existing file as
    // coming from a different schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the file has no tables yet. Column order here does not matter to
        // validation, which looks columns up by name, but every name, type, NOT NULL flag and the
        // primary key must match the TableInfo built in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `asset_details` (`isDepreciationCalculated` INTEGER, `location` TEXT, `isDepreciationConfigured` INTEGER, `id` TEXT NOT NULL, `currentCost` TEXT, `sysDescription` TEXT, `name` TEXT, `discoveredSerialNumber` TEXT, `orgSerialNumber` TEXT, `operationalCost` TEXT, `uptime` TEXT, `barcode` TEXT, `purchaseCost` TEXT, `totalCost` TEXT, `assetTag` TEXT, `sysname` TEXT, `region_id` TEXT, `region_name` TEXT, `waranty_expiry_value` TEXT, `waranty_expiry_display_value` TEXT, `device_type_id` TEXT, `device_type_name` TEXT, `department_department_id` TEXT, `department_department_name` TEXT, `department_site_id` TEXT, `department_site_name` TEXT, `department_site_timezone` TEXT, `department_site_deleted` INTEGER, `asset_state_id` TEXT, `asset_state_name` TEXT, `acquisition_date_value` TEXT, `acquisition_date_display_value` TEXT, `loan_start_acquisition_date_value` TEXT, `loan_start_acquisition_date_display_value` TEXT, `loan_end_acquisition_date_value` TEXT, `loan_end_acquisition_date_display_value` TEXT, `lease_start_value` TEXT, `lease_start_displayValue` TEXT, `lease_end_value` TEXT, `lease_end_displayValue` TEXT, `site_id` TEXT, `site_name` TEXT, `site_timezone` TEXT, `site_deleted` INTEGER, `vendor_id` TEXT, `vendor_name` TEXT, `product_type_id` TEXT, `product_type_name` TEXT, `internalName` TEXT, `asset_depreciation_depreciation_id` TEXT, `asset_depreciation_usefulLife` TEXT, `asset_depreciation_depreciationPercent` TEXT, `asset_depreciation_salvageValue` TEXT, `asset_depreciation_depreciation_type_id` TEXT, `product_id` TEXT, `product_name` TEXT, `isLaptop` TEXT, `manufacturer` TEXT, `comments` TEXT, `partNo` TEXT, `depreciation_id` TEXT, `usefulLife` TEXT, `depreciationPercent` TEXT, `salvageValue` TEXT, `depreciation_type_id` TEXT, `expiry_value` TEXT, `expiry_display_value` TEXT, `user_id` TEXT, `user_name` TEXT, PRIMARY KEY(`id`))");
        // Room keeps the schema's identity hash in this bookkeeping table and reads it back on
        // later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row even if this runs again on a file that already has
        // one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7dc086ff09b8a7707ec6b88f62efd3ad')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room falls back to a destructive migration, so every stored asset row is lost.
        _db.execSQL("DROP TABLE IF EXISTS `asset_details`");
        // mCallbacks stays null when the database builder was given no callbacks. Each registered
        // callback is then told about the destructive migration in the order it was added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Called only for a newly created file, after createAllTables, so callbacks can seed rows
        // into an existing asset_details table.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised, because
        // internalInitInvalidationTracker installs its tracking on this same connection. Callbacks
        // run last, so they see an open database whose writes are already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before any migration step alters tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: createInvalidationTracker registers no shadow tables, so there are no sync
      // triggers to put back after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of asset_details and compares it with what the open file really
      // holds. An invalid result makes RoomOpenHelper refuse the database rather than let the DAO
      // run statements against columns that differ.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map is sized for the column count so it does not need to grow while the entries
        // below are added.
        final HashMap<String, TableInfo.Column> _columnsasset_details = new HashMap<String, TableInfo.Column>(69);
        _columnsasset_details.put("isDepreciationCalculated", new TableInfo.Column("isDepreciationCalculated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("isDepreciationConfigured", new TableInfo.Column("isDepreciationConfigured", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The true marks id NOT NULL, and the 1 gives its position in the primary key. Every other
        // column passes false and 0, meaning nullable and not part of the key. Making a column NOT
        // NULL here but not in the CREATE statement, or the other way round, fails validation.
        _columnsasset_details.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("currentCost", new TableInfo.Column("currentCost", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("sysDescription", new TableInfo.Column("sysDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("discoveredSerialNumber", new TableInfo.Column("discoveredSerialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("orgSerialNumber", new TableInfo.Column("orgSerialNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("operationalCost", new TableInfo.Column("operationalCost", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("uptime", new TableInfo.Column("uptime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("purchaseCost", new TableInfo.Column("purchaseCost", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("totalCost", new TableInfo.Column("totalCost", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("assetTag", new TableInfo.Column("assetTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("sysname", new TableInfo.Column("sysname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("region_id", new TableInfo.Column("region_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("region_name", new TableInfo.Column("region_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("waranty_expiry_value", new TableInfo.Column("waranty_expiry_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("waranty_expiry_display_value", new TableInfo.Column("waranty_expiry_display_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("device_type_id", new TableInfo.Column("device_type_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("device_type_name", new TableInfo.Column("device_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("department_department_id", new TableInfo.Column("department_department_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("department_department_name", new TableInfo.Column("department_department_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("department_site_id", new TableInfo.Column("department_site_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("department_site_name", new TableInfo.Column("department_site_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("department_site_timezone", new TableInfo.Column("department_site_timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("department_site_deleted", new TableInfo.Column("department_site_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("asset_state_id", new TableInfo.Column("asset_state_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("asset_state_name", new TableInfo.Column("asset_state_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("acquisition_date_value", new TableInfo.Column("acquisition_date_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("acquisition_date_display_value", new TableInfo.Column("acquisition_date_display_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("loan_start_acquisition_date_value", new TableInfo.Column("loan_start_acquisition_date_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("loan_start_acquisition_date_display_value", new TableInfo.Column("loan_start_acquisition_date_display_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("loan_end_acquisition_date_value", new TableInfo.Column("loan_end_acquisition_date_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("loan_end_acquisition_date_display_value", new TableInfo.Column("loan_end_acquisition_date_display_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("lease_start_value", new TableInfo.Column("lease_start_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("lease_start_displayValue", new TableInfo.Column("lease_start_displayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("lease_end_value", new TableInfo.Column("lease_end_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("lease_end_displayValue", new TableInfo.Column("lease_end_displayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("site_id", new TableInfo.Column("site_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("site_name", new TableInfo.Column("site_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("site_timezone", new TableInfo.Column("site_timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("site_deleted", new TableInfo.Column("site_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("vendor_id", new TableInfo.Column("vendor_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("vendor_name", new TableInfo.Column("vendor_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("product_type_id", new TableInfo.Column("product_type_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("product_type_name", new TableInfo.Column("product_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("internalName", new TableInfo.Column("internalName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("asset_depreciation_depreciation_id", new TableInfo.Column("asset_depreciation_depreciation_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("asset_depreciation_usefulLife", new TableInfo.Column("asset_depreciation_usefulLife", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("asset_depreciation_depreciationPercent", new TableInfo.Column("asset_depreciation_depreciationPercent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("asset_depreciation_salvageValue", new TableInfo.Column("asset_depreciation_salvageValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("asset_depreciation_depreciation_type_id", new TableInfo.Column("asset_depreciation_depreciation_type_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("product_name", new TableInfo.Column("product_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isLaptop is TEXT in both the CREATE statement and this entry. Changing its type on only
        // one side makes the comparison below fail.
        _columnsasset_details.put("isLaptop", new TableInfo.Column("isLaptop", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("partNo", new TableInfo.Column("partNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("depreciation_id", new TableInfo.Column("depreciation_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("usefulLife", new TableInfo.Column("usefulLife", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("depreciationPercent", new TableInfo.Column("depreciationPercent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("salvageValue", new TableInfo.Column("salvageValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("depreciation_type_id", new TableInfo.Column("depreciation_type_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("expiry_value", new TableInfo.Column("expiry_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("expiry_display_value", new TableInfo.Column("expiry_display_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected. A constraint added to the CREATE statement needs a
        // matching entry here, or the two shapes no longer compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysasset_details = new HashSet<TableInfo.ForeignKey>(0);
        // Likewise, no indices are expected. An index created on the table but not listed here
        // fails validation.
        final HashSet<TableInfo.Index> _indicesasset_details = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoasset_details = new TableInfo("asset_details", _columnsasset_details, _foreignKeysasset_details, _indicesasset_details);
        // Reads the live table's columns, foreign keys and indices from the open file. This is the
        // side compared against the expected shape.
        final TableInfo _existingasset_details = TableInfo.read(_db, "asset_details");
        // TableInfo equality covers the table name, columns, foreign keys and indices, so a single
        // renamed or retyped column is enough to reject the file.
        if (! _infoasset_details.equals(_existingasset_details)) {
          // The message names the entity class and prints both shapes, so the mismatching column
          // can be found by comparing the Expected and Found parts.
          return new RoomOpenHelper.ValidationResult(false, "asset_details(com.calvodex.assetexplorer.searchasset.model.AssetKotlin).\n"
                  + " Expected:\n" + _infoasset_details + "\n"
                  + " Found:\n" + _existingasset_details);
        }
        // A valid result lets the open go on to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7dc086ff09b8a7707ec6b88f62efd3ad", "7dc086ff09b8a7707ec6b88f62efd3ad");
    // Uses configuration.name as the database file name. With SupportSQLiteOpenHelper a null name
    // gives an in-memory database, so nothing lasts past the process.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory decides which SQLite implementation backs the helper. This class only
    // provides the callback that creates and checks the schema.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Room uses this tracker to tell observers which tables changed after a write.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views to map onto
    // asset_details.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // asset_details is the only table watched, so any write to it, including clearAllTables,
    // notifies observers of that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "asset_details");
  }

  /**
   * Deletes every row, then reclaims disk space. Calling it from the main thread fails in
   * assertNotMainThread unless Room was configured to allow main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Room's own transaction calls are used, so the delete is seen by the invalidation tracker
      // and observers are notified once it ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `asset_details`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends in finally, so a failing DELETE is rolled back and the connection is
      // not left inside a transaction. The checkpoint and VACUUM that follow run in both cases.
      super.endTransaction();
      // A full checkpoint copies pages from the write-ahead log into the main file, so VACUUM can
      // then shrink it. The returned cursor is closed at once because only the side effect
      // matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while an outer transaction is still open, because SQLite cannot vacuum
      // inside a transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Tells Room which type converter classes each DAO needs, keyed by DAO interface. The list comes
   * from RecentlyViewedDaoKotlin_Impl, so converters it adds later are picked up here without
   * edits.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RecentlyViewedDaoKotlin.class, RecentlyViewedDaoKotlin_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Lazily creates one DAO per database instance.
   */
  @Override
  public RecentlyViewedDaoKotlin recentlyViewedDataStore() {
    // Fast path without locking once the DAO exists.
    if (_recentlyViewedDaoKotlin != null) {
      return _recentlyViewedDaoKotlin;
    } else {
      // Double-checked locking: two threads that both saw null here end up with the same instance,
      // because only the first one inside the lock builds it.
      synchronized(this) {
        if(_recentlyViewedDaoKotlin == null) {
          _recentlyViewedDaoKotlin = new RecentlyViewedDaoKotlin_Impl(this);
        }
        // Returned from inside the lock, so the caller gets the instance this thread either built
        // or found already set.
        return _recentlyViewedDaoKotlin;
      }
    }
  }
}
