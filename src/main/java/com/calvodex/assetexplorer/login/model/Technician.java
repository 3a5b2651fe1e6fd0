/*
 * Technician profile block that Gson reads from the "technician" entry of the permissions object:
 * department, type, id, email and name. Each is bound from its lowercase key and reached through
 * plain getters and setters that do no checking.
 */
package com.calvodex.assetexplorer.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Technician {
    @Expose
    @SerializedName("techniciandept")
    private String techniciandept;

    @Expose
    @SerializedName("techniciantype")
    private String techniciantype;

    /**
     * Boxed Integer rather than int, so a missing or null technicianid stays null instead of
     * reading as 0; callers that unbox it must check for null first.
     */
    @Expose
    @SerializedName("technicianid")
    private Integer technicianid;

    @Expose
    @SerializedName("technicianemail")
    private String technicianemail;

    @Expose
    @SerializedName("technicianname")
    private String technicianname;

    public String getTechniciantype() {
        return techniciantype;
    }

    public void setTechniciantype(String techniciantype) {
        this.techniciantype = techniciantype;
    }
    public String getTechnicianemail() {
        return technicianemail;
    }

    public void setTechnicianemail(String technicianemail) {
        this.technicianemail = technicianemail;
    }

    public String getTechnicianname() {
        return technicianname;
    }

    public void setTechnicianname(String technicianname) {
        this.technicianname = technicianname;
    }

    public Integer getTechnicianid() {
        return technicianid;
    }

    public void setTechnicianid(Integer technicianid) {
        this.technicianid = technicianid;
    }

    public String getTechniciandept() {
        return techniciandept;
    }

    public void setTechniciandept(String techniciandept) {
        this.techniciandept = techniciandept;
    }

}
