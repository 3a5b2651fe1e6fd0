/*
 * Flat set of permission entries from the "requests" object, each kept as the raw string Gson
 * reads under its key, with no parsing, defaults or checks. Gson writes the fields straight by
 * reflection, so the setters serve only application code, and each getter returns null when its
 * key was absent. Field order and getter order differ, which does not matter because Gson matches
 * by key name, not by position.
 */
package com.calvodex.assetexplorer.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserRequests {
    /**
     * Gson key matching is case-sensitive: only "CancelPurchaseOrder" binds here, so a reply
     * spelling it "cancelPurchaseOrder" leaves this field null.
     */
    @Expose
    @SerializedName("CancelPurchaseOrder")
    private String cancelPurchaseOrder;

    /**
     * Kept as text even for a flag-like entry. Gson's String adapter reads a JSON true or 5 as
     * "true" or "5", while a nested object here fails the whole parse.
     */
    @Expose
    @SerializedName("EnableCMDB")
    private String enableCMDB;

    @Expose
    @SerializedName("AddingNewProduct")
    private String addingNewProduct;

    @Expose
    @SerializedName("CreateReports")
    private String createReports;

    @Expose
    @SerializedName("ModifyTechnician")
    private String modifyTechnician;

    @Expose
    @SerializedName("ModifyRequester")
    private String modifyRequester;

    @Expose
    @SerializedName("ViewReports")
    private String viewReports;

    @Expose
    @SerializedName("DeletePurchaseOrder")
    private String deletePurchaseOrder;

    @Expose
    @SerializedName("DeleteTechnician")
    private String deleteTechnician;

    @Expose
    @SerializedName("ModifyDept")
    private String modifyDept;

    @Expose
    @SerializedName("CreatePR")
    private String createPR;

    @Expose
    @SerializedName("DeletePR")
    private String deletePR;

    @Expose
    @SerializedName("DeleteReports")
    private String deleteReports;

    /**
     * The View, Create, Modify and Delete InventoryWS keys are separate fields, so Gson fills
     * whichever of them are present and leaves the rest null.
     */
    @Expose
    @SerializedName("ViewInventoryWS")
    private String viewInventoryWS;

    @Expose
    @SerializedName("DeleteITService")
    private String deleteITService;

    @Expose
    @SerializedName("ModifyReports")
    private String modifyReports;

    @Expose
    @SerializedName("ViewITService")
    private String viewITService;

    @Expose
    @SerializedName("CreateTechnician")
    private String createTechnician;

    @Expose
    @SerializedName("ViewRequester")
    private String viewRequester;

    @Expose
    @SerializedName("DeleteDept")
    private String deleteDept;

    @Expose
    @SerializedName("ViewPR")
    private String viewPR;

    /**
     * Several groups follow a View/Create/Modify/Delete pattern, as Contract does here, but each
     * key is bound on its own and none is derived from another.
     */
    @Expose
    @SerializedName("CreateContract")
    private String createContract;

    /**
     * The Java field is spelled sDAdmin with a lowercase s, while its wire key is "SDAdmin" and
     * its accessors are getSDAdmin and setSDAdmin.
     */
    @Expose
    @SerializedName("SDAdmin")
    private String sDAdmin;

    @Expose
    @SerializedName("ViewDept")
    private String viewDept;

    @Expose
    @SerializedName("CreateDept")
    private String createDept;

    @Expose
    @SerializedName("Scan Now")
    private String scanNow;

    @Expose
    @SerializedName("ViewContract")
    private String viewContract;

    @Expose
    @SerializedName("CreateRequester")
    private String createRequester;

    @Expose
    @SerializedName("AddingNewVendorService")
    private String addingNewVendorService;

    @Expose
    @SerializedName("ModifyContract")
    private String modifyContract;

    /**
     * Keys in the reply that match no field here are skipped by Gson's reflective adapter rather
     * than raising an error.
     */
    @Expose
    @SerializedName("DeleteRequester")
    private String deleteRequester;

    @Expose
    @SerializedName("CreateInventoryWS")
    private String createInventoryWS;

    @Expose
    @SerializedName("ModifyInventoryWS")
    private String modifyInventoryWS;

    @Expose
    @SerializedName("AddingNewVendor")
    private String addingNewVendor;

    @Expose
    @SerializedName("CreatePurchaseOrder")
    private String createPurchaseOrder;

    @Expose
    @SerializedName("DeleteInventoryWS")
    private String deleteInventoryWS;

    @Expose
    @SerializedName("DeleteContract")
    private String deleteContract;

    @Expose
    @SerializedName("CreateITService")
    private String createITService;

    @Expose
    @SerializedName("ModifyITService")
    private String modifyITService;

    @Expose
    @SerializedName("ViewPurchaseOrder")
    private String viewPurchaseOrder;

    @Expose
    @SerializedName("ModifyPR")
    private String modifyPR;

    /**
     * CreateQueryReport is kept apart from CreateReports: the two keys map to distinct fields, and
     * neither value is copied into the other.
     */
    @Expose
    @SerializedName("CreateQueryReport")
    private String createQueryReport;

    @Expose
    @SerializedName("ModifyPurchaseOrder")
    private String modifyPurchaseOrder;

    /**
     * When the model is written back to JSON, a default Gson omits fields that are still null, so
     * unset entries such as this one drop out of the output.
     */
    @Expose
    @SerializedName("ViewTechnician")
    private String viewTechnician;

    /**
     * Getters hand back the stored reference as is; there is no fallback to a default string.
     */
    public String getCreatePurchaseOrder() {
        return createPurchaseOrder;
    }

    /**
     * Setters store any value, including null or an empty string, without validation, and the
     * change appears in the next serialization.
     */
    public void setCreatePurchaseOrder(String createPurchaseOrder) {
        this.createPurchaseOrder = createPurchaseOrder;
    }

    public String getViewDept() {
        return viewDept;
    }

    public void setViewDept(String viewDept) {
        this.viewDept = viewDept;
    }

    public String getViewPurchaseOrder() {
        return viewPurchaseOrder;
    }

    public void setViewPurchaseOrder(String viewPurchaseOrder) {
        this.viewPurchaseOrder = viewPurchaseOrder;
    }

    public String getModifyITService() {
        return modifyITService;
    }

    public void setModifyITService(String modifyITService) {
        this.modifyITService = modifyITService;
    }

    public String getCreatePR() {
        return createPR;
    }

    public void setCreatePR(String createPR) {
        this.createPR = createPR;
    }

    public String getCreateTechnician() {
        return createTechnician;
    }

    public void setCreateTechnician(String createTechnician) {
        this.createTechnician = createTechnician;}

    /**
     * Returns null both when "ViewReports" was missing and when it was JSON null; the two cases
     * cannot be told apart here.
     */
    public String getViewReports() {
        return viewReports;
    }

    public void setViewReports(String viewReports) {
        this.viewReports = viewReports;
    }

    public String getModifyPR() {
        return modifyPR;
    }

    public void setModifyPR(String modifyPR) {
        this.modifyPR = modifyPR;
    }

    public String getCreateReports() {
        return createReports;
    }

    public void setCreateReports(String createReports) {
        this.createReports = createReports;
    }

    public String getAddingNewProduct() {
        return addingNewProduct;
    }

    public void setAddingNewProduct(String addingNewProduct) {
        this.addingNewProduct = addingNewProduct;
    }

    public String getViewContract() {
        return viewContract;
    }

    public void setViewContract(String viewContract) {
        this.viewContract = viewContract;
    }

    public String getDeletePR() {
        return deletePR;
    }

    public void setDeletePR(String deletePR) {
        this.deletePR = deletePR;
    }

    public String getDeleteITService() {
        return deleteITService;
    }

    public void setDeleteITService(String deleteITService) {
        this.deleteITService = deleteITService;
    }

    /**
     * Each getter is independent: reading one entry touches no other, and no entry implies another
     * within this class.
     */
    public String getModifyTechnician() {
        return modifyTechnician;
    }

    public void setModifyTechnician(String modifyTechnician) {
        this.modifyTechnician = modifyTechnician;
    }

    public String getCreateInventoryWS() {
        return createInventoryWS;
    }

    public void setCreateInventoryWS(String createInventoryWS) {
        this.createInventoryWS = createInventoryWS;
    }

    public String getModifyInventoryWS() {
        return modifyInventoryWS;
    }

    public void setModifyInventoryWS(String modifyInventoryWS) {
        this.modifyInventoryWS = modifyInventoryWS;
    }

    public String getDeleteInventoryWS() {
        return deleteInventoryWS;
    }

    public void setDeleteInventoryWS(String deleteInventoryWS) {
        this.deleteInventoryWS = deleteInventoryWS;
    }

    public String getCreateRequester() {
        return createRequester;
    }

    public void setCreateRequester(String createRequester) {
        this.createRequester = createRequester;
    }

    public String getViewTechnician() {
        return viewTechnician;
    }

    public void setViewTechnician(String viewTechnician) {
        this.viewTechnician = viewTechnician;
    }

    public String getModifyRequester() {
        return modifyRequester;
    }

    public void setModifyRequester(String modifyRequester) {
        this.modifyRequester = modifyRequester;
    }

    /**
     * Compare the returned text yourself. This class applies no trimming or case folding, so
     * "true" and "True" stay distinct values.
     */
    public String getEnableCMDB() {
        return enableCMDB;
    }

    public void setEnableCMDB(String enableCMDB) {
        this.enableCMDB = enableCMDB;
    }

    public String getModifyContract() {
        return modifyContract;
    }

    public void setModifyContract(String modifyContract) {
        this.modifyContract = modifyContract;
    }

    public String getDeletePurchaseOrder() {
        return deletePurchaseOrder;
    }

    public void setDeletePurchaseOrder(String deletePurchaseOrder) {
        this.deletePurchaseOrder = deletePurchaseOrder;
    }

    public String getModifyDept() {
        return modifyDept;
    }

    public void setModifyDept(String modifyDept) {
        this.modifyDept = modifyDept;
    }

    public String getCancelPurchaseOrder() {
        return cancelPurchaseOrder;
    }

    public void setCancelPurchaseOrder(String cancelPurchaseOrder) {
        this.cancelPurchaseOrder = cancelPurchaseOrder;
    }

    public String getDeleteRequester() {
        return deleteRequester;
    }

    public void setDeleteRequester(String deleteRequester) {
        this.deleteRequester = deleteRequester;
    }

    public String getViewPR() {
        return viewPR;
    }

    public void setViewPR(String viewPR) {
        this.viewPR = viewPR;
    }

    /**
     * The accessor name follows the SDAdmin key rather than the sDAdmin field, so bean tools that
     * derive property names from getters see SDAdmin.
     */
    public String getSDAdmin() {
        return sDAdmin;
    }

    /**
     * Writes sDAdmin, which Gson serializes back under "SDAdmin".
     */
    public void setSDAdmin(String sDAdmin) {
        this.sDAdmin = sDAdmin;
    }

    public String getDeleteReports() {
        return deleteReports;
    }

    public void setDeleteReports(String deleteReports) {
        this.deleteReports = deleteReports;
    }

    public String getAddingNewVendorService() {
        return addingNewVendorService;
    }

    public void setAddingNewVendorService(String addingNewVendorService) {
        this.addingNewVendorService = addingNewVendorService;
    }

    public String getDeleteTechnician() {
        return deleteTechnician;
    }

    public void setDeleteTechnician(String deleteTechnician) {
        this.deleteTechnician = deleteTechnician;
    }

    public String getViewRequester() {
        return viewRequester;
    }

    public void setViewRequester(String viewRequester) {
        this.viewRequester = viewRequester;
    }

    public String getDeleteDept() {
        return deleteDept;
    }

    public void setDeleteDept(String deleteDept) {
        this.deleteDept = deleteDept;
    }

    public String getModifyReports() {
        return modifyReports;
    }

    public void setModifyReports(String modifyReports) {
        this.modifyReports = modifyReports;
    }

    public String getCreateITService() {
        return createITService;
    }

    public void setCreateITService(String createITService) {
        this.createITService = createITService;
    }

    public String getAddingNewVendor() {
        return addingNewVendor;
    }

    public void setAddingNewVendor(String addingNewVendor) {
        this.addingNewVendor = addingNewVendor;
    }

    public String getModifyPurchaseOrder() {
        return modifyPurchaseOrder;
    }

    public void setModifyPurchaseOrder(String modifyPurchaseOrder) {
        this.modifyPurchaseOrder = modifyPurchaseOrder;
    }

    public String getCreateContract() {
        return createContract;
    }

    public void setCreateContract(String createContract) {
        this.createContract = createContract;
    }

    public String getCreateDept() {
        return createDept;
    }

    public void setCreateDept(String createDept) {
        this.createDept = createDept;
    }

    public String getViewITService() {
        return viewITService;
    }

    public void setViewITService(String viewITService) {
        this.viewITService = viewITService;
    }

    public String getDeleteContract() {
        return deleteContract;
    }

    public void setDeleteContract(String deleteContract) {
        this.deleteContract = deleteContract;
    }

    public String getCreateQueryReport() {
        return createQueryReport;
    }

    public void setCreateQueryReport(String createQueryReport) {
        this.createQueryReport = createQueryReport;
    }

    /**
     * Returns the value stored under the "Scan Now" key, the one entry whose wire name contains a
     * space.
     */
    public String getScanNow() {
        return scanNow;
    }

    /**
     * A value set here is written out under "Scan Now", space included, not under scanNow.
     */
    public void setScanNow(String scanNow) {
        this.scanNow = scanNow;
    }

    /**
     * Like the other getters, this reads the field Gson filled, so the value reflects the reply as
     * parsed unless a setter has since replaced it.
     */
    public String getViewInventoryWS() {
        return viewInventoryWS;
    }

    public void setViewInventoryWS(String viewInventoryWS) {
        this.viewInventoryWS = viewInventoryWS;
    }

}
