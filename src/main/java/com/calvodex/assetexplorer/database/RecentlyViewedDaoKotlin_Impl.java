/*
 * Stores asset records in the `asset_details` SQLite table through Room and reads them back, one
 * flat row per asset. Writing an asset flattens its nested objects into prefixed columns, and
 * reading rebuilds them from the same columns. Inserts, deletes and the full clear each run inside
 * their own transaction on the shared `__db` handle. Their statements are built once in the
 * constructor and reused on later calls. The read method maps columns by their fixed position in
 * its SELECT list, so that list and the index numbers in the mapping code must change together.
 */
package com.calvodex.assetexplorer.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvodex.assetexplorer.addasset.model.ProductKotlin;
import com.calvodex.assetexplorer.addasset.model.ProductTypeKotlin;
import com.calvodex.assetexplorer.addasset.model.SiteKotlin;
import com.calvodex.assetexplorer.searchasset.model.AcquisitionDateKotlin;
import com.calvodex.assetexplorer.searchasset.model.AssetKotlin;
import com.calvodex.assetexplorer.searchasset.model.AssetStateDataKotlin;
import com.calvodex.assetexplorer.searchasset.model.DepartmentKotlin;
import com.calvodex.assetexplorer.searchasset.model.DepreciationDataKotlin;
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
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentlyViewedDaoKotlin_Impl implements RecentlyViewedDaoKotlin {
  // Database handle shared by every method. Each method first checks the transaction state on it,
  // then runs its statement through it.
  private final RoomDatabase __db;

  // Insert statement for one asset. `insert` acquires the compiled statement, calls `bind` below,
  // executes it and releases it, so the column order in `createQuery` and the indices in `bind`
  // are tied one to one.
  private final EntityInsertionAdapter<AssetKotlin> __insertionAdapterOfAssetKotlin;

  // Delete statement keyed on `id`. `handle` binds one asset and executes it, returning the number
  // of rows removed.
  private final EntityDeletionOrUpdateAdapter<AssetKotlin> __deletionAdapterOfAssetKotlin;

  // Reusable statement that empties the table. It is acquired and released around each `clearData`
  // call, so one compiled statement serves repeated clears.
  private final SharedSQLiteStatement __preparedStmtOfClearData;

  // Only wires the three statement objects to the database. No SQL runs here; each statement is
  // compiled when it is first acquired.
  public RecentlyViewedDaoKotlin_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssetKotlin = new EntityInsertionAdapter<AssetKotlin>(__db) {
      @Override
      public String createQuery() {
        // The 69 column names fix the meaning of placeholders 1 to 69 in `bind`; for example `id`
        // is placeholder 4 and `user_name` is 69. With OR REPLACE, a new row that collides with an
        // existing one on a uniqueness constraint makes SQLite delete the old row first, so
        // re-inserting an asset overwrites it rather than failing.
        return "INSERT OR REPLACE INTO `asset_details` (`isDepreciationCalculated`,`location`,`isDepreciationConfigured`,`id`,`currentCost`,`sysDescription`,`name`,`discoveredSerialNumber`,`orgSerialNumber`,`operationalCost`,`uptime`,`barcode`,`purchaseCost`,`totalCost`,`assetTag`,`sysname`,`region_id`,`region_name`,`waranty_expiry_value`,`waranty_expiry_display_value`,`device_type_id`,`device_type_name`,`department_department_id`,`department_department_name`,`department_site_id`,`department_site_name`,`department_site_timezone`,`department_site_deleted`,`asset_state_id`,`asset_state_name`,`acquisition_date_value`,`acquisition_date_display_value`,`loan_start_acquisition_date_value`,`loan_start_acquisition_date_display_value`,`loan_end_acquisition_date_value`,`loan_end_acquisition_date_display_value`,`lease_start_value`,`lease_start_displayValue`,`lease_end_value`,`lease_end_displayValue`,`site_id`,`site_name`,`site_timezone`,`site_deleted`,`vendor_id`,`vendor_name`,`product_type_id`,`product_type_name`,`internalName`,`asset_depreciation_depreciation_id`,`asset_depreciation_usefulLife`,`asset_depreciation_depreciationPercent`,`asset_depreciation_salvageValue`,`asset_depreciation_depreciation_type_id`,`product_id`,`product_name`,`isLaptop`,`manufacturer`,`comments`,`partNo`,`depreciation_id`,`usefulLife`,`depreciationPercent`,`salvageValue`,`depreciation_type_id`,`expiry_value`,`expiry_display_value`,`user_id`,`user_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetKotlin value) {
        // Nullable Boolean to integer: TRUE becomes 1, FALSE becomes 0 and null stays null. The
        // column then holds 1, 0 or NULL, and the read path turns these back into TRUE, FALSE or
        // null.
        final Integer _tmp;
        if (value.isDepreciationCalculated() == null) {
          _tmp = null;
        } else {
          _tmp = value.isDepreciationCalculated() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        // Plain string columns from here through slot 16 follow one pattern: a null getter result
        // binds NULL, otherwise the text is bound as is.
        if (value.getLocation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocation());
        }
        final Integer _tmp_1;
        if (value.isDepreciationConfigured() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isDepreciationConfigured() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        // `id` is read as a public field rather than through a getter, here and in the delete
        // adapter. It is the same value the delete statement matches on.
        if (value.id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.id);
        }
        if (value.getCurrentCost() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrentCost());
        }
        if (value.getSysDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSysDescription());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getDiscoveredSerialNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDiscoveredSerialNumber());
        }
        if (value.getOrgSerialNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOrgSerialNumber());
        }
        if (value.getOperationalCost() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOperationalCost());
        }
        if (value.getUptime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUptime());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBarcode());
        }
        if (value.getPurchaseCost() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPurchaseCost());
        }
        if (value.getTotalCost() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTotalCost());
        }
        if (value.getAssetTag() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAssetTag());
        }
        if (value.getSysname() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSysname());
        }
        // A region takes two slots (17 id, 18 name). If the region object itself is null, both
        // slots get NULL, the same result as a region whose id and name are both null.
        final RegionDataKotlin _tmpRegion = value.getRegion();
        if (_tmpRegion != null) {
          if (_tmpRegion.getId() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpRegion.getId());
          }
          if (_tmpRegion.getName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpRegion.getName());
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // Warranty expiry fills slots 19 (value) and 20 (display value) with the same null
        // handling as region.
        final WarrantyExpiryKotlin _tmpWarrantyExpiry = value.getWarrantyExpiry();
        if (_tmpWarrantyExpiry != null) {
          if (_tmpWarrantyExpiry.getValue() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpWarrantyExpiry.getValue());
          }
          if (_tmpWarrantyExpiry.getDisplayValue() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpWarrantyExpiry.getDisplayValue());
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // Device type fills slots 21 (id) and 22 (name).
        final DeviceTypeKotlin _tmpDeviceType = value.getDeviceType();
        if (_tmpDeviceType != null) {
          if (_tmpDeviceType.getId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpDeviceType.getId());
          }
          if (_tmpDeviceType.getName() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpDeviceType.getName());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // A department spans six slots: 23 id, 24 name, then 25 to 28 for the site it holds. A
        // null department nulls all six. A department with no site binds its own id and name and
        // four NULLs.
        final DepartmentKotlin _tmpDepartment = value.getDepartment();
        if (_tmpDepartment != null) {
          if (_tmpDepartment.getId() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpDepartment.getId());
          }
          if (_tmpDepartment.getName() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpDepartment.getName());
          }
          // The department's own site, stored under `department_site_*` columns. It is separate
          // from the asset-level site bound later in slots 41 to 44.
          final SiteKotlin _tmpDepartmentSite = _tmpDepartment.getSite();
          if (_tmpDepartmentSite != null) {
            if (_tmpDepartmentSite.getId() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpDepartmentSite.getId());
            }
            if (_tmpDepartmentSite.getName() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpDepartmentSite.getName());
            }
            if (_tmpDepartmentSite.getTimezone() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpDepartmentSite.getTimezone());
            }
            // The site's deleted flag uses the same Boolean to 1/0/NULL mapping as the asset flags
            // above.
            final Integer _tmp_2;
            if (_tmpDepartmentSite.getDeleted() == null) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _tmpDepartmentSite.getDeleted() ? 1 : 0;
            }
            if (_tmp_2 == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindLong(28, _tmp_2);
            }
          } else {
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // Asset state fills slots 29 (id) and 30 (name).
        final AssetStateDataKotlin _tmpState = value.getState();
        if (_tmpState != null) {
          if (_tmpState.getId() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpState.getId());
          }
          if (_tmpState.getName() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpState.getName());
          }
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // Acquisition date fills slots 31 and 32 as a value and display value pair.
        final AcquisitionDateKotlin _tmpAcquisitionDate = value.getAcquisitionDate();
        if (_tmpAcquisitionDate != null) {
          if (_tmpAcquisitionDate.getValue() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpAcquisitionDate.getValue());
          }
          if (_tmpAcquisitionDate.getDisplayValue() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpAcquisitionDate.getDisplayValue());
          }
        } else {
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
        // Loan start and loan end are both `LoanDateKotlin`. They land in separate column pairs,
        // 33-34 and 35-36, so swapping these two blocks would swap the stored dates.
        final LoanDateKotlin _tmpLoanStart = value.getLoanStart();
        if (_tmpLoanStart != null) {
          if (_tmpLoanStart.getValue() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpLoanStart.getValue());
          }
          if (_tmpLoanStart.getDisplayValue() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpLoanStart.getDisplayValue());
          }
        } else {
          stmt.bindNull(33);
          stmt.bindNull(34);
        }
        final LoanDateKotlin _tmpLoanEnd = value.getLoanEnd();
        if (_tmpLoanEnd != null) {
          if (_tmpLoanEnd.getValue() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpLoanEnd.getValue());
          }
          if (_tmpLoanEnd.getDisplayValue() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpLoanEnd.getDisplayValue());
          }
        } else {
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
        // Lease start (37-38) and lease end (39-40) follow the same pattern as the loan dates,
        // with their own column pairs.
        final LeaseDataKotlin _tmpLeaseStart = value.getLeaseStart();
        if (_tmpLeaseStart != null) {
          if (_tmpLeaseStart.getValue() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpLeaseStart.getValue());
          }
          if (_tmpLeaseStart.getDisplayValue() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpLeaseStart.getDisplayValue());
          }
        } else {
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
        final LeaseDataKotlin _tmpLeaseEnd = value.getLeaseEnd();
        if (_tmpLeaseEnd != null) {
          if (_tmpLeaseEnd.getValue() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpLeaseEnd.getValue());
          }
          if (_tmpLeaseEnd.getDisplayValue() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpLeaseEnd.getDisplayValue());
          }
        } else {
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        // Asset-level site in slots 41 to 44: id, name, timezone, and the deleted flag as
        // 1/0/NULL. A null site nulls all four.
        final SiteKotlin _tmpSite = value.getSite();
        if (_tmpSite != null) {
          if (_tmpSite.getId() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpSite.getId());
          }
          if (_tmpSite.getName() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpSite.getName());
          }
          if (_tmpSite.getTimezone() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpSite.getTimezone());
          }
          final Integer _tmp_3;
          if (_tmpSite.getDeleted() == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmpSite.getDeleted() ? 1 : 0;
          }
          if (_tmp_3 == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindLong(44, _tmp_3);
          }
        } else {
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
        }
        // Vendor fills slots 45 (id) and 46 (name).
        final VendorKotlin _tmpVendor = value.getVendor();
        if (_tmpVendor != null) {
          if (_tmpVendor.getId() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmpVendor.getId());
          }
          if (_tmpVendor.getName() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpVendor.getName());
          }
        } else {
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
        // Product type takes three slots: 47 id, 48 name and 49 internal name.
        final ProductTypeKotlin _tmpProductType = value.getProductType();
        if (_tmpProductType != null) {
          if (_tmpProductType.getId() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpProductType.getId());
          }
          if (_tmpProductType.getName() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpProductType.getName());
          }
          if (_tmpProductType.getInternalName() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpProductType.getInternalName());
          }
        } else {
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
        }
        // The asset's own depreciation occupies slots 50 to 54. Its nested depreciation type
        // contributes only its id, in slot 54. Depreciation figures such as useful life and
        // percent are bound as text, not numbers.
        final DepreciationDataKotlin _tmpAssetDepreciation = value.getAssetDepreciation();
        if (_tmpAssetDepreciation != null) {
          if (_tmpAssetDepreciation.getId() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, _tmpAssetDepreciation.getId());
          }
          if (_tmpAssetDepreciation.getUsefulLife() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpAssetDepreciation.getUsefulLife());
          }
          if (_tmpAssetDepreciation.getDepreciationPercent() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmpAssetDepreciation.getDepreciationPercent());
          }
          if (_tmpAssetDepreciation.getSalvageValue() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpAssetDepreciation.getSalvageValue());
          }
          // Slot 54 is NULL either when the type object is missing or when its id is null. The
          // read side cannot tell these two cases apart and rebuilds neither as an object.
          final DepreciationTypeKotlin _tmpDepreciationType = _tmpAssetDepreciation.getDepreciationType();
          if (_tmpDepreciationType != null) {
            if (_tmpDepreciationType.getId() == null) {
              stmt.bindNull(54);
            } else {
              stmt.bindString(54, _tmpDepreciationType.getId());
            }
          } else {
            stmt.bindNull(54);
          }
        } else {
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
        }
        // A product spans eleven slots, 55 to 65: six of its own fields, then its nested
        // depreciation detail in 61 to 65. A null product nulls all eleven.
        final ProductKotlin _tmpProduct = value.getProduct();
        if (_tmpProduct != null) {
          if (_tmpProduct.getId() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpProduct.getId());
          }
          if (_tmpProduct.getName() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmpProduct.getName());
          }
          // `isLaptop` is a String on the product, so it is stored as text. This differs from the
          // asset's Boolean flags, which are stored as 1/0. It is read back as text from column
          // index 40.
          if (_tmpProduct.isLaptop() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindString(57, _tmpProduct.isLaptop());
          }
          if (_tmpProduct.getManufacturer() == null) {
            stmt.bindNull(58);
          } else {
            stmt.bindString(58, _tmpProduct.getManufacturer());
          }
          if (_tmpProduct.getComments() == null) {
            stmt.bindNull(59);
          } else {
            stmt.bindString(59, _tmpProduct.getComments());
          }
          if (_tmpProduct.getPartNo() == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmpProduct.getPartNo());
          }
          // The product's depreciation detail mirrors the asset depreciation layout, shifted to
          // slots 61 to 65 and the unprefixed columns `depreciation_id` through
          // `depreciation_type_id`.
          final DepreciationDataKotlin _tmpDepreciationDetail = _tmpProduct.getDepreciationDetail();
          if (_tmpDepreciationDetail != null) {
            if (_tmpDepreciationDetail.getId() == null) {
              stmt.bindNull(61);
            } else {
              stmt.bindString(61, _tmpDepreciationDetail.getId());
            }
            if (_tmpDepreciationDetail.getUsefulLife() == null) {
              stmt.bindNull(62);
            } else {
              stmt.bindString(62, _tmpDepreciationDetail.getUsefulLife());
            }
            if (_tmpDepreciationDetail.getDepreciationPercent() == null) {
              stmt.bindNull(63);
            } else {
              stmt.bindString(63, _tmpDepreciationDetail.getDepreciationPercent());
            }
            if (_tmpDepreciationDetail.getSalvageValue() == null) {
              stmt.bindNull(64);
            } else {
              stmt.bindString(64, _tmpDepreciationDetail.getSalvageValue());
            }
            final DepreciationTypeKotlin _tmpDepreciationType_1 = _tmpDepreciationDetail.getDepreciationType();
            if (_tmpDepreciationType_1 != null) {
              if (_tmpDepreciationType_1.getId() == null) {
                stmt.bindNull(65);
              } else {
                stmt.bindString(65, _tmpDepreciationType_1.getId());
              }
            } else {
              stmt.bindNull(65);
            }
          } else {
            stmt.bindNull(61);
            stmt.bindNull(62);
            stmt.bindNull(63);
            stmt.bindNull(64);
            stmt.bindNull(65);
          }
        } else {
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
        }
        // Expiry date fills slots 66 and 67.
        final ExpiryDateKotlin _tmpExpiryDate = value.getExpiryDate();
        if (_tmpExpiryDate != null) {
          if (_tmpExpiryDate.getValue() == null) {
            stmt.bindNull(66);
          } else {
            stmt.bindString(66, _tmpExpiryDate.getValue());
          }
          if (_tmpExpiryDate.getDisplayValue() == null) {
            stmt.bindNull(67);
          } else {
            stmt.bindString(67, _tmpExpiryDate.getDisplayValue());
          }
        } else {
          stmt.bindNull(66);
          stmt.bindNull(67);
        }
        // User fills the last two slots, 68 and 69. Together they complete the 69 placeholders the
        // INSERT expects.
        final UserKotlin _tmpUser = value.getUser();
        if (_tmpUser != null) {
          if (_tmpUser.getId() == null) {
            stmt.bindNull(68);
          } else {
            stmt.bindString(68, _tmpUser.getId());
          }
          if (_tmpUser.getName() == null) {
            stmt.bindNull(69);
          } else {
            stmt.bindString(69, _tmpUser.getName());
          }
        } else {
          stmt.bindNull(68);
          stmt.bindNull(69);
        }
      }
    };
    this.__deletionAdapterOfAssetKotlin = new EntityDeletionOrUpdateAdapter<AssetKotlin>(__db) {
      @Override
      public String createQuery() {
        // Only the `id` column decides which row goes; the rest of the passed asset is ignored. If
        // `id` is null, NULL is bound, and because `id = NULL` is never true in SQL, no row is
        // removed.
        return "DELETE FROM `asset_details` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetKotlin value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in `asset_details` is removed.
        final String _query = "DELETE FROM asset_details";
        return _query;
      }
    };
  }

  @Override
  public void insertAsset(final AssetKotlin asset) {
    // Room's guard against running this blocking call while a suspending transaction is active. It
    // runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAssetKotlin.insert(asset);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is always closed. It commits or rolls
      // back depending on whether the success flag was set.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAsset(final AssetKotlin asset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` returns the affected row count, but it is discarded here, so callers cannot learn
      // whether a row was removed.
      __deletionAdapterOfAssetKotlin.handle(asset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearData.acquire();
    __db.beginTransaction();
    try {
      // `executeUpdateDelete` returns the number of rows removed; that count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after `endTransaction` in the same finally block, so the statement goes back
      // to the shared slot whatever the outcome.
      __preparedStmtOfClearData.release(_stmt);
    }
  }

  @Override
  public List<AssetKotlin> getRecentlyViewedAsset() {
    // The column order here differs from the INSERT order. Embedded columns come first at indices
    // 0 to 52, and the asset's own columns follow at 53 to 68. For example `id` is placeholder 4
    // on insert but cursor index 56 here. All index numbers below depend on this exact order.
    final String _sql = "SELECT `region_id`, `region_name`, `waranty_expiry_value`, `waranty_expiry_display_value`, `device_type_id`, `device_type_name`, `department_department_id`, `department_department_name`, `department_site_id`, `department_site_name`, `department_site_timezone`, `department_site_deleted`, `asset_state_id`, `asset_state_name`, `acquisition_date_value`, `acquisition_date_display_value`, `loan_start_acquisition_date_value`, `loan_start_acquisition_date_display_value`, `loan_end_acquisition_date_value`, `loan_end_acquisition_date_display_value`, `lease_start_value`, `lease_start_displayValue`, `lease_end_value`, `lease_end_displayValue`, `site_id`, `site_name`, `site_timezone`, `site_deleted`, `vendor_id`, `vendor_name`, `product_type_id`, `product_type_name`, `internalName`, `asset_depreciation_depreciation_id`, `asset_depreciation_usefulLife`, `asset_depreciation_depreciationPercent`, `asset_depreciation_salvageValue`, `asset_depreciation_depreciation_type_id`, `product_id`, `product_name`, `isLaptop`, `manufacturer`, `comments`, `partNo`, `depreciation_id`, `usefulLife`, `depreciationPercent`, `salvageValue`, `depreciation_type_id`, `expiry_value`, `expiry_display_value`, `user_id`, `user_name`, `asset_details`.`isDepreciationCalculated` AS `isDepreciationCalculated`, `asset_details`.`location` AS `location`, `asset_details`.`isDepreciationConfigured` AS `isDepreciationConfigured`, `asset_details`.`id` AS `id`, `asset_details`.`currentCost` AS `currentCost`, `asset_details`.`sysDescription` AS `sysDescription`, `asset_details`.`name` AS `name`, `asset_details`.`discoveredSerialNumber` AS `discoveredSerialNumber`, `asset_details`.`orgSerialNumber` AS `orgSerialNumber`, `asset_details`.`operationalCost` AS `operationalCost`, `asset_details`.`uptime` AS `uptime`, `asset_details`.`barcode` AS `barcode`, `asset_details`.`purchaseCost` AS `purchaseCost`, `asset_details`.`totalCost` AS `totalCost`, `asset_details`.`assetTag` AS `assetTag`, `asset_details`.`sysname` AS `sysname` from asset_details";
    // Pooled query object with zero bind arguments, because the SQL has no placeholders. It is
    // returned to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread, with the cursor not copied and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Pre-sized to the row count, so a table with no rows gives an empty list, never null.
      final List<AssetKotlin> _result = new ArrayList<AssetKotlin>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssetKotlin _item;
        final RegionDataKotlin _tmpRegion;
        // An embedded object is rebuilt only if at least one of its columns is non-null. Region id
        // NULL with name "X" gives a region of (null, "X"), while both NULL gives a null region.
        // So a region written with both fields null reads back as null, not as an empty object.
        if (_cursor.isNull(0) && _cursor.isNull(1)) {
          _tmpRegion = null;
        } else {
          final String _tmpId;
          if (_cursor.isNull(0)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(0);
          }
          final String _tmpName;
          if (_cursor.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(1);
          }
          _tmpRegion = new RegionDataKotlin(_tmpId,_tmpName);
        }
        final WarrantyExpiryKotlin _tmpWarrantyExpiry;
        if (_cursor.isNull(2) && _cursor.isNull(3)) {
          _tmpWarrantyExpiry = null;
        } else {
          final String _tmpValue;
          if (_cursor.isNull(2)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(2);
          }
          final String _tmpDisplayValue;
          if (_cursor.isNull(3)) {
            _tmpDisplayValue = null;
          } else {
            _tmpDisplayValue = _cursor.getString(3);
          }
          _tmpWarrantyExpiry = new WarrantyExpiryKotlin(_tmpValue,_tmpDisplayValue);
        }
        final DeviceTypeKotlin _tmpDeviceType;
        if (_cursor.isNull(4) && _cursor.isNull(5)) {
          _tmpDeviceType = null;
        } else {
          final String _tmpId_1;
          if (_cursor.isNull(4)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getString(4);
          }
          final String _tmpName_1;
          if (_cursor.isNull(5)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(5);
          }
          _tmpDeviceType = new DeviceTypeKotlin(_tmpId_1,_tmpName_1);
        }
        final DepartmentKotlin _tmpDepartment;
        // A department is null only when all six columns 6 to 11 are NULL, including its site's
        // four. A department with null id and name but a stored site timezone is still rebuilt,
        // holding that site.
        if (_cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11)) {
          _tmpDepartment = null;
        } else {
          final String _tmpId_2;
          if (_cursor.isNull(6)) {
            _tmpId_2 = null;
          } else {
            _tmpId_2 = _cursor.getString(6);
          }
          final String _tmpName_2;
          if (_cursor.isNull(7)) {
            _tmpName_2 = null;
          } else {
            _tmpName_2 = _cursor.getString(7);
          }
          final SiteKotlin _tmpSite;
          // The nested site is checked separately on 8 to 11. A department can therefore come back
          // with a null site while its own id or name is present.
          if (_cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11)) {
            _tmpSite = null;
          } else {
            final String _tmpId_3;
            if (_cursor.isNull(8)) {
              _tmpId_3 = null;
            } else {
              _tmpId_3 = _cursor.getString(8);
            }
            final String _tmpName_3;
            if (_cursor.isNull(9)) {
              _tmpName_3 = null;
            } else {
              _tmpName_3 = _cursor.getString(9);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(10)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(10);
            }
            final Boolean _tmpDeleted;
            final Integer _tmp;
            if (_cursor.isNull(11)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(11);
            }
            // Integer to Boolean: NULL gives null, 0 gives FALSE and any other value gives TRUE.
            // For example, a stored 2 reads as TRUE even though the insert side only writes 1 or
            // 0.
            _tmpDeleted = _tmp == null ? null : _tmp != 0;
            _tmpSite = new SiteKotlin(_tmpId_3,_tmpName_3,_tmpTimezone,_tmpDeleted);
          }
          _tmpDepartment = new DepartmentKotlin(_tmpId_2,_tmpName_2,_tmpSite);
        }
        final AssetStateDataKotlin _tmpState;
        if (_cursor.isNull(12) && _cursor.isNull(13)) {
          _tmpState = null;
        } else {
          final String _tmpId_4;
          if (_cursor.isNull(12)) {
            _tmpId_4 = null;
          } else {
            _tmpId_4 = _cursor.getString(12);
          }
          final String _tmpName_4;
          if (_cursor.isNull(13)) {
            _tmpName_4 = null;
          } else {
            _tmpName_4 = _cursor.getString(13);
          }
          _tmpState = new AssetStateDataKotlin(_tmpId_4,_tmpName_4);
        }
        final AcquisitionDateKotlin _tmpAcquisitionDate;
        if (_cursor.isNull(14) && _cursor.isNull(15)) {
          _tmpAcquisitionDate = null;
        } else {
          final String _tmpValue_1;
          if (_cursor.isNull(14)) {
            _tmpValue_1 = null;
          } else {
            _tmpValue_1 = _cursor.getString(14);
          }
          final String _tmpDisplayValue_1;
          if (_cursor.isNull(15)) {
            _tmpDisplayValue_1 = null;
          } else {
            _tmpDisplayValue_1 = _cursor.getString(15);
          }
          _tmpAcquisitionDate = new AcquisitionDateKotlin(_tmpValue_1,_tmpDisplayValue_1);
        }
        final LoanDateKotlin _tmpLoanStart;
        if (_cursor.isNull(16) && _cursor.isNull(17)) {
          _tmpLoanStart = null;
        } else {
          final String _tmpValue_2;
          if (_cursor.isNull(16)) {
            _tmpValue_2 = null;
          } else {
            _tmpValue_2 = _cursor.getString(16);
          }
          final String _tmpDisplayValue_2;
          if (_cursor.isNull(17)) {
            _tmpDisplayValue_2 = null;
          } else {
            _tmpDisplayValue_2 = _cursor.getString(17);
          }
          _tmpLoanStart = new LoanDateKotlin(_tmpValue_2,_tmpDisplayValue_2);
        }
        final LoanDateKotlin _tmpLoanEnd;
        if (_cursor.isNull(18) && _cursor.isNull(19)) {
          _tmpLoanEnd = null;
        } else {
          final String _tmpValue_3;
          if (_cursor.isNull(18)) {
            _tmpValue_3 = null;
          } else {
            _tmpValue_3 = _cursor.getString(18);
          }
          final String _tmpDisplayValue_3;
          if (_cursor.isNull(19)) {
            _tmpDisplayValue_3 = null;
          } else {
            _tmpDisplayValue_3 = _cursor.getString(19);
          }
          _tmpLoanEnd = new LoanDateKotlin(_tmpValue_3,_tmpDisplayValue_3);
        }
        final LeaseDataKotlin _tmpLeaseStart;
        if (_cursor.isNull(20) && _cursor.isNull(21)) {
          _tmpLeaseStart = null;
        } else {
          final String _tmpValue_4;
          if (_cursor.isNull(20)) {
            _tmpValue_4 = null;
          } else {
            _tmpValue_4 = _cursor.getString(20);
          }
          final String _tmpDisplayValue_4;
          if (_cursor.isNull(21)) {
            _tmpDisplayValue_4 = null;
          } else {
            _tmpDisplayValue_4 = _cursor.getString(21);
          }
          _tmpLeaseStart = new LeaseDataKotlin(_tmpValue_4,_tmpDisplayValue_4);
        }
        final LeaseDataKotlin _tmpLeaseEnd;
        if (_cursor.isNull(22) && _cursor.isNull(23)) {
          _tmpLeaseEnd = null;
        } else {
          final String _tmpValue_5;
          if (_cursor.isNull(22)) {
            _tmpValue_5 = null;
          } else {
            _tmpValue_5 = _cursor.getString(22);
          }
          final String _tmpDisplayValue_5;
          if (_cursor.isNull(23)) {
            _tmpDisplayValue_5 = null;
          } else {
            _tmpDisplayValue_5 = _cursor.getString(23);
          }
          _tmpLeaseEnd = new LeaseDataKotlin(_tmpValue_5,_tmpDisplayValue_5);
        }
        final SiteKotlin _tmpSite_1;
        // The asset-level site, read from indices 24 to 27. It is independent of the department's
        // site read from 8 to 11.
        if (_cursor.isNull(24) && _cursor.isNull(25) && _cursor.isNull(26) && _cursor.isNull(27)) {
          _tmpSite_1 = null;
        } else {
          final String _tmpId_5;
          if (_cursor.isNull(24)) {
            _tmpId_5 = null;
          } else {
            _tmpId_5 = _cursor.getString(24);
          }
          final String _tmpName_5;
          if (_cursor.isNull(25)) {
            _tmpName_5 = null;
          } else {
            _tmpName_5 = _cursor.getString(25);
          }
          final String _tmpTimezone_1;
          if (_cursor.isNull(26)) {
            _tmpTimezone_1 = null;
          } else {
            _tmpTimezone_1 = _cursor.getString(26);
          }
          final Boolean _tmpDeleted_1;
          final Integer _tmp_1;
          if (_cursor.isNull(27)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(27);
          }
          _tmpDeleted_1 = _tmp_1 == null ? null : _tmp_1 != 0;
          _tmpSite_1 = new SiteKotlin(_tmpId_5,_tmpName_5,_tmpTimezone_1,_tmpDeleted_1);
        }
        final VendorKotlin _tmpVendor;
        if (_cursor.isNull(28) && _cursor.isNull(29)) {
          _tmpVendor = null;
        } else {
          final String _tmpId_6;
          if (_cursor.isNull(28)) {
            _tmpId_6 = null;
          } else {
            _tmpId_6 = _cursor.getString(28);
          }
          final String _tmpName_6;
          if (_cursor.isNull(29)) {
            _tmpName_6 = null;
          } else {
            _tmpName_6 = _cursor.getString(29);
          }
          _tmpVendor = new VendorKotlin(_tmpId_6,_tmpName_6);
        }
        final ProductTypeKotlin _tmpProductType;
        if (_cursor.isNull(30) && _cursor.isNull(31) && _cursor.isNull(32)) {
          _tmpProductType = null;
        } else {
          final String _tmpId_7;
          if (_cursor.isNull(30)) {
            _tmpId_7 = null;
          } else {
            _tmpId_7 = _cursor.getString(30);
          }
          final String _tmpName_7;
          if (_cursor.isNull(31)) {
            _tmpName_7 = null;
          } else {
            _tmpName_7 = _cursor.getString(31);
          }
          final String _tmpInternalName;
          if (_cursor.isNull(32)) {
            _tmpInternalName = null;
          } else {
            _tmpInternalName = _cursor.getString(32);
          }
          _tmpProductType = new ProductTypeKotlin(_tmpId_7,_tmpName_7,_tmpInternalName);
        }
        final DepreciationDataKotlin _tmpAssetDepreciation;
        // The asset depreciation is rebuilt when any of 33 to 37 is non-null. Its depreciation
        // type exists only when index 37 holds a value; otherwise the type is null while the other
        // fields are kept.
        if (_cursor.isNull(33) && _cursor.isNull(34) && _cursor.isNull(35) && _cursor.isNull(36) && _cursor.isNull(37)) {
          _tmpAssetDepreciation = null;
        } else {
          final String _tmpId_8;
          if (_cursor.isNull(33)) {
            _tmpId_8 = null;
          } else {
            _tmpId_8 = _cursor.getString(33);
          }
          final String _tmpUsefulLife;
          if (_cursor.isNull(34)) {
            _tmpUsefulLife = null;
          } else {
            _tmpUsefulLife = _cursor.getString(34);
          }
          final String _tmpDepreciationPercent;
          if (_cursor.isNull(35)) {
            _tmpDepreciationPercent = null;
          } else {
            _tmpDepreciationPercent = _cursor.getString(35);
          }
          final String _tmpSalvageValue;
          if (_cursor.isNull(36)) {
            _tmpSalvageValue = null;
          } else {
            _tmpSalvageValue = _cursor.getString(36);
          }
          final DepreciationTypeKotlin _tmpDepreciationType;
          if (_cursor.isNull(37)) {
            _tmpDepreciationType = null;
          } else {
            final String _tmpId_9;
            if (_cursor.isNull(37)) {
              _tmpId_9 = null;
            } else {
              _tmpId_9 = _cursor.getString(37);
            }
            _tmpDepreciationType = new DepreciationTypeKotlin(_tmpId_9);
          }
          _tmpAssetDepreciation = new DepreciationDataKotlin(_tmpId_8,_tmpUsefulLife,_tmpDepreciationPercent,_tmpSalvageValue,_tmpDepreciationType);
        }
        final ProductKotlin _tmpProduct;
        // The product covers eleven columns, 38 to 48. It comes back null only when all of them
        // are NULL, including the five of its nested depreciation detail.
        if (_cursor.isNull(38) && _cursor.isNull(39) && _cursor.isNull(40) && _cursor.isNull(41) && _cursor.isNull(42) && _cursor.isNull(43) && _cursor.isNull(44) && _cursor.isNull(45) && _cursor.isNull(46) && _cursor.isNull(47) && _cursor.isNull(48)) {
          _tmpProduct = null;
        } else {
          final String _tmpId_10;
          if (_cursor.isNull(38)) {
            _tmpId_10 = null;
          } else {
            _tmpId_10 = _cursor.getString(38);
          }
          final String _tmpName_8;
          if (_cursor.isNull(39)) {
            _tmpName_8 = null;
          } else {
            _tmpName_8 = _cursor.getString(39);
          }
          final String _tmpIsLaptop;
          if (_cursor.isNull(40)) {
            _tmpIsLaptop = null;
          } else {
            _tmpIsLaptop = _cursor.getString(40);
          }
          final String _tmpManufacturer;
          if (_cursor.isNull(41)) {
            _tmpManufacturer = null;
          } else {
            _tmpManufacturer = _cursor.getString(41);
          }
          final String _tmpComments;
          if (_cursor.isNull(42)) {
            _tmpComments = null;
          } else {
            _tmpComments = _cursor.getString(42);
          }
          final String _tmpPartNo;
          if (_cursor.isNull(43)) {
            _tmpPartNo = null;
          } else {
            _tmpPartNo = _cursor.getString(43);
          }
          final DepreciationDataKotlin _tmpDepreciationDetail;
          // The depreciation detail uses the last five of the product's columns, 44 to 48, under
          // the same all-NULL rule as the asset depreciation above.
          if (_cursor.isNull(44) && _cursor.isNull(45) && _cursor.isNull(46) && _cursor.isNull(47) && _cursor.isNull(48)) {
            _tmpDepreciationDetail = null;
          } else {
            final String _tmpId_11;
            if (_cursor.isNull(44)) {
              _tmpId_11 = null;
            } else {
              _tmpId_11 = _cursor.getString(44);
            }
            final String _tmpUsefulLife_1;
            if (_cursor.isNull(45)) {
              _tmpUsefulLife_1 = null;
            } else {
              _tmpUsefulLife_1 = _cursor.getString(45);
            }
            final String _tmpDepreciationPercent_1;
            if (_cursor.isNull(46)) {
              _tmpDepreciationPercent_1 = null;
            } else {
              _tmpDepreciationPercent_1 = _cursor.getString(46);
            }
            final String _tmpSalvageValue_1;
            if (_cursor.isNull(47)) {
              _tmpSalvageValue_1 = null;
            } else {
              _tmpSalvageValue_1 = _cursor.getString(47);
            }
            final DepreciationTypeKotlin _tmpDepreciationType_1;
            if (_cursor.isNull(48)) {
              _tmpDepreciationType_1 = null;
            } else {
              final String _tmpId_12;
              if (_cursor.isNull(48)) {
                _tmpId_12 = null;
              } else {
                _tmpId_12 = _cursor.getString(48);
              }
              _tmpDepreciationType_1 = new DepreciationTypeKotlin(_tmpId_12);
            }
            _tmpDepreciationDetail = new DepreciationDataKotlin(_tmpId_11,_tmpUsefulLife_1,_tmpDepreciationPercent_1,_tmpSalvageValue_1,_tmpDepreciationType_1);
          }
          // The constructor order differs from the column order: the depreciation detail is the
          // third argument, although its columns come after part number.
          _tmpProduct = new ProductKotlin(_tmpId_10,_tmpName_8,_tmpDepreciationDetail,_tmpIsLaptop,_tmpManufacturer,_tmpComments,_tmpPartNo);
        }
        final ExpiryDateKotlin _tmpExpiryDate;
        if (_cursor.isNull(49) && _cursor.isNull(50)) {
          _tmpExpiryDate = null;
        } else {
          final String _tmpValue_6;
          if (_cursor.isNull(49)) {
            _tmpValue_6 = null;
          } else {
            _tmpValue_6 = _cursor.getString(49);
          }
          final String _tmpDisplayValue_6;
          if (_cursor.isNull(50)) {
            _tmpDisplayValue_6 = null;
          } else {
            _tmpDisplayValue_6 = _cursor.getString(50);
          }
          _tmpExpiryDate = new ExpiryDateKotlin(_tmpValue_6,_tmpDisplayValue_6);
        }
        final UserKotlin _tmpUser;
        if (_cursor.isNull(51) && _cursor.isNull(52)) {
          _tmpUser = null;
        } else {
          final String _tmpId_13;
          if (_cursor.isNull(51)) {
            _tmpId_13 = null;
          } else {
            _tmpId_13 = _cursor.getString(51);
          }
          final String _tmpName_9;
          if (_cursor.isNull(52)) {
            _tmpName_9 = null;
          } else {
            _tmpName_9 = _cursor.getString(52);
          }
          _tmpUser = new UserKotlin(_tmpId_13,_tmpName_9);
        }
        // The asset is built empty and then filled through setters. Only `id` is assigned directly
        // to the field, matching how `bind` reads it.
        _item = new AssetKotlin();
        final Boolean _tmpIsDepreciationCalculated;
        final Integer _tmp_2;
        if (_cursor.isNull(53)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(53);
        }
        _tmpIsDepreciationCalculated = _tmp_2 == null ? null : _tmp_2 != 0;
        // The asset flags get the same NULL/0/non-zero to null/FALSE/TRUE mapping as the site
        // deleted flags.
        _item.setDepreciationCalculated(_tmpIsDepreciationCalculated);
        final String _tmpLocation;
        if (_cursor.isNull(54)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(54);
        }
        _item.setLocation(_tmpLocation);
        final Boolean _tmpIsDepreciationConfigured;
        final Integer _tmp_3;
        if (_cursor.isNull(55)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(55);
        }
        _tmpIsDepreciationConfigured = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setDepreciationConfigured(_tmpIsDepreciationConfigured);
        // Index 56 is the `id` alias. An asset read back with a null id cannot be removed through
        // `deleteAsset`, since the delete matches on `id =`.
        if (_cursor.isNull(56)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(56);
        }
        final String _tmpCurrentCost;
        if (_cursor.isNull(57)) {
          _tmpCurrentCost = null;
        } else {
          _tmpCurrentCost = _cursor.getString(57);
        }
        _item.setCurrentCost(_tmpCurrentCost);
        final String _tmpSysDescription;
        if (_cursor.isNull(58)) {
          _tmpSysDescription = null;
        } else {
          _tmpSysDescription = _cursor.getString(58);
        }
        _item.setSysDescription(_tmpSysDescription);
        final String _tmpName_10;
        if (_cursor.isNull(59)) {
          _tmpName_10 = null;
        } else {
          _tmpName_10 = _cursor.getString(59);
        }
        _item.setName(_tmpName_10);
        final String _tmpDiscoveredSerialNumber;
        if (_cursor.isNull(60)) {
          _tmpDiscoveredSerialNumber = null;
        } else {
          _tmpDiscoveredSerialNumber = _cursor.getString(60);
        }
        _item.setDiscoveredSerialNumber(_tmpDiscoveredSerialNumber);
        final String _tmpOrgSerialNumber;
        if (_cursor.isNull(61)) {
          _tmpOrgSerialNumber = null;
        } else {
          _tmpOrgSerialNumber = _cursor.getString(61);
        }
        _item.setOrgSerialNumber(_tmpOrgSerialNumber);
        final String _tmpOperationalCost;
        if (_cursor.isNull(62)) {
          _tmpOperationalCost = null;
        } else {
          _tmpOperationalCost = _cursor.getString(62);
        }
        _item.setOperationalCost(_tmpOperationalCost);
        final String _tmpUptime;
        if (_cursor.isNull(63)) {
          _tmpUptime = null;
        } else {
          _tmpUptime = _cursor.getString(63);
        }
        _item.setUptime(_tmpUptime);
        final String _tmpBarcode;
        if (_cursor.isNull(64)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(64);
        }
        _item.setBarcode(_tmpBarcode);
        final String _tmpPurchaseCost;
        if (_cursor.isNull(65)) {
          _tmpPurchaseCost = null;
        } else {
          _tmpPurchaseCost = _cursor.getString(65);
        }
        _item.setPurchaseCost(_tmpPurchaseCost);
        final String _tmpTotalCost;
        if (_cursor.isNull(66)) {
          _tmpTotalCost = null;
        } else {
          _tmpTotalCost = _cursor.getString(66);
        }
        _item.setTotalCost(_tmpTotalCost);
        final String _tmpAssetTag;
        if (_cursor.isNull(67)) {
          _tmpAssetTag = null;
        } else {
          _tmpAssetTag = _cursor.getString(67);
        }
        _item.setAssetTag(_tmpAssetTag);
        final String _tmpSysname;
        if (_cursor.isNull(68)) {
          _tmpSysname = null;
        } else {
          _tmpSysname = _cursor.getString(68);
        }
        _item.setSysname(_tmpSysname);
        // The nested objects built above from indices 0 to 52 are attached only now, after the
        // scalar fields. Any of them may be null under the all-NULL rule.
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
        _item.setSite(_tmpSite_1);
        _item.setVendor(_tmpVendor);
        _item.setProductType(_tmpProductType);
        _item.setAssetDepreciation(_tmpAssetDepreciation);
        _item.setProduct(_tmpProduct);
        _item.setExpiryDate(_tmpExpiryDate);
        _item.setUser(_tmpUser);
        // Rows are appended in cursor order, so the list keeps the order in which SQLite returned
        // them.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping succeeds or throws. The cursor is closed and the pooled query is
      // returned for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // Room asks this for the type converters the DAO needs. The list is empty because Booleans and
  // strings are converted inline in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
