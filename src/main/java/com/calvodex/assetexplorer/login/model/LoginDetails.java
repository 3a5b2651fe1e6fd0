/*
 * Gson model of the login payload. It nests a UserPermissions object and holds the techniciankey
 * and buildnumber strings, plus an object read from base_currency. Gson fills the fields directly
 * by their serialized names, while the getters and setters serve application code.
 */
package com.calvodex.assetexplorer.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginDetails {
    @Expose
    @SerializedName("permissions")
    private UserPermissions permissions;

    @Expose
    @SerializedName("techniciankey")
    private String techniciankey;

    @Expose
    @SerializedName("buildnumber")
    private String buildnumber;

    public BaseCurrencyKotlin getBaseCurrency() {
        return baseCurrency;
    }

    @SerializedName("base_currency")
    private BaseCurrencyKotlin baseCurrency;

    public void setBaseCurrency(BaseCurrencyKotlin baseCurrency) {
        this.baseCurrency = baseCurrency;
    }
    public UserPermissions getPermissions() {
        return permissions;
    }

    public void setPermissions(UserPermissions permissions) {
        this.permissions = permissions;
    }

    public String getTechniciankey() {
        return techniciankey;
    }

    public void setTechniciankey(String techniciankey) {
        this.techniciankey = techniciankey;
    }
    public String getBuildnumber() {
        return buildnumber;
    }

    public void setBuildnumber(String buildnumber) {
        this.buildnumber = buildnumber;
    }

}
