package com.calvodex.assetexplorer.assetdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvodex.assetexplorer.addasset.model.AssetData;
import com.calvodex.assetexplorer.searchasset.model.CreatedTime;

/**
 * One installed-software row for a workstation. The nested software object carries the name shown
 * in the list, while this row adds the version, key and location for that install.
 */
public class SoftwareData {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("software")
    @Expose
    private Software software;
    /**
     * addedby and product_id are typed as Object, so Gson yields whatever JSON shape arrives (a
     * map, string, number or null); check the type before casting.
     */
    @SerializedName("addedby")
    @Expose
    private Object addedby;
    @SerializedName("product_id")
    @Expose
    private Object productId;
    @SerializedName("file_size")
    @Expose
    private String fileSize;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("software_category")
    @Expose
    private AssetData softwareCategory;
    /**
     * SoftwareAdapter shows the not-available text only when this is null.
     */
    @SerializedName("product_key")
    @Expose
    private String productKey;
    @SerializedName("installed_on")
    @Expose
    private CreatedTime installedOn;
    @SerializedName("software_type")
    @Expose
    private AssetData softwareType;
    /**
     * SoftwareAdapter calls equals on this and treats the literal "-" as no version, so every row
     * it shows needs a non-null version.
     */
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("workstation")
    @Expose
    private Workstation workstation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Software getSoftware() {
        return software;
    }

    public void setSoftware(Software software) {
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

    public AssetData getSoftwareCategory() {
        return softwareCategory;
    }

    public void setSoftwareCategory(AssetData softwareCategory) {
        this.softwareCategory = softwareCategory;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public CreatedTime getInstalledOn() {
        return installedOn;
    }

    public void setInstalledOn(CreatedTime installedOn) {
        this.installedOn = installedOn;
    }

    public AssetData getSoftwareType() {
        return softwareType;
    }

    public void setSoftwareType(AssetData softwareType) {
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
