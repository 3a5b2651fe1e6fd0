/*
 * Groups the two parts of the permissions object: the request-level entries under "requests" and
 * the technician profile under "technician". Either one is null when its key is missing.
 */
package com.calvodex.assetexplorer.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPermissions {

    @Expose
    @SerializedName("requests")
    private UserRequests requests;

    @Expose
    @SerializedName("technician")
    private Technician technician;

    public UserRequests getRequests() {
        return requests;
    }

    public void setRequests(UserRequests requests) {
        this.requests = requests;
    }

    public Technician getTechnician() {
        return technician;
    }

    public void setTechnician(Technician technician) {
        this.technician = technician;
    }

}
