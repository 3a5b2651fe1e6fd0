/*
 * Extends Asset with workstation-only data: a server flag, the last logged user, a RAM slot count,
 * an agent flag and a map of extra workstation fields. It is read by Gson and is Serializable, so
 * it can travel in an Android Bundle like its Asset base.
 */
package com.calvodex.assetexplorer.assetdetails.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calvodex.assetexplorer.searchasset.model.Asset;

import java.io.Serializable;
import java.util.HashMap;

public class Workstation extends Asset implements Serializable {
    /**
     * The JSON key is camelCase "isServer", unlike the snake_case keys around it.
     */
    @SerializedName("isServer")
    @Expose
    private Boolean isServer;
    @SerializedName("last_logged_user")
    @Expose
    private String lastLoggedUser;
    /**
     * The slot count is a String, so callers must parse it before doing any arithmetic.
     */
    @SerializedName("ram_slots_count")
    @Expose
    private String ramSlotsCount;

    @SerializedName("has_agent_installed")
    @Expose
    private Boolean hasAgentInstalled;

    /**
     * Values are Object, so Gson fills them with its default types: String, Double, Boolean, maps
     * or lists, depending on the JSON.
     */
    @SerializedName("workstation_udf_fields")
    @Expose
    // udf fields for workstation
    private HashMap<String, Object> wsUdfFields;

    public HashMap<String, Object> getWsUdfFields() {
        return wsUdfFields;
    }

    public void setWsUdfFields(HashMap<String, Object> wsUdfFields) {
        this.wsUdfFields = wsUdfFields;
    }

    /**
     * The accessor pair is named getServer/setServer rather than isServer, so callers must use
     * these names.
     */
    public Boolean getServer() {
        return isServer;
    }

    public void setServer(Boolean server) {
        isServer = server;
    }

    public String getLastLoggedUser() {
        return lastLoggedUser;
    }

    public void setLastLoggedUser(String lastLoggedUser) {
        this.lastLoggedUser = lastLoggedUser;
    }

    public String getRamSlotsCount() {
        return ramSlotsCount;
    }

    public void setRamSlotsCount(String ramSlotsCount) {
        this.ramSlotsCount = ramSlotsCount;
    }

    public Boolean getHasAgentInstalled() {
        return hasAgentInstalled;
    }

    public void setHasAgentInstalled(Boolean hasAgentInstalled) {
        this.hasAgentInstalled = hasAgentInstalled;
    }
}
