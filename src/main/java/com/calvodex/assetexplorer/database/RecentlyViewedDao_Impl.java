/*
 * Saves and reloads Asset records in the asset_details SQLite table through Room, flattening each
 * Asset and its nested value objects into one wide row of prefixed columns. The constructor
 * prepares three statements on the shared RoomDatabase: an INSERT OR REPLACE binding 67
 * parameters, a DELETE matched on the id column, and a DELETE of every row. insertAsset,
 * deleteAsset and clearData each run one statement inside a transaction that commits only if the
 * statement returns without throwing. getRecentlyViewedAsset reads all rows with SELECT * and
 * rebuilds the nested objects from their columns. The column order in the insert text, the bind
 * parameter numbers and the column names looked up on read must stay in step.
 */
package com.calvodex.assetexplorer.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvodex.assetexplorer.addasset.model.ProductKotlin;
import com.calvodex.assetexplorer.addasset.model.ProductTypeKotlin;
import com.calvodex.assetexplorer.addasset.model.SiteKotlin;
import com.calvodex.assetexplorer.searchasset.model.AcquisitionDateKotlin;
import com.calvodex.assetexplorer.searchasset.model.Asset;
import com.calvodex.assetexplorer.searchasset.model.AssetStateDataKotlin;
import com.calvodex.assetexplorer.searchasset.model.DepartmentKotlin;
import com.calvodex.assetexplorer.searchasset.model.DepreciationData;
import com.calvodex.assetexplorer.searchasset.model.DepreciationTypeKotlin;
import com.calvodex.assetexplorer.searchasset.model.DeviceTypeKotlin;
import com.calvodex.assetexplorer.searchasset.model.ExpiryDateKotlin;
import com.calvodex.assetexplorer.searchasset.model.LeaseDataKotlin;
import com.calvodex.assetexplorer.searchasset.model.LoanDateKotlin;
import com.calvodex.assetexplorer.searchasset.model.RegionDataKotlin;
import com.calvodex.assetexplorer.searchasset.model.UserKotlin;
import com.calvodex.assetexplorer.searchasset.model.VendorKotlin;
import com.calvodex.assetexplorer.searchasset.model.WarrantyExpiryKotlin;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class RecentlyViewedDao_Impl implements RecentlyViewedDao {
  /**
   * Database that every statement below is compiled against; it also provides the begin,
   * mark-successful and end transaction calls that each write method wraps around its statement.
   */
  private final RoomDatabase __db;

  /**
   * Writes one Asset as a full row; created once in the constructor and reused by every
   * insertAsset call.
   */
  private final EntityInsertionAdapter<Asset> __insertionAdapterOfAsset;

  /**
   * Removes one row chosen only by the Asset's id; no other field of the Asset is read when this
   * adapter binds.
   */
  private final EntityDeletionOrUpdateAdapter<Asset> __deletionAdapterOfAsset;

  /**
   * Parameterless DELETE used by clearData; callers must pair acquire with release so the compiled
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearData;

  /**
   * All three statements share the database passed in here; each anonymous class only supplies its
   * SQL through createQuery and, for the entity adapters, how an Asset fills the placeholders.
   */
  public RecentlyViewedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter N in bind fills the Nth column named in createQuery. Adding, removing or
    // reordering a column means changing the column list, the placeholder count and every bind
    // number after it together, or values land in the wrong columns without any error.
    this.__insertionAdapterOfAsset = new EntityInsertionAdapter<Asset>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes any stored row that would break a uniqueness constraint
        // of asset_details and then inserts the new one, so a clashing insert overwrites instead
        // of throwing. The list holds the sixteen plain Asset columns first, then each nested
        // object's columns as a block, 67 names matched by 67 placeholders. Product's depreciation
        // detail uses the unprefixed depreciation_* names, while the asset's own depreciation uses
        // asset_depreciation_*.
        return "INSERT OR REPLACE INTO `asset_details` (`isDepreciationCalculated`,`location`,`isDepreciationConfigured`,`id`,`currentCost`,`sysDescription`,`name`,`discoveredSerialNumber`,`orgSerialNumber`,`operationalCost`,`uptime`,`barcode`,`purchaseCost`,`totalCost`,`assetTag`,`sysname`,`region_id`,`region_name`,`waranty_expiry_display_value`,`waranty_expiry_value`,`device_type_id`,`device_type_name`,`department_id`,`department_name`,`asset_state_id`,`asset_state_name`,`acquisition_date_display_value`,`acquisition_date_value`,`loan_start_acquisition_date_display_value`,`loan_start_acquisition_date_value`,`loan_end_acquisition_date_display_value`,`loan_end_acquisition_date_value`,`lease_start_displayValue`,`lease_start_value`,`lease_end_displayValue`,`lease_end_value`,`site_id`,`site_timezone`,`site_name`,`site_deleted`,`vendor_id`,`vendor_name`,`isVisible`,`product_type_id`,`description`,`product_type_name`,`internalName`,`asset_depreciation_depreciation_id`,`asset_depreciation_usefulLife`,`asset_depreciation_depreciationPercent`,`asset_depreciation_salvageValue`,`asset_depreciation_depreceiation_type_id`,`product_id`,`isLaptop`,`manufacturer`,`product_name`,`comments`,`partNo`,`depreciation_id`,`usefulLife`,`depreciationPercent`,`salvageValue`,`depreceiation_type_id`,`expiry_display_value`,`expiry_value`,`user_id`,`user_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every parameter from 1 to 67 is bound exactly once on every path, either to a value or to
      // NULL, including the branches where a whole nested object is missing.
      @Override
      public void bind(SupportSQLiteStatement statement, Asset value) {
        // Nullable Booleans are stored as integers: true becomes 1, false 0, and null stays SQL
        // NULL instead of collapsing to 0, so the read side can still tell an unknown flag from
        // false.
        final Integer _tmp;
        if (value.getIsDepreciationCalculated() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsDepreciationCalculated() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        // Plain text fields all follow one pattern: a null getter result binds SQL NULL, anything
        // else binds the string unchanged.
        if (value.getLocation() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLocation());
        }
        final Integer _tmp_1;
        if (value.getIsDepreciationConfigured() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsDepreciationConfigured() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        // The id bound here as parameter 4 is the same value the delete adapter later matches on,
        // so an Asset stored with a null id cannot be removed through deleteAsset.
        if (value.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getId());
        }
        // Cost values are carried as strings and bound as text, so no numeric parsing, rounding or
        // locale conversion happens on the way in or out.
        if (value.getCurrentCost() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCurrentCost());
        }
        if (value.getSysDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSysDescription());
        }
        if (value.getName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getName());
        }
        if (value.getDiscoveredSerialNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getDiscoveredSerialNumber());
        }
        if (value.getOrgSerialNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getOrgSerialNumber());
        }
        if (value.getOperationalCost() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getOperationalCost());
        }
        if (value.getUptime() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getUptime());
        }
        if (value.getBarcode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getBarcode());
        }
        if (value.getPurchaseCost() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getPurchaseCost());
        }
        if (value.getTotalCost() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getTotalCost());
        }
        if (value.getAssetTag() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getAssetTag());
        }
        if (value.getSysname() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getSysname());
        }
        // Nested objects are flattened into adjacent columns: a null object binds NULL to each of
        // its columns, while a present one binds each field separately. On read, an object whose
        // columns are all NULL comes back as null, so a region with id and name both null is
        // written as NULL, NULL and reloads as no region at all rather than as an empty
        // RegionDataKotlin.
        final RegionDataKotlin _tmpRegion = value.getRegion();
        if (_tmpRegion != null) {
          if (_tmpRegion.getId() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpRegion.getId());
          }
          if (_tmpRegion.getName() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpRegion.getName());
          }
        } else {
          statement.bindNull(17);
          statement.bindNull(18);
        }
        // Each date-like object (warranty expiry, acquisition, loan, lease, expiry) keeps two
        // strings, a display value and a value, written in that order into two neighbouring
        // columns.
        final WarrantyExpiryKotlin _tmpWarrantyExpiry = value.getWarrantyExpiry();
        if (_tmpWarrantyExpiry != null) {
          if (_tmpWarrantyExpiry.getDisplayValue() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpWarrantyExpiry.getDisplayValue());
          }
          if (_tmpWarrantyExpiry.getValue() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpWarrantyExpiry.getValue());
          }
        } else {
          statement.bindNull(19);
          statement.bindNull(20);
        }
        final DeviceTypeKotlin _tmpDeviceType = value.getDeviceType();
        if (_tmpDeviceType != null) {
          if (_tmpDeviceType.getId() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpDeviceType.getId());
          }
          if (_tmpDeviceType.getName() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpDeviceType.getName());
          }
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
        }
        final DepartmentKotlin _tmpDepartment = value.getDepartment();
        if (_tmpDepartment != null) {
          if (_tmpDepartment.getId() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpDepartment.getId());
          }
          if (_tmpDepartment.getName() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpDepartment.getName());
          }
        } else {
          statement.bindNull(23);
          statement.bindNull(24);
        }
        // Asset state is written from getState into the asset_state_id and asset_state_name
        // columns, parameters 25 and 26.
        final AssetStateDataKotlin _tmpState = value.getState();
        if (_tmpState != null) {
          if (_tmpState.getId() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpState.getId());
          }
          if (_tmpState.getName() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpState.getName());
          }
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
        }
        final AcquisitionDateKotlin _tmpAcquisitionDate = value.getAcquisitionDate();
        if (_tmpAcquisitionDate != null) {
          if (_tmpAcquisitionDate.getDisplayValue() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpAcquisitionDate.getDisplayValue());
          }
          if (_tmpAcquisitionDate.getValue() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpAcquisitionDate.getValue());
          }
        } else {
          statement.bindNull(27);
          statement.bindNull(28);
        }
        // Loan start and loan end share the LoanDateKotlin type and the same two-column layout, at
        // parameters 29–30 and 31–32; swapping the numbers would silently swap the two dates on
        // reload.
        final LoanDateKotlin _tmpLoanStart = value.getLoanStart();
        if (_tmpLoanStart != null) {
          if (_tmpLoanStart.getDisplayValue() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpLoanStart.getDisplayValue());
          }
          if (_tmpLoanStart.getValue() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpLoanStart.getValue());
          }
        } else {
          statement.bindNull(29);
          statement.bindNull(30);
        }
        final LoanDateKotlin _tmpLoanEnd = value.getLoanEnd();
        if (_tmpLoanEnd != null) {
          if (_tmpLoanEnd.getDisplayValue() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpLoanEnd.getDisplayValue());
          }
          if (_tmpLoanEnd.getValue() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpLoanEnd.getValue());
          }
        } else {
          statement.bindNull(31);
          statement.bindNull(32);
        }
        // Lease start and lease end likewise share LeaseDataKotlin, at parameters 33–34 and 35–36,
        // matching lease_start_* and lease_end_* on read.
        final LeaseDataKotlin _tmpLeaseStart = value.getLeaseStart();
        if (_tmpLeaseStart != null) {
          if (_tmpLeaseStart.getDisplayValue() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpLeaseStart.getDisplayValue());
          }
          if (_tmpLeaseStart.getValue() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmpLeaseStart.getValue());
          }
        } else {
          statement.bindNull(33);
          statement.bindNull(34);
        }
        final LeaseDataKotlin _tmpLeaseEnd = value.getLeaseEnd();
        if (_tmpLeaseEnd != null) {
          if (_tmpLeaseEnd.getDisplayValue() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmpLeaseEnd.getDisplayValue());
          }
          if (_tmpLeaseEnd.getValue() == null) {
            statement.bindNull(36);
          } else {
            statement.bindString(36, _tmpLeaseEnd.getValue());
          }
        } else {
          statement.bindNull(35);
          statement.bindNull(36);
        }
        // Site fills four parameters, 37 to 40: id, timezone and name as text, then its deleted
        // flag using the same 1/0/NULL mapping as the top-level Booleans.
        final SiteKotlin _tmpSite = value.getSite();
        if (_tmpSite != null) {
          if (_tmpSite.getId() == null) {
            statement.bindNull(37);
          } else {
            statement.bindString(37, _tmpSite.getId());
          }
          if (_tmpSite.getTimezone() == null) {
            statement.bindNull(38);
          } else {
            statement.bindString(38, _tmpSite.getTimezone());
          }
          if (_tmpSite.getName() == null) {
            statement.bindNull(39);
          } else {
            statement.bindString(39, _tmpSite.getName());
          }
          final Integer _tmp_2;
          if (_tmpSite.getDeleted() == null) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _tmpSite.getDeleted() ? 1 : 0;
          }
          if (_tmp_2 == null) {
            statement.bindNull(40);
          } else {
            statement.bindLong(40, _tmp_2);
          }
        } else {
          // With no site, all four site parameters are cleared, which on read makes the site come
          // back as null.
          statement.bindNull(37);
          statement.bindNull(38);
          statement.bindNull(39);
          statement.bindNull(40);
        }
        final VendorKotlin _tmpVendor = value.getVendor();
        if (_tmpVendor != null) {
          if (_tmpVendor.getId() == null) {
            statement.bindNull(41);
          } else {
            statement.bindString(41, _tmpVendor.getId());
          }
          if (_tmpVendor.getName() == null) {
            statement.bindNull(42);
          } else {
            statement.bindString(42, _tmpVendor.getName());
          }
        } else {
          statement.bindNull(41);
          statement.bindNull(42);
        }
        // Product type writes its integer visibility flag at parameter 43 and four text fields at
        // 44 to 47.
        final ProductTypeKotlin _tmpProductType = value.getProductType();
        if (_tmpProductType != null) {
          final Integer _tmp_3;
          if (_tmpProductType.getIsVisible() == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmpProductType.getIsVisible() ? 1 : 0;
          }
          if (_tmp_3 == null) {
            statement.bindNull(43);
          } else {
            statement.bindLong(43, _tmp_3);
          }
          if (_tmpProductType.getId() == null) {
            statement.bindNull(44);
          } else {
            statement.bindString(44, _tmpProductType.getId());
          }
          if (_tmpProductType.getDescription() == null) {
            statement.bindNull(45);
          } else {
            statement.bindString(45, _tmpProductType.getDescription());
          }
          if (_tmpProductType.getName() == null) {
            statement.bindNull(46);
          } else {
            statement.bindString(46, _tmpProductType.getName());
          }
          if (_tmpProductType.getInternalName() == null) {
            statement.bindNull(47);
          } else {
            statement.bindString(47, _tmpProductType.getInternalName());
          }
        } else {
          statement.bindNull(43);
          statement.bindNull(44);
          statement.bindNull(45);
          statement.bindNull(46);
          statement.bindNull(47);
        }
        // The asset's own depreciation fills parameters 48 to 52; its depreciation type is reduced
        // to the type's id alone, so no other DepreciationTypeKotlin field survives a save and
        // reload.
        final DepreciationData _tmpAssetDepreciation = value.getAssetDepreciation();
        if (_tmpAssetDepreciation != null) {
          if (_tmpAssetDepreciation.getId() == null) {
            statement.bindNull(48);
          } else {
            statement.bindString(48, _tmpAssetDepreciation.getId());
          }
          if (_tmpAssetDepreciation.getUsefulLife() == null) {
            statement.bindNull(49);
          } else {
            statement.bindString(49, _tmpAssetDepreciation.getUsefulLife());
          }
          if (_tmpAssetDepreciation.getDepreciationPercent() == null) {
            statement.bindNull(50);
          } else {
            statement.bindString(50, _tmpAssetDepreciation.getDepreciationPercent());
          }
          if (_tmpAssetDepreciation.getSalvageValue() == null) {
            statement.bindNull(51);
          } else {
            statement.bindString(51, _tmpAssetDepreciation.getSalvageValue());
          }
          // A missing depreciation type binds NULL at parameter 52 while the other depreciation
          // fields still bind, so 52 is NULL both when the type is absent and when its id is null.
          final DepreciationTypeKotlin _tmpDepreciationType = _tmpAssetDepreciation.getDepreciationType();
          if (_tmpDepreciationType != null) {
            if (_tmpDepreciationType.getId() == null) {
              statement.bindNull(52);
            } else {
              statement.bindString(52, _tmpDepreciationType.getId());
            }
          } else {
            statement.bindNull(52);
          }
        } else {
          statement.bindNull(48);
          statement.bindNull(49);
          statement.bindNull(50);
          statement.bindNull(51);
          statement.bindNull(52);
        }
        // Product spans parameters 53 to 63: six of its own fields, then its depreciation detail
        // in 59 to 63 with the same layout as the asset-level depreciation block.
        final ProductKotlin _tmpProduct = value.getProduct();
        if (_tmpProduct != null) {
          if (_tmpProduct.getId() == null) {
            statement.bindNull(53);
          } else {
            statement.bindString(53, _tmpProduct.getId());
          }
          // isLaptop is a String on the product and is stored as text, unlike the Boolean flags
          // elsewhere that become 1 or 0.
          if (_tmpProduct.getIsLaptop() == null) {
            statement.bindNull(54);
          } else {
            statement.bindString(54, _tmpProduct.getIsLaptop());
          }
          if (_tmpProduct.getManufacturer() == null) {
            statement.bindNull(55);
          } else {
            statement.bindString(55, _tmpProduct.getManufacturer());
          }
          if (_tmpProduct.getName() == null) {
            statement.bindNull(56);
          } else {
            statement.bindString(56, _tmpProduct.getName());
          }
          if (_tmpProduct.getComments() == null) {
            statement.bindNull(57);
          } else {
            statement.bindString(57, _tmpProduct.getComments());
          }
          if (_tmpProduct.getPartNo() == null) {
            statement.bindNull(58);
          } else {
            statement.bindString(58, _tmpProduct.getPartNo());
          }
          // A product without depreciation detail still binds its six own fields; only 59 to 63
          // turn NULL in that case.
          final DepreciationData _tmpDepreciationDetail = _tmpProduct.getDepreciationDetail();
          if (_tmpDepreciationDetail != null) {
            if (_tmpDepreciationDetail.getId() == null) {
              statement.bindNull(59);
            } else {
              statement.bindString(59, _tmpDepreciationDetail.getId());
            }
            if (_tmpDepreciationDetail.getUsefulLife() == null) {
              statement.bindNull(60);
            } else {
              statement.bindString(60, _tmpDepreciationDetail.getUsefulLife());
            }
            if (_tmpDepreciationDetail.getDepreciationPercent() == null) {
              statement.bindNull(61);
            } else {
              statement.bindString(61, _tmpDepreciationDetail.getDepreciationPercent());
            }
            if (_tmpDepreciationDetail.getSalvageValue() == null) {
              statement.bindNull(62);
            } else {
              statement.bindString(62, _tmpDepreciationDetail.getSalvageValue());
            }
            final DepreciationTypeKotlin _tmpDepreciationType_1 = _tmpDepreciationDetail.getDepreciationType();
            if (_tmpDepreciationType_1 != null) {
              if (_tmpDepreciationType_1.getId() == null) {
                statement.bindNull(63);
              } else {
                statement.bindString(63, _tmpDepreciationType_1.getId());
              }
            } else {
              statement.bindNull(63);
            }
          } else {
            statement.bindNull(59);
            statement.bindNull(60);
            statement.bindNull(61);
            statement.bindNull(62);
            statement.bindNull(63);
          }
        } else {
          statement.bindNull(53);
          statement.bindNull(54);
          statement.bindNull(55);
          statement.bindNull(56);
          statement.bindNull(57);
          statement.bindNull(58);
          statement.bindNull(59);
          statement.bindNull(60);
          statement.bindNull(61);
          statement.bindNull(62);
          statement.bindNull(63);
        }
        // Expiry date occupies parameters 64 and 65, mapped to expiry_display_value and
        // expiry_value.
        final ExpiryDateKotlin _tmpExpiryDate = value.getExpiryDate();
        if (_tmpExpiryDate != null) {
          if (_tmpExpiryDate.getDisplayValue() == null) {
            statement.bindNull(64);
          } else {
            statement.bindString(64, _tmpExpiryDate.getDisplayValue());
          }
          if (_tmpExpiryDate.getValue() == null) {
            statement.bindNull(65);
          } else {
            statement.bindString(65, _tmpExpiryDate.getValue());
          }
        } else {
          statement.bindNull(64);
          statement.bindNull(65);
        }
        // User fills the last two parameters, 66 and 67, which ends the count at the 67
        // placeholders in the query.
        final UserKotlin _tmpUser = value.getUser();
        if (_tmpUser != null) {
          if (_tmpUser.getId() == null) {
            statement.bindNull(66);
          } else {
            statement.bindString(66, _tmpUser.getId());
          }
          if (_tmpUser.getName() == null) {
            statement.bindNull(67);
          } else {
            statement.bindString(67, _tmpUser.getName());
          }
        } else {
          statement.bindNull(66);
          statement.bindNull(67);
        }
      }
    };
    // Room's handle binds the given Asset and runs this statement, so the row removed depends only
    // on the id, whatever the Asset's other fields hold.
    this.__deletionAdapterOfAsset = new EntityDeletionOrUpdateAdapter<Asset>(__db) {
      @Override
      public String createQuery() {
        // SQL comparisons with NULL are never true, so an Asset whose id is null matches no row
        // and the delete removes nothing.
        return "DELETE FROM `asset_details` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Asset value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    // Shared statement for clearing the table; the same compiled statement is reused across
    // clearData calls while each call releases it.
    this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM asset_details";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one Asset in its own transaction. setTransactionSuccessful is reached only
   * when the insert returns, so an exception from binding or from SQLite leaves endTransaction to
   * roll back, and the exception propagates to the caller.
   */
  @Override
  public void insertAsset(final Asset asset) {
    // Room's check that this blocking call is not made while a suspending transaction holds the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAsset.insert(asset);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path, so the transaction opened above is closed even when the insert throws.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals the Asset's id, in its own transaction; the caller gets no
   * count back, so deleting an Asset that is not stored looks the same as deleting one that is.
   */
  @Override
  public void deleteAsset(final Asset asset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAsset.handle(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties asset_details in one statement inside a transaction; on an already empty table it just
   * affects zero rows.
   */
  @Override
  public void clearData() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and handed back only after it ends,
    // inside the finally block, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearData.acquire();
    __db.beginTransaction();
    try {
      // The number of rows deleted is returned by executeUpdateDelete but not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release has to follow endTransaction on every path; without it the cached statement stays
      // marked in use and later calls would each compile a fresh one.
      __preparedStmtOfClearData.release(_stmt);
    }
  }

  /**
   * Returns every stored Asset as a new list in whatever order SQLite scans the table, since the
   * query has no ORDER BY or LIMIT. An empty table gives an empty list, never null. Unlike the
   * writes, the read runs outside any explicit transaction.
   */
  @Override
  public List<Asset> getRecentlyViewedAsset() {
    final String _sql = "SELECT * from asset_details";
    // The query takes zero bind arguments; RoomSQLiteQuery objects come from a pool, which is why
    // the finally block releases this one.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory first, and null passes no cancellation
    // signal; the cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if any name is missing from the result, so a table lacking one of these columns fails the
      // whole read instead of returning partial rows.
      final int _cursorIndexOfIsDepreciationCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "isDepreciationCalculated");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfIsDepreciationConfigured = CursorUtil.getColumnIndexOrThrow(_cursor, "isDepreciationConfigured");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCurrentCost = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCost");
      final int _cursorIndexOfSysDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "sysDescription");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDiscoveredSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "discoveredSerialNumber");
      final int _cursorIndexOfOrgSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "orgSerialNumber");
      final int _cursorIndexOfOperationalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "operationalCost");
      final int _cursorIndexOfUptime = CursorUtil.getColumnIndexOrThrow(_cursor, "uptime");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfPurchaseCost = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseCost");
      final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCost");
      final int _cursorIndexOfAssetTag = CursorUtil.getColumnIndexOrThrow(_cursor, "assetTag");
      final int _cursorIndexOfSysname = CursorUtil.getColumnIndexOrThrow(_cursor, "sysname");
      // The numbered suffixes keep apart columns that feed same-named fields of different nested
      // objects, for example region_id here and device_type_id a few lines below; each index must
      // keep pointing at its own column.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "region_id");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "region_name");
      final int _cursorIndexOfDisplayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "waranty_expiry_display_value");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "waranty_expiry_value");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_id");
      final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type_name");
      final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "department_id");
      final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "department_name");
      final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_state_id");
      final int _cursorIndexOfName_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_state_name");
      final int _cursorIndexOfDisplayValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "acquisition_date_display_value");
      final int _cursorIndexOfValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "acquisition_date_value");
      final int _cursorIndexOfDisplayValue_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_start_acquisition_date_display_value");
      final int _cursorIndexOfValue_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_start_acquisition_date_value");
      final int _cursorIndexOfDisplayValue_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_end_acquisition_date_display_value");
      final int _cursorIndexOfValue_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_end_acquisition_date_value");
      final int _cursorIndexOfDisplayValue_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "lease_start_displayValue");
      final int _cursorIndexOfValue_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "lease_start_value");
      final int _cursorIndexOfDisplayValue_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "lease_end_displayValue");
      final int _cursorIndexOfValue_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "lease_end_value");
      final int _cursorIndexOfId_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "site_timezone");
      final int _cursorIndexOfName_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "site_name");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "site_deleted");
      final int _cursorIndexOfId_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_id");
      final int _cursorIndexOfName_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_name");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
      final int _cursorIndexOfId_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type_id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfName_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type_name");
      final int _cursorIndexOfInternalName = CursorUtil.getColumnIndexOrThrow(_cursor, "internalName");
      // Two depreciation groups are read: the asset_depreciation_* columns for the asset itself
      // and, further down, the unprefixed depreciation_* columns for the product's depreciation
      // detail.
      final int _cursorIndexOfId_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_depreciation_depreciation_id");
      final int _cursorIndexOfUsefulLife = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_depreciation_usefulLife");
      final int _cursorIndexOfDepreciationPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_depreciation_depreciationPercent");
      final int _cursorIndexOfSalvageValue = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_depreciation_salvageValue");
      final int _cursorIndexOfId_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_depreciation_depreceiation_type_id");
      final int _cursorIndexOfId_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
      final int _cursorIndexOfIsLaptop = CursorUtil.getColumnIndexOrThrow(_cursor, "isLaptop");
      final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
      final int _cursorIndexOfName_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
      final int _cursorIndexOfPartNo = CursorUtil.getColumnIndexOrThrow(_cursor, "partNo");
      final int _cursorIndexOfId_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "depreciation_id");
      final int _cursorIndexOfUsefulLife_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "usefulLife");
      final int _cursorIndexOfDepreciationPercent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "depreciationPercent");
      final int _cursorIndexOfSalvageValue_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "salvageValue");
      final int _cursorIndexOfId_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "depreceiation_type_id");
      final int _cursorIndexOfDisplayValue_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_display_value");
      final int _cursorIndexOfValue_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "expiry_value");
      final int _cursorIndexOfId_13 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfName_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      // Sized to the row count up front, so adding each row never has to regrow the list.
      final List<Asset> _result = new ArrayList<Asset>(_cursor.getCount());
      // The cursor starts before the first row, so this loop visits each row once and does not run
      // at all for an empty table.
      while(_cursor.moveToNext()) {
        final Asset _item;
        final Integer _tmpIsDepreciationCalculated;
        // isNull is tested first because an int cannot carry NULL; reading with getInt alone would
        // turn an unknown flag into a number and then into false.
        if (_cursor.isNull(_cursorIndexOfIsDepreciationCalculated)) {
          _tmpIsDepreciationCalculated = null;
        } else {
          _tmpIsDepreciationCalculated = _cursor.getInt(_cursorIndexOfIsDepreciationCalculated);
        }
        final Boolean _tmpIsDepreciationCalculated_1;
        if (_tmpIsDepreciationCalculated == null) {
          _tmpIsDepreciationCalculated_1 = null;
        } else {
          // Any nonzero integer reads back as true: a stored 1 gives true, 0 gives false, and NULL
          // stays null, mirroring the 1/0/NULL mapping used when binding.
          _tmpIsDepreciationCalculated_1 = _tmpIsDepreciationCalculated != 0;
        }
        final String _tmpLocation;
        // Text columns are read with getString directly, which yields null for a NULL column, so
        // no separate isNull check is needed.
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final Integer _tmpIsDepreciationConfigured;
        if (_cursor.isNull(_cursorIndexOfIsDepreciationConfigured)) {
          _tmpIsDepreciationConfigured = null;
        } else {
          _tmpIsDepreciationConfigured = _cursor.getInt(_cursorIndexOfIsDepreciationConfigured);
        }
        final Boolean _tmpIsDepreciationConfigured_1;
        if (_tmpIsDepreciationConfigured == null) {
          _tmpIsDepreciationConfigured_1 = null;
        } else {
          _tmpIsDepreciationConfigured_1 = _tmpIsDepreciationConfigured != 0;
        }
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCurrentCost;
        _tmpCurrentCost = _cursor.getString(_cursorIndexOfCurrentCost);
        final String _tmpSysDescription;
        _tmpSysDescription = _cursor.getString(_cursorIndexOfSysDescription);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDiscoveredSerialNumber;
        _tmpDiscoveredSerialNumber = _cursor.getString(_cursorIndexOfDiscoveredSerialNumber);
        final String _tmpOrgSerialNumber;
        _tmpOrgSerialNumber = _cursor.getString(_cursorIndexOfOrgSerialNumber);
        final String _tmpOperationalCost;
        _tmpOperationalCost = _cursor.getString(_cursorIndexOfOperationalCost);
        final String _tmpUptime;
        _tmpUptime = _cursor.getString(_cursorIndexOfUptime);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        final String _tmpPurchaseCost;
        _tmpPurchaseCost = _cursor.getString(_cursorIndexOfPurchaseCost);
        final String _tmpTotalCost;
        _tmpTotalCost = _cursor.getString(_cursorIndexOfTotalCost);
        final String _tmpAssetTag;
        _tmpAssetTag = _cursor.getString(_cursorIndexOfAssetTag);
        final String _tmpSysname;
        _tmpSysname = _cursor.getString(_cursorIndexOfSysname);
        final RegionDataKotlin _tmpRegion;
        // A region is rebuilt only when at least one of its two columns is non-NULL; with both
        // NULL the Asset reloads with a null region, even if it was saved with a region object
        // whose fields were all null.
        if (((_cursor.isNull(_cursorIndexOfId_1)) && (_cursor.isNull(_cursorIndexOfName_1)))) {
          _tmpRegion = null;
        } else {
          _tmpRegion = new RegionDataKotlin();
          _tmpRegion.setId(_cursor.getString(_cursorIndexOfId_1));
          _tmpRegion.setName(_cursor.getString(_cursorIndexOfName_1));
        }
        final WarrantyExpiryKotlin _tmpWarrantyExpiry;
        if (((_cursor.isNull(_cursorIndexOfDisplayValue)) && (_cursor.isNull(_cursorIndexOfValue)))) {
          _tmpWarrantyExpiry = null;
        } else {
          _tmpWarrantyExpiry = new WarrantyExpiryKotlin();
          _tmpWarrantyExpiry.setDisplayValue(_cursor.getString(_cursorIndexOfDisplayValue));
          _tmpWarrantyExpiry.setValue(_cursor.getString(_cursorIndexOfValue));
        }
        final DeviceTypeKotlin _tmpDeviceType;
        if (((_cursor.isNull(_cursorIndexOfId_2)) && (_cursor.isNull(_cursorIndexOfName_2)))) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = new DeviceTypeKotlin();
          _tmpDeviceType.setId(_cursor.getString(_cursorIndexOfId_2));
          _tmpDeviceType.setName(_cursor.getString(_cursorIndexOfName_2));
        }
        final DepartmentKotlin _tmpDepartment;
        if (((_cursor.isNull(_cursorIndexOfId_3)) && (_cursor.isNull(_cursorIndexOfName_3)))) {
          _tmpDepartment = null;
        } else {
          _tmpDepartment = new DepartmentKotlin();
          _tmpDepartment.setId(_cursor.getString(_cursorIndexOfId_3));
          _tmpDepartment.setName(_cursor.getString(_cursorIndexOfName_3));
        }
        final AssetStateDataKotlin _tmpState;
        if (((_cursor.isNull(_cursorIndexOfId_4)) && (_cursor.isNull(_cursorIndexOfName_4)))) {
          _tmpState = null;
        } else {
          _tmpState = new AssetStateDataKotlin();
          _tmpState.setId(_cursor.getString(_cursorIndexOfId_4));
          _tmpState.setName(_cursor.getString(_cursorIndexOfName_4));
        }
        final AcquisitionDateKotlin _tmpAcquisitionDate;
        if (((_cursor.isNull(_cursorIndexOfDisplayValue_1)) && (_cursor.isNull(_cursorIndexOfValue_1)))) {
          _tmpAcquisitionDate = null;
        } else {
          _tmpAcquisitionDate = new AcquisitionDateKotlin();
          _tmpAcquisitionDate.setDisplayValue(_cursor.getString(_cursorIndexOfDisplayValue_1));
          _tmpAcquisitionDate.setValue(_cursor.getString(_cursorIndexOfValue_1));
        }
        final LoanDateKotlin _tmpLoanStart;
        if (((_cursor.isNull(_cursorIndexOfDisplayValue_2)) && (_cursor.isNull(_cursorIndexOfValue_2)))) {
          _tmpLoanStart = null;
        } else {
          _tmpLoanStart = new LoanDateKotlin();
          _tmpLoanStart.setDisplayValue(_cursor.getString(_cursorIndexOfDisplayValue_2));
          _tmpLoanStart.setValue(_cursor.getString(_cursorIndexOfValue_2));
        }
        final LoanDateKotlin _tmpLoanEnd;
        if (((_cursor.isNull(_cursorIndexOfDisplayValue_3)) && (_cursor.isNull(_cursorIndexOfValue_3)))) {
          _tmpLoanEnd = null;
        } else {
          _tmpLoanEnd = new LoanDateKotlin();
          _tmpLoanEnd.setDisplayValue(_cursor.getString(_cursorIndexOfDisplayValue_3));
          _tmpLoanEnd.setValue(_cursor.getString(_cursorIndexOfValue_3));
        }
        final LeaseDataKotlin _tmpLeaseStart;
        if (((_cursor.isNull(_cursorIndexOfDisplayValue_4)) && (_cursor.isNull(_cursorIndexOfValue_4)))) {
          _tmpLeaseStart = null;
        } else {
          _tmpLeaseStart = new LeaseDataKotlin();
          _tmpLeaseStart.setDisplayValue(_cursor.getString(_cursorIndexOfDisplayValue_4));
          _tmpLeaseStart.setValue(_cursor.getString(_cursorIndexOfValue_4));
        }
        final LeaseDataKotlin _tmpLeaseEnd;
        if (((_cursor.isNull(_cursorIndexOfDisplayValue_5)) && (_cursor.isNull(_cursorIndexOfValue_5)))) {
          _tmpLeaseEnd = null;
        } else {
          _tmpLeaseEnd = new LeaseDataKotlin();
          _tmpLeaseEnd.setDisplayValue(_cursor.getString(_cursorIndexOfDisplayValue_5));
          _tmpLeaseEnd.setValue(_cursor.getString(_cursorIndexOfValue_5));
        }
        final SiteKotlin _tmpSite;
        // Site is null only when all four site columns are NULL. Otherwise it is built through the
        // two-argument constructor from id and name, then given timezone and deleted, so a row
        // holding only a site timezone still yields a SiteKotlin with null id and name.
        if (((((_cursor.isNull(_cursorIndexOfId_5)) && (_cursor.isNull(_cursorIndexOfTimezone))) && (_cursor.isNull(_cursorIndexOfName_5))) && (_cursor.isNull(_cursorIndexOfDeleted)))) {
          _tmpSite = null;
        } else {
          final String _tmpId_1;
          _tmpId_1 = _cursor.getString(_cursorIndexOfId_5);
          final String _tmpName_1;
          _tmpName_1 = _cursor.getString(_cursorIndexOfName_5);
          _tmpSite = new SiteKotlin(_tmpId_1,_tmpName_1);
          _tmpSite.setTimezone(_cursor.getString(_cursorIndexOfTimezone));
          final Integer _tmpDeleted;
          if (_cursor.isNull(_cursorIndexOfDeleted)) {
            _tmpDeleted = null;
          } else {
            _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
          }
          final Boolean _tmpDeleted_1;
          if (_tmpDeleted == null) {
            _tmpDeleted_1 = null;
          } else {
            _tmpDeleted_1 = _tmpDeleted != 0;
          }
          _tmpSite.setDeleted(_tmpDeleted_1);
        }
        final VendorKotlin _tmpVendor;
        if (((_cursor.isNull(_cursorIndexOfId_6)) && (_cursor.isNull(_cursorIndexOfName_6)))) {
          _tmpVendor = null;
        } else {
          _tmpVendor = new VendorKotlin();
          _tmpVendor.setId(_cursor.getString(_cursorIndexOfId_6));
          _tmpVendor.setName(_cursor.getString(_cursorIndexOfName_6));
        }
        final ProductTypeKotlin _tmpProductType;
        // Product type is rebuilt whenever any of its five columns is non-NULL, including a row
        // where only the isVisible flag is set; id and name go to the constructor and the other
        // three fields are set afterwards.
        if ((((((_cursor.isNull(_cursorIndexOfIsVisible)) && (_cursor.isNull(_cursorIndexOfId_7))) && (_cursor.isNull(_cursorIndexOfDescription))) && (_cursor.isNull(_cursorIndexOfName_7))) && (_cursor.isNull(_cursorIndexOfInternalName)))) {
          _tmpProductType = null;
        } else {
          final String _tmpId_2;
          _tmpId_2 = _cursor.getString(_cursorIndexOfId_7);
          final String _tmpName_2;
          _tmpName_2 = _cursor.getString(_cursorIndexOfName_7);
          _tmpProductType = new ProductTypeKotlin(_tmpId_2,_tmpName_2);
          final Integer _tmpIsVisible;
          if (_cursor.isNull(_cursorIndexOfIsVisible)) {
            _tmpIsVisible = null;
          } else {
            _tmpIsVisible = _cursor.getInt(_cursorIndexOfIsVisible);
          }
          final Boolean _tmpIsVisible_1;
          if (_tmpIsVisible == null) {
            _tmpIsVisible_1 = null;
          } else {
            _tmpIsVisible_1 = _tmpIsVisible != 0;
          }
          _tmpProductType.setIsVisible(_tmpIsVisible_1);
          _tmpProductType.setDescription(_cursor.getString(_cursorIndexOfDescription));
          _tmpProductType.setInternalName(_cursor.getString(_cursorIndexOfInternalName));
        }
        final DepreciationData _tmpAssetDepreciation;
        // The asset's depreciation is absent only when all five of its columns, the type id
        // included, are NULL.
        if (((((_cursor.isNull(_cursorIndexOfId_8)) && (_cursor.isNull(_cursorIndexOfUsefulLife))) && (_cursor.isNull(_cursorIndexOfDepreciationPercent))) && (_cursor.isNull(_cursorIndexOfSalvageValue)) && (_cursor.isNull(_cursorIndexOfId_9)))) {
          _tmpAssetDepreciation = null;
        } else {
          final DepreciationTypeKotlin _tmpDepreciationType;
          // The depreciation type object exists only when its id column is non-NULL, because id is
          // its only stored field; a row with a depreciation id but no type id gives a
          // DepreciationData whose type is null.
          if (!(_cursor.isNull(_cursorIndexOfId_9))) {
            _tmpDepreciationType = new DepreciationTypeKotlin();
            _tmpDepreciationType.setId(_cursor.getString(_cursorIndexOfId_9));
          } else {
            _tmpDepreciationType = null;
          }
          _tmpAssetDepreciation = new DepreciationData();
          _tmpAssetDepreciation.setId(_cursor.getString(_cursorIndexOfId_8));
          _tmpAssetDepreciation.setUsefulLife(_cursor.getString(_cursorIndexOfUsefulLife));
          _tmpAssetDepreciation.setDepreciationPercent(_cursor.getString(_cursorIndexOfDepreciationPercent));
          _tmpAssetDepreciation.setSalvageValue(_cursor.getString(_cursorIndexOfSalvageValue));
          _tmpAssetDepreciation.setDepreciationType(_tmpDepreciationType);
        }
        final ProductKotlin _tmpProduct;
        // Product is null only when all eleven of its columns, its own six plus the five
        // depreciation-detail columns, are NULL. A row holding only depreciation-detail values
        // therefore still yields a ProductKotlin with null id and name.
        if ((((((((((((_cursor.isNull(_cursorIndexOfId_10)) && (_cursor.isNull(_cursorIndexOfIsLaptop))) && (_cursor.isNull(_cursorIndexOfManufacturer))) && (_cursor.isNull(_cursorIndexOfName_8))) && (_cursor.isNull(_cursorIndexOfComments))) && (_cursor.isNull(_cursorIndexOfPartNo))) && (_cursor.isNull(_cursorIndexOfId_11))) && (_cursor.isNull(_cursorIndexOfUsefulLife_1))) && (_cursor.isNull(_cursorIndexOfDepreciationPercent_1))) && (_cursor.isNull(_cursorIndexOfSalvageValue_1))) && (_cursor.isNull(_cursorIndexOfId_12)))) {
          _tmpProduct = null;
        } else {
          final String _tmpId_3;
          _tmpId_3 = _cursor.getString(_cursorIndexOfId_10);
          final String _tmpName_3;
          _tmpName_3 = _cursor.getString(_cursorIndexOfName_8);
          final DepreciationData _tmpDepreciationDetail;
          // The depreciation detail is decided on its own five columns, so a product can come back
          // present with a null detail when those columns are all NULL.
          if ((((_cursor.isNull(_cursorIndexOfId_11)) && (_cursor.isNull(_cursorIndexOfUsefulLife_1))) && (_cursor.isNull(_cursorIndexOfDepreciationPercent_1))) && (_cursor.isNull(_cursorIndexOfSalvageValue_1)) && (_cursor.isNull(_cursorIndexOfId_12))) {
            _tmpDepreciationDetail = null;
          } else {
            final DepreciationTypeKotlin _tmpDepreciationType_1;
            if (!(_cursor.isNull(_cursorIndexOfId_12))) {
              _tmpDepreciationType_1 = new DepreciationTypeKotlin();
              _tmpDepreciationType_1.setId(_cursor.getString(_cursorIndexOfId_12));
            } else {
              _tmpDepreciationType_1 = null;
            }
            _tmpDepreciationDetail = new DepreciationData();
            _tmpDepreciationDetail.setId(_cursor.getString(_cursorIndexOfId_11));
            _tmpDepreciationDetail.setUsefulLife(_cursor.getString(_cursorIndexOfUsefulLife_1));
            _tmpDepreciationDetail.setDepreciationPercent(_cursor.getString(_cursorIndexOfDepreciationPercent_1));
            _tmpDepreciationDetail.setSalvageValue(_cursor.getString(_cursorIndexOfSalvageValue_1));
            _tmpDepreciationDetail.setDepreciationType(_tmpDepreciationType_1);
          }
          // Product needs id and name at construction; its remaining text fields are set
          // afterwards and the depreciation detail built above is attached last.
          _tmpProduct = new ProductKotlin(_tmpId_3,_tmpName_3);
          final String _tmpIsLaptop;
          _tmpIsLaptop = _cursor.getString(_cursorIndexOfIsLaptop);
          _tmpProduct.setIsLaptop(_tmpIsLaptop);
          final String _tmpManufacturer;
          _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
          _tmpProduct.setManufacturer(_tmpManufacturer);
          final String _tmpComments;
          _tmpComments = _cursor.getString(_cursorIndexOfComments);
          _tmpProduct.setComments(_tmpComments);
          final String _tmpPartNo;
          _tmpPartNo = _cursor.getString(_cursorIndexOfPartNo);
          _tmpProduct.setPartNo(_tmpPartNo);
          final DepreciationData _tmpDepreciationDetail_1;
          _tmpDepreciationDetail_1 = _tmpDepreciationDetail;
          _tmpProduct.setDepreciationDetail(_tmpDepreciationDetail_1);
        }
        final ExpiryDateKotlin _tmpExpiryDate;
        // Expiry date follows the same rule as the other date objects: null only when both of its
        // columns are NULL.
        if (((_cursor.isNull(_cursorIndexOfDisplayValue_6)) && (_cursor.isNull(_cursorIndexOfValue_6)))) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = new ExpiryDateKotlin();
          _tmpExpiryDate.setDisplayValue(_cursor.getString(_cursorIndexOfDisplayValue_6));
          _tmpExpiryDate.setValue(_cursor.getString(_cursorIndexOfValue_6));
        }
        final UserKotlin _tmpUser;
        // User is rebuilt from user_id and user_name, the last two columns, and is null when both
        // are NULL.
        if (((_cursor.isNull(_cursorIndexOfId_13)) && (_cursor.isNull(_cursorIndexOfName_9)))) {
          _tmpUser = null;
        } else {
          _tmpUser = new UserKotlin();
          _tmpUser.setId(_cursor.getString(_cursorIndexOfId_13));
          _tmpUser.setName(_cursor.getString(_cursorIndexOfName_9));
        }
        // Asset is built with its no-argument constructor and then every field, nested objects
        // included, is assigned from the values read above, so a field left out here would
        // silently reload as its default.
        _item = new Asset();
        _item.setIsDepreciationCalculated(_tmpIsDepreciationCalculated_1);
        _item.setLocation(_tmpLocation);
        _item.setIsDepreciationConfigured(_tmpIsDepreciationConfigured_1);
        _item.setId(_tmpId);
        _item.setCurrentCost(_tmpCurrentCost);
        _item.setSysDescription(_tmpSysDescription);
        _item.setName(_tmpName);
        _item.setDiscoveredSerialNumber(_tmpDiscoveredSerialNumber);
        _item.setOrgSerialNumber(_tmpOrgSerialNumber);
        _item.setOperationalCost(_tmpOperationalCost);
        _item.setUptime(_tmpUptime);
        _item.setBarcode(_tmpBarcode);
        _item.setPurchaseCost(_tmpPurchaseCost);
        _item.setTotalCost(_tmpTotalCost);
        _item.setAssetTag(_tmpAssetTag);
        _item.setSysname(_tmpSysname);
        _item.setRegion(_tmpRegion);
        _item.setWarrantyExpiry(_tmpWarrantyExpiry);
        _item.setDeviceType(_tmpDeviceType);
        _item.setDepartment(_tmpDepartment);
        _item.setState(_tmpState);
        _item.setAcquisitionDate(_tmpAcquisitionDate);
        _item.setLoanStart(_tmpLoanStart);
        _item.setLoanEnd(_tmpLoanEnd);
        _item.setLeaseStart(_tmpLeaseStart);
        _item.setLeaseEnd(_tmpLeaseEnd);
        _item.setSite(_tmpSite);
        _item.setVendor(_tmpVendor);
        _item.setProductType(_tmpProductType);
        _item.setAssetDepreciation(_tmpAssetDepreciation);
        _item.setProduct(_tmpProduct);
        _item.setExpiryDate(_tmpExpiryDate);
        _item.setUser(_tmpUser);
        _result.add(_item);
      }
      // The list returned is a fresh ArrayList, and the cursor does not outlive this method.
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when a column lookup or a
      // setter throws, so a failed read leaves neither open.
      _cursor.close();
      _statement.release();
    }
  }
}
