/*
 * Holds one installed-software entry from a software list response, filled by Gson from snake_case
 * JSON keys. Nested objects are typed SoftwareKotlin, AssetDataKotlin, CreatedTimeKotlin and
 * Workstation, so Gson builds them recursively. SoftwareAdapter reads the software name, version
 * and product key from it to draw one row. There is no logic beyond getters and setters.
 */
package com.calvodex.assetexplorer.assetdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvodex.assetexplorer.addasset.model.AssetDataKotlin;
import com.calvodex.assetexplorer.searchasset.model.CreatedTimeKotlin;

public class SoftwareData {
    /**
     * The entry's own id, kept as a String.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * SoftwareAdapter calls getName() on this object for the row title, so a row expects it to be
     * present.
     */
    @SerializedName("software")
    @Expose
    private SoftwareKotlin software;
    /**
     * Typed as Object, so Gson fills it with its default form for whatever JSON appears, such as a
     * map for an object, a Double for a number or a String for text.
     */
    @SerializedName("addedby")
    @Expose
    private Object addedby;
    /**
     * Also Object-typed. A numeric product id therefore comes back as a Double rather than an int
     * or long.
     */
    @SerializedName("product_id")
    @Expose
    private Object productId;
    /**
     * File size is text, so units or formatting in the JSON are kept and not parsed.
     */
    @SerializedName("file_size")
    @Expose
    private String fileSize;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("software_category")
    @Expose
    private AssetDataKotlin softwareCategory;
    /**
     * SoftwareAdapter shows its "not available" string when this is null.
     */
    @SerializedName("product_key")
    @Expose
    private String productKey;
    @SerializedName("installed_on")
    @Expose
    private CreatedTimeKotlin installedOn;
    @SerializedName("software_type")
    @Expose
    private AssetDataKotlin softwareType;
    /**
     * SoftwareAdapter treats the exact value "-" as "not available" and calls equals on it, so a
     * row expects a non-null version.
     */
    @SerializedName("version")
    @Expose
    private String version;
    /**
     * The nested workstation is parsed as a full Workstation, including its inherited Asset
     * fields.
     */
    @SerializedName("workstation")
    @Expose
    private Workstation workstation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SoftwareKotlin getSoftware() {
        return software;
    }

    public void setSoftware(SoftwareKotlin software) {
        this.software = software;
    }

    public Object getAddedby() {
        return addedby;
    }

    public void setAddedby(Object addedby) {
        this.addedby = addedby;
    }

    public Object getProductId() {
        return productId;
    }

    public void setProductId(Object productId) {
        this.productId = productId;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public AssetDataKotlin getSoftwareCategory() {
        return softwareCategory;
    }

    public void setSoftwareCategory(AssetDataKotlin softwareCategory) {
        this.softwareCategory = softwareCategory;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public CreatedTimeKotlin getInstalledOn() {
        return installedOn;
    }

    public void setInstalledOn(CreatedTimeKotlin installedOn) {
        this.installedOn = installedOn;
    }

    public AssetDataKotlin getSoftwareType() {
        return softwareType;
    }

    public void setSoftwareType(AssetDataKotlin softwareType) {
        this.softwareType = softwareType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Workstation getWorkstation() {
        return workstation;
    }

    public void setWorkstation(Workstation workstation) {
        this.workstation = workstation;
    }
}
