/*
 * Holds one asset record that Gson parses from JSON, filling each field from the key named in its
 * SerializedName annotation. The getters and setters do no checking or conversion. A key missing
 * from the JSON leaves its field null, including the Boolean flags, so callers must test for null
 * before unboxing. The class is Serializable so a whole record can go through Java serialization,
 * which succeeds only when every non-null field value, nested objects included, is itself
 * serializable.
 */
package com.calvodex.assetexplorer.searchasset.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvodex.assetexplorer.addasset.model.AssetDataKotlin;
import com.calvodex.assetexplorer.addasset.model.ProductKotlin;
import com.calvodex.assetexplorer.addasset.model.ProductTypeKotlin;
import com.calvodex.assetexplorer.addasset.model.SiteKotlin;
import com.calvodex.assetexplorer.assetdetails.model.UsedByAssetKotlin;

import java.io.Serializable;
import java.util.HashMap;

public class Asset implements Serializable {

    /**
     * Serial number as reported by discovery, held apart from orgSerialNumber; both are plain
     * strings copied from the response with no link between them.
     */
    @SerializedName("discovered_serial_number")
    @Expose
    private String discoveredSerialNumber;
    /**
     * loan_start and loan_end share one type, and lease_start and lease_end share another; each
     * field is set on its own, so one end of a pair can be null while the other is set.
     */
    @SerializedName("loan_start")
    @Expose
    private LoanDateKotlin loanStart;
    @SerializedName("region")
    @Expose
    private RegionDataKotlin region;
    /**
     * Typed as Object, so Gson fills it with whatever shape the JSON holds, for example a map for
     * a JSON object, a list for an array or a Double for a number; readers must check the runtime
     * type before casting.
     */
    @SerializedName("component_depreciation")
    @Expose
    private Object componentDepreciation;
    @SerializedName("loan_end")
    @Expose
    private LoanDateKotlin loanEnd;
    /**
     * Nested depreciation details parsed into DepreciationData; null when the response has no
     * asset_depreciation key, whatever the depreciation flags say.
     */
    @SerializedName("asset_depreciation")
    @Expose
    private DepreciationData assetDepreciation;
    @SerializedName("user")
    @Expose
    private UserKotlin user;
    @SerializedName("product_type")
    @Expose
    private ProductTypeKotlin productType;
    /**
     * Costs are kept as the strings the server sent, so arithmetic needs parsing first, and an
     * absent key gives null rather than zero; the same holds for operational, current and purchase
     * cost.
     */
    @SerializedName("total_cost")
    @Expose
    private String totalCost;
    @SerializedName("expiry_date")
    @Expose
    private ExpiryDateKotlin expiryDate;
    @SerializedName("warranty_expiry")
    @Expose
    private WarrantyExpiryKotlin warrantyExpiry;
    @SerializedName("barcode")
    @Expose
    private String barcode;
    /**
     * Boolean wrappers rather than primitives, so null means the key was absent, and unboxing that
     * null into a boolean throws NullPointerException.
     */
    @SerializedName("is_depreciation_calculated")
    @Expose
    private Boolean isDepreciationCalculated;
    @SerializedName("is_asset_association_possible")
    @Expose
    private Boolean isAssetAssociationPossible;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("device_type")
    @Expose
    private DeviceTypeKotlin deviceType;
    @SerializedName("department")
    @Expose
    private DepartmentKotlin department;
    @SerializedName("state")
    @Expose
    private AssetStateDataKotlin state;
    @SerializedName("asset_category")
    @Expose
    private AssetCategoryDataKotlin assetCategory;
    @SerializedName("asset_tag")
    @Expose
    private String assetTag;
    @SerializedName("is_depreciation_configured")
    @Expose
    private Boolean isDepreciationConfigured;
    /**
     * Maps custom field keys to whatever Gson built for each JSON value, for example a Double for
     * 3, a String for "x" and a nested map for an object; serializing the asset needs every value
     * to be serializable.
     */
    @SerializedName("udf_fields")
    @Expose
    private HashMap<String, Object> udfFields;
    @SerializedName("org_serial_number")
    @Expose
    private String orgSerialNumber;
    @SerializedName("type")
    @Expose
    private AssetDataKotlin type;
    /**
     * Stored as a string; Gson also accepts a JSON number under this key and keeps its text, so 42
     * arrives as "42".
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("used_by_asset")
    @Expose
    private UsedByAssetKotlin usedByAsset;
    @SerializedName("acquisition_date")
    @Expose
    private AcquisitionDateKotlin acquisitionDate;
    @SerializedName("sys_description")
    @Expose
    private String sysDescription;
    @SerializedName("lease_start")
    @Expose
    private LeaseDataKotlin leaseStart;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("lease_end")
    @Expose
    private LeaseDataKotlin leaseEnd;
    @SerializedName("operational_cost")
    @Expose
    private String operationalCost;
    @SerializedName("current_cost")
    @Expose
    private String currentCost;
    @SerializedName("site")
    @Expose
    private SiteKotlin site;
    @SerializedName("vendor")
    @Expose
    private VendorKotlin vendor;
    @SerializedName("uptime")
    @Expose
    private String uptime;
    @SerializedName("product")
    @Expose
    private ProductKotlin product;
    @SerializedName("purchase_cost")
    @Expose
    private String purchaseCost;
    @SerializedName("sysname")
    @Expose
    private String sysname;

    /**
     * This accessor name drops the "Is" that getIsDepreciationCalculated keeps; Gson reads and
     * writes the fields directly, so renaming an accessor changes no JSON key.
     */
    public Boolean getAssetAssociationPossible() {
        return isAssetAssociationPossible;
    }

    public void setAssetAssociationPossible(Boolean assetAssociationPossible) {
        isAssetAssociationPossible = assetAssociationPossible;
    }

    public LoanDateKotlin getLoanStart() {
        return loanStart;
    }

    public void setLoanStart(LoanDateKotlin loanStart) {
        this.loanStart = loanStart;
    }

    public LoanDateKotlin getLoanEnd() {
        return loanEnd;
    }

    public void setLoanEnd(LoanDateKotlin loanEnd) {
        this.loanEnd = loanEnd;
    }

    public RegionDataKotlin getRegion() {
        return region;
    }

    public void setRegion(RegionDataKotlin region) {
        this.region = region;
    }

    /**
     * Returns the raw Object unchanged; see the field for the shapes it can hold.
     */
    public Object getComponentDepreciation() {
        return componentDepreciation;
    }

    public void setComponentDepreciation(Object componentDepreciation) {
        this.componentDepreciation = componentDepreciation;
    }

    public WarrantyExpiryKotlin getWarrantyExpiry() {
        return warrantyExpiry;
    }

    public void setWarrantyExpiry(WarrantyExpiryKotlin warrantyExpiry) {
        this.warrantyExpiry = warrantyExpiry;
    }

    /**
     * Returns null, not false, when the response had no is_depreciation_calculated key.
     */
    public Boolean getIsDepreciationCalculated() {
        return isDepreciationCalculated;
    }

    public void setIsDepreciationCalculated(Boolean isDepreciationCalculated) {
        this.isDepreciationCalculated = isDepreciationCalculated;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public DeviceTypeKotlin getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceTypeKotlin deviceType) {
        this.deviceType = deviceType;
    }

    public DepartmentKotlin getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentKotlin department) {
        this.department = department;
    }

    public AssetStateDataKotlin getState() {
        return state;
    }

    public void setState(AssetStateDataKotlin state) {
        this.state = state;
    }

    public AssetCategoryDataKotlin getAssetCategory() {
        return assetCategory;
    }

    public void setAssetCategory(AssetCategoryDataKotlin assetCategory) {
        this.assetCategory = assetCategory;
    }

    public Boolean getIsDepreciationConfigured() {
        return isDepreciationConfigured;
    }

    public void setIsDepreciationConfigured(Boolean isDepreciationConfigured) {
        this.isDepreciationConfigured = isDepreciationConfigured;
    }

    /**
     * Returns the stored map itself, so changes made through the returned map show in this asset.
     */
    public HashMap<String, Object> getUdfFields() {
        return udfFields;
    }

    /**
     * Keeps the caller's map rather than a copy, so later changes by the caller show here too.
     */
    public void setUdfFields(HashMap<String, Object> udfFields) {
        this.udfFields = udfFields;
    }

    public AssetDataKotlin getType() {
        return type;
    }

    public void setType(AssetDataKotlin type) {
        this.type = type;
    }

    /**
     * Null when the response had no id key.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AcquisitionDateKotlin getAcquisitionDate() {
        return acquisitionDate;
    }

    public void setAcquisitionDate(AcquisitionDateKotlin acquisitionDate) {
        this.acquisitionDate = acquisitionDate;
    }

    /**
     * Returns the text exactly as received, for example "1200.50", with no parsing or formatting.
     */
    public String getCurrentCost() {
        return currentCost;
    }

    public void setCurrentCost(String currentCost) {
        this.currentCost = currentCost;
    }

    public LeaseDataKotlin getLeaseStart() {
        return leaseStart;
    }

    public void setLeaseStart(LeaseDataKotlin leaseStart) {
        this.leaseStart = leaseStart;
    }

    public String getSysDescription() {
        return sysDescription;
    }

    public void setSysDescription(String sysDescription) {
        this.sysDescription = sysDescription;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The nested object is returned as parsed; null when the asset has no used_by_asset key.
     */
    public UsedByAssetKotlin getUsedByAsset() {
        return usedByAsset;
    }

    public void setUsedByAsset(UsedByAssetKotlin usedByAsset) {
        this.usedByAsset = usedByAsset;
    }

    public LeaseDataKotlin getLeaseEnd() {
        return leaseEnd;
    }

    public void setLeaseEnd(LeaseDataKotlin leaseEnd) {
        this.leaseEnd = leaseEnd;
    }

    public SiteKotlin getSite() {
        return site;
    }

    public void setSite(SiteKotlin site) {
        this.site = site;
    }

    public String getDiscoveredSerialNumber() {
        return discoveredSerialNumber;
    }

    public void setDiscoveredSerialNumber(String discoveredSerialNumber) {
        this.discoveredSerialNumber = discoveredSerialNumber;
    }

    public String getOrgSerialNumber() {
        return orgSerialNumber;
    }

    public void setOrgSerialNumber(String orgSerialNumber) {
        this.orgSerialNumber = orgSerialNumber;
    }

    public VendorKotlin getVendor() {
        return vendor;
    }

    public void setVendor(VendorKotlin vendor) {
        this.vendor = vendor;
    }

    public String getOperationalCost() {
        return operationalCost;
    }

    public void setOperationalCost(String operationalCost) {
        this.operationalCost = operationalCost;
    }

    /**
     * Kept as received text; no unit or format is applied here.
     */
    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public ProductTypeKotlin getProductType() {
        return productType;
    }

    public void setProductType(ProductTypeKotlin productType) {
        this.productType = productType;
    }

    public DepreciationData getAssetDepreciation() {
        return assetDepreciation;
    }

    public void setAssetDepreciation(DepreciationData assetDepreciation) {
        this.assetDepreciation = assetDepreciation;
    }

    public ProductKotlin getProduct() {
        return product;
    }

    public void setProduct(ProductKotlin product) {
        this.product = product;
    }

    public String getPurchaseCost() {
        return purchaseCost;
    }

    public void setPurchaseCost(String purchaseCost) {
        this.purchaseCost = purchaseCost;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getAssetTag() {
        return assetTag;
    }

    public void setAssetTag(String assetTag) {
        this.assetTag = assetTag;
    }

    public ExpiryDateKotlin getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(ExpiryDateKotlin expiryDate) {
        this.expiryDate = expiryDate;
    }

    public UserKotlin getUser() {
        return user;
    }

    public void setUser(UserKotlin user) {
        this.user = user;
    }

    public String getSysname() {
        return sysname;
    }

    public void setSysname(String sysname) {
        this.sysname = sysname;
    }
}
