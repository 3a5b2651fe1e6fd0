/*
 * Backs DatabaseManager with a concrete database whose open helper creates, drops, opens and
 * checks the single asset_details table through a RoomOpenHelper delegate. Room's builder calls
 * createOpenHelper and createInvalidationTracker while it sets the database up. When the file is
 * new, createAllTables and then onCreate run. On every open, onOpen records the connection and
 * starts change tracking. onValidateSchema compares the table on disk with the expected column
 * layout, so a mismatch fails the open rather than letting rows be misread. clearAllTables empties
 * the table and compacts the file, and recentlyViewedDataStore lazily builds one shared
 * RecentlyViewedDao_Impl.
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
import java.util.Set;

public final class DatabaseManager_Impl extends DatabaseManager {
  /**
   * Holds the DAO built on first request; volatile makes a value set under the lock visible to
   * readers that skip the lock.
   */
  private volatile RecentlyViewedDao _recentlyViewedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 here matches the @Database annotation. The two strings passed after the delegate
    // are the identity hash that createAllTables writes into room_master_table and a legacy hash.
    // RoomOpenHelper compares the stored hash with these when it opens an existing file and throws
    // if neither matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the only NOT NULL column and is the primary key, which lets the DAO's REPLACE
        // insert overwrite an earlier row with the same id. IF NOT EXISTS makes the statement do
        // nothing when the table is already there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `asset_details` (`isDepreciationCalculated` INTEGER, `location` TEXT, `isDepreciationConfigured` INTEGER, `id` TEXT NOT NULL, `currentCost` TEXT, `sysDescription` TEXT, `name` TEXT, `discoveredSerialNumber` TEXT, `orgSerialNumber` TEXT, `operationalCost` TEXT, `uptime` TEXT, `barcode` TEXT, `purchaseCost` TEXT, `totalCost` TEXT, `assetTag` TEXT, `sysname` TEXT, `region_id` TEXT, `region_name` TEXT, `waranty_expiry_display_value` TEXT, `waranty_expiry_value` TEXT, `device_type_id` TEXT, `device_type_name` TEXT, `department_id` TEXT, `department_name` TEXT, `asset_state_id` TEXT, `asset_state_name` TEXT, `acquisition_date_display_value` TEXT, `acquisition_date_value` TEXT, `loan_start_acquisition_date_display_value` TEXT, `loan_start_acquisition_date_value` TEXT, `loan_end_acquisition_date_display_value` TEXT, `loan_end_acquisition_date_value` TEXT, `lease_start_displayValue` TEXT, `lease_start_value` TEXT, `lease_end_displayValue` TEXT, `lease_end_value` TEXT, `site_id` TEXT, `site_timezone` TEXT, `site_name` TEXT, `site_deleted` INTEGER, `vendor_id` TEXT, `vendor_name` TEXT, `isVisible` INTEGER, `product_type_id` TEXT, `description` TEXT, `product_type_name` TEXT, `internalName` TEXT, `asset_depreciation_depreciation_id` TEXT, `asset_depreciation_usefulLife` TEXT, `asset_depreciation_depreciationPercent` TEXT, `asset_depreciation_salvageValue` TEXT, `asset_depreciation_depreceiation_type_id` TEXT, `product_id` TEXT, `isLaptop` TEXT, `manufacturer` TEXT, `product_name` TEXT, `comments` TEXT, `partNo` TEXT, `depreciation_id` TEXT, `usefulLife` TEXT, `depreciationPercent` TEXT, `salvageValue` TEXT, `depreceiation_type_id` TEXT, `expiry_display_value` TEXT, `expiry_value` TEXT, `user_id` TEXT, `user_name` TEXT, PRIMARY KEY(`id`))");
        // room_master_table keeps a single fixed-key row whose identity_hash is checked on later
        // opens; INSERT OR REPLACE rewrites that row instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd9e76c3223b92a7ea9ed929437f7aa8c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the entity table. During a destructive migration RoomOpenHelper follows this
        // with createAllTables, and registered callbacks are told the data was discarded.
        _db.execSQL("DROP TABLE IF EXISTS `asset_details`");
        // mCallbacks holds the callbacks added on the builder and may be null when none were
        // added, so each notifying loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a newly created file, after createAllTables has built the tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in RoomDatabase before tracking starts, so queries and the
        // tracker work on this connection.
        mDatabase = _db;
        // Sets up the invalidation tracker's bookkeeping on this connection, so writes to
        // asset_details can notify observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text sync triggers before a migration runs, so they cannot fire against
        // tables the migration changes.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected layout one column at a time. The capacity of 67 equals the number of
        // put calls, one for each column in createAllTables. Each Column gives the name, the type
        // affinity, a NOT NULL flag, the position in the primary key (0 when the column is not in
        // it) and no default value.
        final HashMap<String, TableInfo.Column> _columnsasset_details = new HashMap<String, TableInfo.Column>(67);
        _columnsasset_details.put("isDepreciationCalculated", new TableInfo.Column("isDepreciationCalculated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("isDepreciationConfigured", new TableInfo.Column("isDepreciationConfigured", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This is the only column with notNull true and key position 1, matching PRIMARY KEY(`id`)
        // in createAllTables.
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
        _columnsasset_details.put("waranty_expiry_display_value", new TableInfo.Column("waranty_expiry_display_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("waranty_expiry_value", new TableInfo.Column("waranty_expiry_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("device_type_id", new TableInfo.Column("device_type_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("device_type_name", new TableInfo.Column("device_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("department_id", new TableInfo.Column("department_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("department_name", new TableInfo.Column("department_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("asset_state_id", new TableInfo.Column("asset_state_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("asset_state_name", new TableInfo.Column("asset_state_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("acquisition_date_display_value", new TableInfo.Column("acquisition_date_display_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("acquisition_date_value", new TableInfo.Column("acquisition_date_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("loan_start_acquisition_date_display_value", new TableInfo.Column("loan_start_acquisition_date_display_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("loan_start_acquisition_date_value", new TableInfo.Column("loan_start_acquisition_date_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("loan_end_acquisition_date_display_value", new TableInfo.Column("loan_end_acquisition_date_display_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("loan_end_acquisition_date_value", new TableInfo.Column("loan_end_acquisition_date_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("lease_start_displayValue", new TableInfo.Column("lease_start_displayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("lease_start_value", new TableInfo.Column("lease_start_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("lease_end_displayValue", new TableInfo.Column("lease_end_displayValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("lease_end_value", new TableInfo.Column("lease_end_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("site_id", new TableInfo.Column("site_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("site_timezone", new TableInfo.Column("site_timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("site_name", new TableInfo.Column("site_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("site_deleted", new TableInfo.Column("site_deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("vendor_id", new TableInfo.Column("vendor_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("vendor_name", new TableInfo.Column("vendor_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("product_type_id", new TableInfo.Column("product_type_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("product_type_name", new TableInfo.Column("product_type_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("internalName", new TableInfo.Column("internalName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("asset_depreciation_depreciation_id", new TableInfo.Column("asset_depreciation_depreciation_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("asset_depreciation_usefulLife", new TableInfo.Column("asset_depreciation_usefulLife", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("asset_depreciation_depreciationPercent", new TableInfo.Column("asset_depreciation_depreciationPercent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("asset_depreciation_salvageValue", new TableInfo.Column("asset_depreciation_salvageValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("asset_depreciation_depreceiation_type_id", new TableInfo.Column("asset_depreciation_depreceiation_type_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("isLaptop", new TableInfo.Column("isLaptop", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("product_name", new TableInfo.Column("product_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("partNo", new TableInfo.Column("partNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("depreciation_id", new TableInfo.Column("depreciation_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("usefulLife", new TableInfo.Column("usefulLife", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("depreciationPercent", new TableInfo.Column("depreciationPercent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("salvageValue", new TableInfo.Column("salvageValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("depreceiation_type_id", new TableInfo.Column("depreceiation_type_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("expiry_display_value", new TableInfo.Column("expiry_display_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("expiry_value", new TableInfo.Column("expiry_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsasset_details.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so the expected sets are empty and the stored
        // table is expected to have none.
        final HashSet<TableInfo.ForeignKey> _foreignKeysasset_details = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesasset_details = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoasset_details = new TableInfo("asset_details", _columnsasset_details, _foreignKeysasset_details, _indicesasset_details);
        // TableInfo.read pulls the live column, foreign key and index definitions of asset_details
        // from SQLite.
        final TableInfo _existingasset_details = TableInfo.read(_db, "asset_details");
        // Any difference in name, affinity, nullability or key position fails validation. The
        // message holds both layouts, so the exact mismatch can be read from the resulting error.
        if (! _infoasset_details.equals(_existingasset_details)) {
          return new RoomOpenHelper.ValidationResult(false, "asset_details(com.calvodex.assetexplorer.searchasset.model.Asset).\n"
                  + " Expected:\n" + _infoasset_details + "\n"
                  + " Found:\n" + _existingasset_details);
        }
        // A passing result lets RoomOpenHelper finish opening the database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d9e76c3223b92a7ea9ed929437f7aa8c", "4c0401b69b40e5436d236a6d0acb8d77");
    // The helper configuration carries the context and the database file name from the builder.
    // The callback above is attached so the helper calls into the delegate on create, upgrade and
    // open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the same delegate works with
    // whichever SQLite helper implementation was configured.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and only asset_details is
    // tracked. Queries that observe that table are notified after writes to it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "asset_details");
  }

  @Override
  public void clearAllTables() {
    // assertNotMainThread returns early when main-thread queries are allowed. The builder in
    // DatabaseManager allows them, so this check does not throw there.
    super.assertNotMainThread();
    // The writable connection is fetched first so the checkpoint and VACUUM in the finally block
    // use the same connection as the delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a RoomDatabase transaction, so the invalidation tracker sees
      // asset_details change and refreshes observers when the transaction ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `asset_details`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This sits in finally, so it runs even if the delete throws. A FULL write-ahead-log
      // checkpoint copies the log into the main file, and the cursor is closed at once because its
      // result is not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when no transaction is still open, since SQLite rejects VACUUM inside
      // one. That happens, for example, when clearAllTables is called from within a caller's
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecentlyViewedDao recentlyViewedDataStore() {
    // Lazy creation with a double check. The volatile read skips the lock once the DAO exists, and
    // the second null check inside the lock stops two racing threads from each building one, so
    // callers share a single RecentlyViewedDao_Impl.
    if (_recentlyViewedDao != null) {
      return _recentlyViewedDao;
    } else {
      synchronized(this) {
        if(_recentlyViewedDao == null) {
          _recentlyViewedDao = new RecentlyViewedDao_Impl(this);
        }
        return _recentlyViewedDao;
      }
    }
  }
}
