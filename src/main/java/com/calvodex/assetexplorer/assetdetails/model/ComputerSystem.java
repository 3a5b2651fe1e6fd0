/*
 * Carries four hardware identity strings of a computer, read by Gson from the keys model,
 * system_manufacturer, service_tag and bios_version. It has plain getters and setters and does no
 * checks.
 */
package com.calvodex.assetexplorer.assetdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComputerSystem {
    /**
     * Each field keeps the JSON string exactly as given. A missing key leaves the field null, so
     * any reader must handle null.
     */
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("system_manufacturer")
    @Expose
    private String systemManufacturer;
    @SerializedName("service_tag")
    @Expose
    private String serviceTag;
    @SerializedName("bios_version")
    @Expose
    private String biosVersion;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSystemManufacturer() {
        return systemManufacturer;
    }

    public void setSystemManufacturer(String systemManufacturer) {
        this.systemManufacturer = systemManufacturer;
    }

    public String getServiceTag() {
        return serviceTag;
    }

    public void setServiceTag(String serviceTag) {
        this.serviceTag = serviceTag;
    }

    public String getBiosVersion() {
        return biosVersion;
    }

    public void setBiosVersion(String biosVersion) {
        this.biosVersion = biosVersion;
    }
}
