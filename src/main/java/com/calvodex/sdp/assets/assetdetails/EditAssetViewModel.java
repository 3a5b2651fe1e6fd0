/*
 * Holds the editable state of an asset form, for one asset or for a bulk edit, and turns it into
 * the JSON body of an update request. Most fields live in the formValues map, while user,
 * department, used-by asset and state are kept in dedicated selection fields. setFieldValue is the
 * central write path: when a value really changes, it runs a cascade that recomputes ownership,
 * loan and site rules and emits field actions, each through its own coroutine. onStateChanged
 * applies the selected state's rules, with one path for servers at build 7700 or later and another
 * for older ones. addToList, populateFields and onDetailsFetched seed the baseline from the loaded
 * details, and buildUpdatePayload compares the selections against that baseline.
 */
package com.calvodex.sdp.assets.assetdetails;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import android.app.Application;

import androidx.lifecycle.ViewModelKt;


import app.asset.AssetRepository;

import app.assets.ui3.AssetDetailsBaseViewModel;
import app.assets.ui3.AssetStateCoroutineKt;
import app.assets.ui3.EditAssetActions;
import app.remote.FormDataMapper;
import app.asset.ScannedAssetType;
import app.assets.ui3.SetFieldCoroutineKt;
import app.assets.ui3.ValidateAndSubmitAssetCoroutineKt;
import app.assets.ui3.ModelCheckCoroutineKt;

import com.calvodex.sdp.assets.AssetDetailsResponseUIModel;
import com.calvodex.sdp.assets.AssetDetailsUIModel;
import com.calvodex.sdp.assets.AssetStateModel;
import com.calvodex.sdp.assets.ScannedAssetModel;
import com.calvodex.sdp.assets.producttype.ProductTypeNetworkModel;
import com.calvodex.sdp.attachments.AttachmentModel;
import com.calvodex.sdp.attachments.AttachmentUIObject;
import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.base.model.LinkObjectModel;
import com.calvodex.sdp.base.model.SDPBaseFormData;
import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPItem;
import com.calvodex.sdp.base.model.SDPItemWithSite;
import com.calvodex.sdp.base.model.SDPUDfItem;
import com.calvodex.sdp.base.model.SDPUserItem;
import com.calvodex.sdp.custommodule.models.SDPBaseDetailsUIModel;
import com.calvodex.sdp.rest.GsonUtil;

import app.sdp.common.FormDataFactory;
import app.sdp.common.FormFieldData;
import app.sdp.common.ProductUtils;
import app.sdp.common.SDPItemWithSiteTypeToken;
import app.sdp.common.SDPUserItemTypeToken;
import app.sdp.common.UDfItemUtils;

import app.core.EncryptedAppPreferences;
import app.assets.ui3.NoOpCallback;
import app.core.SdpUtil;

import app.assets.form.EntityRepository;
import app.assets.form.ItemUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;

import app.network.ConnectivityChecker;

import app.attachments.AttachmentListTypeToken;

import app.util.DateFormatter;

/**
 * View model for editing an asset: tracks the form values, the ownership and loan rules of the selected
 * state, and builds the update payload.
 */
public final class EditAssetViewModel extends AssetDetailsBaseViewModel {
    /**
     * The state chosen in the form. Its requiresOwnership, mandateOwnership, isLoanableState and
     * isAttachAssetAllowed flags drive the ownership, loan and site rules below.
     * buildUpdatePayload sends it only when its id differs from the saved state's id.
     */
    public AssetStateModel selectedState;
    /**
     * This field and the next two hold the ownership selections outside formValues. setFieldValue
     * writes them, getFormData wraps them as form data on request, and buildUpdatePayload sends
     * each one only when its id differs from the id in the saved details.
     */
    public SDPUserItem selectedUser;
    public SDPItemWithSite selectedDepartment;
    public ScannedAssetModel selectedUsedByAsset;
    /**
     * Site held back by autofillSite when it would replace a different site, while the
     * consent_to_autofill_site action is pending.
     */
    public SDPItem pendingSite;
    /**
     * Set by onStateChanged on servers below build 7700. When it is true, buildUpdatePayload drops
     * user and department for an ownership state; when it is false, it drops used_by_asset.
     */
    public boolean isAssociatedToAsset;
    /**
     * Decided in onDetailsFetched from the links and the non-editable fields. Only when it is true
     * does the payload carry an attachments key, and then an empty list is sent when nothing is
     * attached.
     */
    public boolean canEditAttachments;
    /**
     * Used to read the no-site label from its context on legacy servers. It is dereferenced
     * without a null check, so it must be assigned before a site change or autofill runs there.
     */
    public SdpUtil sdpUtils;
    public Object appContextSource;
    public final DateFormatter dateUtil;
    /**
     * A non-empty list marks a bulk edit. isBulkEdit tests only this list, and the result decides
     * which fields populateFields keeps and whether nulls are written into the JSON.
     */
    public final ArrayList<com.calvodex.sdp.assets.AssetModel> selectedAssetIds;
    /**
     * Maps a field key to its SDPBaseFormData. addToList fills it and setFieldValue rewrites it,
     * apart from the few places that write to it directly so that no cascade runs. User,
     * department and used_by_asset are kept in their own fields instead.
     */
    public final HashMap formValues;
    public final FormDataMapper formDataMapper;
    /**
     * Keys of read-only models and of the edit link's non-editable fields. Their plain entries are
     * stripped from the payload, and an attachments or asset_attachments entry turns attachment
     * editing off.
     */
    public final HashSet<String> nonEditableFields;
    /**
     * Keys removed from the payload as its very last step, so they override any value set before.
     * used_by_asset is the exception and stays even when it is listed.
     */
    public final HashSet hiddenFields;
    public final androidx.lifecycle.MutableLiveData detailsLiveData;
    /**
     * Created with no replay and no extra buffer and with SUSPEND on overflow, so an emit waits
     * for a collector. events is the read-only view that collectors use.
     */
    public final MutableSharedFlow eventFlow;
    public final SharedFlow events;
    public final NoOpCallback callback;
    /**
     * Insertion-ordered record of the fields that start out mandatory. addToList adds them as
     * TRUE, and onDetailsFetched adds attachments as FALSE when attachments are editable.
     */
    public final LinkedHashMap<String, Boolean> initialMandatoryFields;
    /**
     * AttachmentUIObject entries for the attachments field. onDetailsFetched rebuilds them from
     * the saved details, and only entries with an uploaded id reach the payload.
     */
    public final ArrayList attachments;
    /** Results of the submit, state, product and model checks, in the order they finish. */
    public final androidx.lifecycle.MutableLiveData actionTracker = new androidx.lifecycle.MutableLiveData();

    /**
     * Only stores the injected date formatter and creates empty collections. Nothing is loaded
     * until loadDetails runs, so every saved-value lookup returns null before that.
     */
    public EditAssetViewModel(Application application, ConnectivityChecker networkHelper, AssetRepository assetRepository, EntityRepository entityRepository, DateFormatter dateUtil) {
        super(application, networkHelper, assetRepository, entityRepository);
        this.dateUtil = dateUtil;
        selectedAssetIds = new ArrayList<>();
        formValues = new HashMap<>();
        formDataMapper = new FormDataMapper(dateUtil) { };
        nonEditableFields = new HashSet<>();
        hiddenFields = new HashSet<>();
        detailsLiveData = new androidx.lifecycle.MutableLiveData();
        eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        events = kotlinx.coroutines.flow.FlowKt.asSharedFlow(eventFlow);
        callback = new NoOpCallback();
        initialMandatoryFields = new LinkedHashMap<>();
        attachments = new ArrayList<>();
    }

    /** Builds the JSON body of the update request from the changed form values. */
    public static final String buildUpdatePayload(EditAssetViewModel model) {
        AssetRepository repository = model.assetRepository;
        // Servers below build 7700 take the older layout: workstation UDF values go in their own
        // block, the ownership keys are pruned by association, and the root key is always asset or
        // workstation.
        boolean isLegacyBuild;
        if (repository.sharedPreference.getServerBuildNumber() < 7700) {
            isLegacyBuild = true;
        } else {
            isLegacyBuild = false;
        }
        HashMap payload = new HashMap<>();
        Map udfFields = new LinkedHashMap<>();
        Map workstationUdfFields = new LinkedHashMap<>();
        // Each form value is sorted into one of three places. Plain fields go straight into the
        // payload, workstation UDFs into their own map, and all other UDFs into udf_fields, with
        // getFieldPayload producing the value in every case.
        for (Map.Entry entry : (Set<Map.Entry>) model.formValues.entrySet()) {
            AssetDetailsUIModel uiModel = (AssetDetailsUIModel) model.fieldModels.get(entry.getKey());
            FieldProperties fieldMetaInfo;
            // A key counts as a UDF when it starts with udf_, when its meta info says isUdfField,
            // or when its model is a workstation UDF. Only keys that match none of these take the
            // plain path, and a key with no model counts as plain unless it has the prefix.
            if (!StringsKt.startsWith((String) entry.getKey(), "udf_", false) && ((uiModel == null
                    || (fieldMetaInfo = uiModel.getFieldMetaInfo()) == null || !fieldMetaInfo.isUdfField())
                    && (uiModel == null || !uiModel.isWsUdfField()))) {
                // state and associated_to are never copied from formValues. state is written later
                // from selectedState, and only when it differs from the saved state.
                if (!Objects.equals(entry.getKey(), "state") && !Objects.equals(entry.getKey(), "associated_to")) {
                    payload.put(entry.getKey(), model.getFieldPayload(entry, false, false, false));
                }
                continue;
            }
            FieldProperties udfMetaInfo;
            boolean isDateField;
            // Date-family UDFs are flagged so that getFieldPayload reduces their item map with the
            // date setting. The legacy flag is passed along too, so the reduction also depends on
            // the server build.
            if (uiModel != null && (udfMetaInfo = uiModel.getFieldMetaInfo()) != null && udfMetaInfo.isDateFamily()) {
                isDateField = true;
            } else {
                isDateField = false;
            }
            // Workstation UDFs are kept apart and reach the payload only on legacy servers when
            // the model is a workstation. On newer servers the collected map is simply not added.
            if (uiModel != null && uiModel.isWsUdfField()) {
                workstationUdfFields.put(entry.getKey(), model.getFieldPayload(entry, true, isDateField, isLegacyBuild));
                continue;
            }
            udfFields.put(entry.getKey(), model.getFieldPayload(entry, true, isDateField, isLegacyBuild));
        }
        // An empty udf_fields map is left out rather than sent as an empty object.
        if (!udfFields.isEmpty()) {
            payload.put("udf_fields", udfFields);
        }
        EncryptedAppPreferences preferences = repository.sharedPreference;
        if (preferences.getServerBuildNumber() < 7700 && model.isWorkstation && !workstationUdfFields.isEmpty()) {
            payload.put("workstation_udf_fields", workstationUdfFields);
        }
        // Read-only keys are removed once every plain field has been added, so none of them is
        // sent whatever getFieldPayload produced. UDF keys sit inside udf_fields and are not
        // reached by this loop.
        for (String field : (HashSet<String>) model.nonEditableFields) {
            payload.remove(field);
        }
        // Each ownership key is written only when the selected id differs from the saved id. A
        // changed selection with a missing or blank id is written as an explicit null, which
        // clears the link. Example: saved user 5 with no selection writes user as null; saved user
        // 5 with user 5 selected writes nothing.
        SDPUserItem savedUser = model.getSavedUser();
        String savedUserId = savedUser != null ? savedUser.getId() : null;
        SDPUserItem currentUser = model.selectedUser;
        if (!Objects.equals(savedUserId, currentUser != null ? currentUser.getId() : null)) {
            SDPUserItem user = model.selectedUser;
            String id;
            if (user != null) {
                id = user.getId();
            } else {
                id = null;
            }
            if (id != null && !StringsKt.isBlank(id)) {
                SDPUserItem newUser = model.selectedUser;
                String userId = newUser != null ? newUser.getId() : null;
                payload.put("user", MapsKt.mapOf(new Pair<>("id", userId)));
            } else {
                payload.put("user", null);
            }
        }
        SDPItemWithSite savedDepartment = model.getSavedDepartment();
        String savedDepartmentId = savedDepartment != null ? savedDepartment.getId() : null;
        SDPItemWithSite currentDepartment = model.selectedDepartment;
        if (!Objects.equals(savedDepartmentId, currentDepartment != null ? currentDepartment.getId() : null)) {
            SDPItemWithSite department = model.selectedDepartment;
            String id;
            if (department != null) {
                id = department.getId();
            } else {
                id = null;
            }
            if (id != null && !StringsKt.isBlank(id)) {
                SDPItemWithSite newDepartment = model.selectedDepartment;
                String departmentId = newDepartment != null ? newDepartment.getId() : null;
                payload.put("department", MapsKt.mapOf(new Pair<>("id", departmentId)));
            } else {
                payload.put("department", null);
            }
        }
        ScannedAssetModel savedUsedByAsset = model.getSavedUsedByAsset();
        String savedUsedByAssetId = savedUsedByAsset != null ? savedUsedByAsset.getId() : null;
        ScannedAssetModel currentUsedByAsset = model.selectedUsedByAsset;
        if (!Objects.equals(savedUsedByAssetId, currentUsedByAsset != null ? currentUsedByAsset.getId() : null)) {
            ScannedAssetModel usedByAsset = model.selectedUsedByAsset;
            String id;
            if (usedByAsset != null) {
                id = usedByAsset.getId();
            } else {
                id = null;
            }
            if (id != null && !StringsKt.isBlank(id)) {
                ScannedAssetModel newUsedByAsset = model.selectedUsedByAsset;
                String usedByAssetId = newUsedByAsset != null ? newUsedByAsset.getId() : null;
                payload.put("used_by_asset", MapsKt.mapOf(new Pair<>("id", usedByAssetId)));
            } else {
                payload.put("used_by_asset", null);
            }
        }
        // The saved state comes from getSdpItem on the base model. All of the pruning below runs
        // only when the state changed; with an unchanged state, any changed ownership keys built
        // above are kept.
        SDPItem savedState = model.getSdpItem("state");
        String savedStateId = savedState != null ? savedState.getId() : null;
        AssetStateModel currentState = model.selectedState;
        if (!Objects.equals(savedStateId, currentState != null ? currentState.getId() : null)) {
            AssetStateModel state = model.selectedState;
            if (state != null) {
                Pair[] stateId = new Pair[1];
                String id = state.getId();
                stateId[0] = new Pair<>("id", id);
                payload.put("state", MapsKt.linkedMapOf(stateId));
                // A requiresOwnership value of null counts as not requiring ownership, because
                // only Boolean.TRUE passes the equals check. In that case all three ownership keys
                // are dropped, even ones the user just changed.
                if (!Objects.equals(state.getRequiresOwnership(), Boolean.TRUE)) {
                    payload.remove("used_by_asset");
                    payload.remove("user");
                    payload.remove("department");
                } else if (preferences.getServerBuildNumber() < 7700) {
                    if (model.isAssociatedToAsset) {
                        payload.remove("user");
                        payload.remove("department");
                    } else {
                        payload.remove("used_by_asset");
                    }
                }
                // On legacy servers used_by_asset is also dropped when the saved details do not
                // report is_asset_association_possible as true.
                if (preferences.getServerBuildNumber() < 7700 && !model.isAssetAssociationPossible()) {
                    payload.remove("used_by_asset");
                }
            }
        }
        if (model.canEditAttachments) {
            ArrayList attachmentList = model.attachments;
            if (!attachmentList.isEmpty()) {
                ArrayList attachmentIds = new ArrayList<>();
                // Only attachments that finished uploading and carry an id are listed, each as an
                // id map. Entries still pending, or with a null id, are left out without an error.
                for (AttachmentUIObject attachment : (ArrayList<AttachmentUIObject>) attachmentList) {
                    AttachmentModel dataAfterUploading = attachment.getDataAfterUploading();
                    if (dataAfterUploading != null) {
                        String id = dataAfterUploading.getId();
                        if (id != null) {
                            attachmentIds.add(MapsKt.mapOf(new Pair<>("id", id)));
                        }
                    }
                }
                payload.put("attachments", attachmentIds);
            } else {
                payload.put("attachments", new ArrayList<>());
            }
        }
        // Hidden keys are removed last, so they override everything above, including state and
        // attachments. used_by_asset is exempt, so a hidden used-by asset can still be sent.
        for (String field : (HashSet<String>) model.hiddenFields) {
            if (!Objects.equals(field, "used_by_asset")) {
                payload.remove(field);
            }
        }
        String entityName = model.apiName;
        String rootKey;
        // On build 7700 or later a non-blank apiName becomes the root key; otherwise the root is
        // workstation or asset. Example: apiName set on a legacy server is ignored and gives
        // asset, or workstation for a workstation.
        if (entityName != null && !StringsKt.isBlank(entityName) && preferences.getServerBuildNumber() >= 7700) {
            rootKey = model.apiName;
        } else if (model.isWorkstation) {
            rootKey = "workstation";
        } else {
            rootKey = "asset";
        }
        boolean isBulkEdit = model.isBulkEdit();
        LinkedHashMap root = MapsKt.linkedMapOf(new Pair<>(rootKey, payload));
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        // HTML escaping is turned off, so characters such as <, > and & in field values are
        // written as they are instead of as unicode escapes.
        builder.disableHtmlEscaping();
        builder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);
        builder.setObjectToNumberStrategy(com.google.gson.ToNumberPolicy.LONG_OR_DOUBLE);
        // Null values are written only when a single asset is edited
        if (!isBulkEdit) {
            builder.serializeNulls();
        }
        return builder.create().toJson(root);
    }

    /**
     * Static bridge that lets other code reach the base class's updateAsset, bypassing this
     * class's override, which launches validateAndSubmit.
     */
    public static final void callSuperUpdateAsset(EditAssetViewModel model) {
        model.superUpdateAsset();
    }

    /**
     * The ownership and state keys are tested on their dedicated selection fields, because their
     * formValues entries are not where they are kept. Any other key is empty when it has no entry
     * or when its form data reports empty.
     */
    public final boolean isFieldEmpty(String fieldKey) {
        switch (fieldKey) {
            case "user":
                return ProductUtils.isEmpty(selectedUser);
            case "state":
                return ProductUtils.isEmpty(selectedState);
            case "used_by_asset":
                return ProductUtils.isEmpty(selectedUsedByAsset);
            case "department":
                return ProductUtils.isEmpty(selectedDepartment);
            default:
                break;
        }
        SDPBaseFormData data = (SDPBaseFormData) formValues.get(fieldKey);
        return data == null || data.isEmpty();
    }

    public final void emitFieldAction(String fieldKey, String action) {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Each call launches its own coroutine in the view model scope on the main dispatcher and
        // returns at once. Callers that emit several actions in a row therefore queue separate
        // coroutines, one per action, rather than waiting for each one.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (blockScope, continuation) -> SetFieldCoroutineKt.setField(this, fieldKey, action, continuation));
    }

    /**
     * Runs onConsentRequired only when the state requires ownership, allows attaching assets and
     * is_loanable is not TRUE; a missing is_loanable entry counts as not loanable. Every other
     * combination runs onDefault. Either callback may be null and is then skipped.
     */
    public final void checkAttachAssetConsent(Function0 onConsentRequired, Function0 onDefault) {
        AssetStateModel state = selectedState;
        if (state != null ? Objects.equals(state.getRequiresOwnership(), Boolean.TRUE) : false) {
            AssetStateModel attachState = selectedState;
            if (attachState != null ? Objects.equals(attachState.isAttachAssetAllowed(), Boolean.TRUE) : false) {
                SDPBaseFormData loanable = getFormData("is_loanable");
                if (loanable != null ? !Objects.equals(loanable.getBoolean(), Boolean.TRUE) : true) {
                    if (onConsentRequired != null) {
                        onConsentRequired.invoke();
                    }
                    return;
                }
            }
        }
        if (onDefault != null) {
            onDefault.invoke();
        }
    }

    /**
     * Parses the department stored in the loaded details with the shared Gson. It gives null when
     * the details are missing, lack the key or hold a null element, and the result is the baseline
     * that buildUpdatePayload and onStateChanged use.
     */
    public final SDPItemWithSite getSavedDepartment() {
        HashMap details = this.assetDetails;
        SDPItemWithSite department = null;
        if (details != null && details.containsKey("department")) {
            JsonElement element = (JsonElement) this.assetDetails.get("department");
            if (element != null) {
                department = (SDPItemWithSite) GsonUtil.Companion.getGson().fromJson(element, new SDPItemWithSiteTypeToken().getType());
            }
        }
        return department;
    }

    /**
     * Same lookup for the used-by asset, but without its own element check, so a null element
     * depends on Gson returning null for a null tree.
     */
    public final ScannedAssetModel getSavedUsedByAsset() {
        HashMap details = this.assetDetails;
        if (details != null && details.containsKey("used_by_asset")) {
            JsonElement element = (JsonElement) this.assetDetails.get("used_by_asset");
            return (ScannedAssetModel) GsonUtil.Companion.getGson().fromJson(element, new ScannedAssetType().getType());
        }
        return null;
    }

    /**
     * Same lookup for the user, giving null for missing details, a missing key or a null element.
     */
    public final SDPUserItem getSavedUser() {
        HashMap details = this.assetDetails;
        SDPUserItem user = null;
        if (details != null && details.containsKey("user")) {
            JsonElement element = (JsonElement) this.assetDetails.get("user");
            if (element != null) {
                user = (SDPUserItem) GsonUtil.Companion.getGson().fromJson(element, new SDPUserItemTypeToken().getType());
            }
        }
        return user;
    }

    public final String getSelectedDepartmentId() {
        SDPItemWithSite department = selectedDepartment;
        return department != null ? department.getId() : null;
    }

    /**
     * Turns one form entry into a JSON-ready value, choosing by field type in this order: memory,
     * boolean, date with UDF content, attachment, single select, multi select, then an untyped
     * fallback. The three flags only steer how ItemUtils reduces item maps. A null result is put
     * into the payload as null.
     */
    public final Object getFieldPayload(Map.Entry entry, boolean isUdf, boolean isDateField, boolean isLegacyBuild) {
        FieldProperties properties = getFieldProperties((String) entry.getKey());
        Object payload = null;
        // A memory field becomes a value and unit map only when its value is non-blank. Example:
        // value 8 with unit GB gives value 8 and unit GB, while a blank value returns null and the
        // unit is not read.
        if (properties != null && properties.isMemory()) {
            SDPUDfItem udfDataItem = ((SDPBaseFormData) entry.getValue()).getUdfDataItem();
            String value;
            if (udfDataItem != null) {
                value = udfDataItem.getValue();
            } else {
                value = null;
            }
            if (value != null && !StringsKt.isBlank(value)) {
                LinkedHashMap memoryValue = new LinkedHashMap<>();
                SDPUDfItem valueItem = ((SDPBaseFormData) entry.getValue()).getUdfDataItem();
                memoryValue.put("value", valueItem != null ? valueItem.getValue() : null);
                SDPUDfItem unitItem = ((SDPBaseFormData) entry.getValue()).getUdfDataItem();
                if (unitItem != null) {
                    // payload briefly holds the unit before the map replaces it, so a missing item
                    // leaves the unit as null inside the map.
                    payload = unitItem.getUnit();
                }
                memoryValue.put("unit", payload);
                payload = memoryValue;
            }
        } else if (properties != null && properties.isBoolean()) {
            // Boolean fields send the stored Boolean as it is, so an unset flag is sent as null
            // rather than false.
            payload = ((SDPBaseFormData) entry.getValue()).getBoolean();
        } else if (isDateField && UDfItemUtils.hasContent(((SDPBaseFormData) entry.getValue()).getUdfDataItem())) {
            SDPUDfItem udfDataItem = ((SDPBaseFormData) entry.getValue()).getUdfDataItem();
            payload = ItemUtils.valueOrFirst(ItemUtils.toItemMap(udfDataItem), isUdf, true);
        } else if (properties != null && properties.isAttachment()) {
            payload = ItemUtils.valueOrFirstWithDefault(ItemUtils.toItemMap(((SDPBaseFormData) entry.getValue()).getAttachmentItem()), false, 6);
        } else if (properties != null && properties.isSelectableField()) {
            if (ProductUtils.isNotEmpty(((SDPBaseFormData) entry.getValue()).getSdpBaseItem())) {
                SDPBaseItem sdpBaseItem = ((SDPBaseFormData) entry.getValue()).getSdpBaseItem();
                payload = ItemUtils.valueOrFirstWithDefault(ItemUtils.toItemMap(sdpBaseItem), isLegacyBuild, 4);
            } else if (UDfItemUtils.hasContent(((SDPBaseFormData) entry.getValue()).getUdfDataItem())) {
                SDPUDfItem udfDataItem = ((SDPBaseFormData) entry.getValue()).getUdfDataItem();
                payload = ItemUtils.valueOrFirst(ItemUtils.toItemMap(udfDataItem), isUdf, isLegacyBuild);
            } else if (isUdf) {
                String string = ((SDPBaseFormData) entry.getValue()).getString();
                if (string != null && !StringsKt.isBlank(string)) {
                    payload = ((SDPBaseFormData) entry.getValue()).getString();
                }
            }
        } else {
            ArrayList list;
            // Multi-select fields become a list of item maps, skipping items that give no map. A
            // missing or empty list, or one with no usable maps, returns null rather than an empty
            // list.
            if (properties != null && properties.isMultipleSelectableField()) {
                Collection formListItem = ((SDPBaseFormData) entry.getValue()).getFormListItem();
                if (formListItem == null || formListItem.isEmpty()) {
                    return payload;
                }
                list = new ArrayList<>();
                Iterable items = ((SDPBaseFormData) entry.getValue()).getFormListItem();
                for (SDPBaseItem item : (Iterable<SDPBaseItem>) items) {
                    LinkedHashMap map = ItemUtils.toItemMap(item);
                    if (map != null) {
                        list.add(map);
                    }
                }
                if (list.isEmpty()) {
                    return payload;
                }
            } else {
                // Untyped fields try in turn a non-empty base item, UDF content and any non-null
                // string, even a blank one. With no form list, the stored Boolean or null is
                // returned; otherwise the list is mapped as for multi-select.
                if (ProductUtils.isNotEmpty(((SDPBaseFormData) entry.getValue()).getSdpBaseItem())) {
                    SDPBaseItem sdpBaseItem = ((SDPBaseFormData) entry.getValue()).getSdpBaseItem();
                    return ItemUtils.valueOrFirstWithDefault(ItemUtils.toItemMap(sdpBaseItem), isLegacyBuild, 4);
                }
                if (UDfItemUtils.hasContent(((SDPBaseFormData) entry.getValue()).getUdfDataItem())) {
                    SDPUDfItem udfDataItem = ((SDPBaseFormData) entry.getValue()).getUdfDataItem();
                    return ItemUtils.valueOrFirst(ItemUtils.toItemMap(udfDataItem), isLegacyBuild, isDateField);
                }
                if (((SDPBaseFormData) entry.getValue()).getString() != null) {
                    return ((SDPBaseFormData) entry.getValue()).getString();
                }
                Collection formListItem = ((SDPBaseFormData) entry.getValue()).getFormListItem();
                if (formListItem == null || formListItem.isEmpty()) {
                    if (UDfItemUtils.hasContent(((SDPBaseFormData) entry.getValue()).getUdfDataItem())) {
                        SDPUDfItem udfDataItem = ((SDPBaseFormData) entry.getValue()).getUdfDataItem();
                        return ItemUtils.valueOrFirst(ItemUtils.toItemMap(udfDataItem), isUdf, isDateField);
                    }
                    if (((SDPBaseFormData) entry.getValue()).getBoolean() != null) {
                        payload = ((SDPBaseFormData) entry.getValue()).getBoolean();
                    }
                    return payload;
                }
                list = new ArrayList<>();
                Iterable items = ((SDPBaseFormData) entry.getValue()).getFormListItem();
                for (SDPBaseItem item : (Iterable<SDPBaseItem>) items) {
                    LinkedHashMap map = ItemUtils.toItemMap(item);
                    if (map != null) {
                        list.add(map);
                    }
                }
                if (list.isEmpty()) {
                    return payload;
                }
            }
            payload = list;
        }
        return payload;
    }

    /**
     * Meta info comes from the registered field model. A key with no model gives null, which sends
     * getFieldPayload down its untyped path and setFieldValue down its no-properties path.
     */
    public final FieldProperties getFieldProperties(String fieldKey) {
        SDPBaseDetailsUIModel model = (SDPBaseDetailsUIModel) fieldModels.get(fieldKey);
        return model != null ? model.getFieldMetaInfo() : null;
    }

    public final String getProductTypeId() {
        String productTypeId;
        // Newer servers take the id from the product type object. Legacy servers read it from the
        // product_type form entry, which must exist and hold a base item, since neither is checked
        // for null.
        if (assetRepository.sharedPreference.getServerBuildNumber() >= 7700) {
            ProductTypeNetworkModel productType = getProductType();
            productTypeId = productType != null ? productType.getId() : null;
        } else {
            Object productTypeData = formValues.get("product_type");
            SDPBaseItem sdpBaseItem = ((SDPBaseFormData) productTypeData).getSdpBaseItem();
            productTypeId = sdpBaseItem.getId();
        }
        return productTypeId;
    }

    /**
     * Starts the assetState coroutine only when the state entry in formValues holds a base item
     * with a non-blank id; otherwise nothing happens. The state is read from formValues, not from
     * selectedState, and updateFields is passed through unchanged.
     */
    public final void loadStateDetails(boolean updateFields) {
        SDPBaseFormData data = (SDPBaseFormData) formValues.get("state");
        if (data != null) {
            SDPBaseItem sdpBaseItem = data.getSdpBaseItem();
            if (sdpBaseItem != null) {
                String id = sdpBaseItem.getId();
                if (id != null && !StringsKt.isBlank(id)) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (stateScope, continuation) -> AssetStateCoroutineKt.assetState(this, sdpBaseItem, updateFields, continuation));
                }
            }
        }
    }

    public final SDPBaseFormData getFormData(String key) {
        // For user, department and used_by_asset a new form data is built around an SDPItem with
        // the selection's id and name, so this never returns null for these keys; with nothing
        // selected, both id and name are null. Other keys return the stored entry, or null when
        // absent.
        boolean isUser = key.equals("user");
        SDPBaseFormData data = null;
        if (isUser) {
            SDPUserItem user = selectedUser;
            String id = user != null ? user.getId() : null;
            SDPUserItem namedUser = selectedUser;
            String name = namedUser != null ? namedUser.getName() : null;
            data = FormDataFactory.create(SDPBaseFormData.Companion, null, null, new SDPItem(id, name), null, null, null, null, 123);
        } else if (key.equals("department")) {
            SDPItemWithSite department = selectedDepartment;
            String id = department != null ? department.getId() : null;
            SDPItemWithSite namedDepartment = selectedDepartment;
            String name = namedDepartment != null ? namedDepartment.getName() : null;
            data = FormDataFactory.create(SDPBaseFormData.Companion, null, null, new SDPItem(id, name), null, null, null, null, 123);
        } else if (key.equals("used_by_asset")) {
            ScannedAssetModel usedByAsset = selectedUsedByAsset;
            String id = usedByAsset != null ? usedByAsset.getId() : null;
            ScannedAssetModel namedAsset = selectedUsedByAsset;
            String name = namedAsset != null ? namedAsset.getName() : null;
            data = FormDataFactory.create(SDPBaseFormData.Companion, null, null, new SDPItem(id, name), null, null, null, null, 123);
        } else {
            HashMap values = formValues;
            if (values.containsKey(key)) {
                data = (SDPBaseFormData) values.get(key);
            }
        }
        return data;
    }

    /**
     * True only when the saved details contain is_asset_association_possible and its element reads
     * as true. A missing key or a null element gives false.
     */
    public final boolean isAssetAssociationPossible() {
        Map details = this.assetDetails;
        boolean possible = false;
        if (details != null && details.containsKey("is_asset_association_possible")) {
            JsonElement element = (JsonElement) this.assetDetails.get("is_asset_association_possible");
            if (element != null && element.getAsBoolean()) {
                possible = true;
            }
        }
        return possible;
    }

    public final boolean isBulkEdit() {
        return !selectedAssetIds.isEmpty();
    }

    /**
     * Disables both loan dates and makes them optional. With clearValues each date is emptied
     * through setFieldValue, which for these keys ends in validateLoanDates whenever the stored
     * value actually changed.
     */
    public final void resetLoanFields(boolean clearValues) {
        emitFieldAction("loan_start", "disable_action");
        emitFieldAction("loan_end", "disable_action");
        emitFieldAction("loan_start", "non_mandate_action");
        emitFieldAction("loan_end", "non_mandate_action");
        if (clearValues) {
            FormDataFactory formDataCompanion = SDPBaseFormData.Companion;
            setFieldValue(FormDataFactory.create(formDataCompanion, null, null, null, null, null, null, null, 127), "loan_start");
            emitFieldAction("loan_start", "set_field_action");
            setFieldValue(FormDataFactory.create(formDataCompanion, null, null, null, null, null, null, null, 127), "loan_end");
            emitFieldAction("loan_end", "set_field_action");
        }
    }

    /**
     * Disables all three ownership fields, then lets updateOwnershipFieldStates reset their
     * mandatory flags for the current state. Clearing goes through setFieldValue one key at a
     * time, so a key whose selection was non-null runs its own cascade before the next key is
     * cleared.
     */
    public final void resetOwnershipFields(boolean clearValues) {
        emitFieldAction("user", "disable_action");
        emitFieldAction("department", "disable_action");
        emitFieldAction("used_by_asset", "disable_action");
        updateOwnershipFieldStates();
        if (clearValues) {
            FormDataFactory formDataCompanion = SDPBaseFormData.Companion;
            setFieldValue(FormDataFactory.create(formDataCompanion, null, null, null, null, null, null, null, 127), "user");
            setFieldValue(FormDataFactory.create(formDataCompanion, null, null, null, null, null, null, null, 127), "department");
            setFieldValue(FormDataFactory.create(formDataCompanion, null, null, null, null, null, null, null, 127), "used_by_asset");
            emitFieldAction("user", "set_field_action");
            emitFieldAction("department", "set_field_action");
            emitFieldAction("used_by_asset", "set_field_action");
        }
    }

    /**
     * Clears the mandatory flag on all three ownership fields without touching their enabled state
     * or their values.
     */
    public final void makeOwnershipFieldsOptional() {
        emitFieldAction("user", "non_mandate_action");
        emitFieldAction("department", "non_mandate_action");
        emitFieldAction("used_by_asset", "non_mandate_action");
    }

    /**
     * Copies the given site into the site field only when retain_user_site is TRUE. It goes
     * through setFieldValue, so a real change also runs the site handling there.
     */
    public final void applyRetainedSite(SDPItem site) {
        SDPBaseFormData data = getFormData("retain_user_site");
        if (data != null ? Objects.equals(data.getBoolean(), Boolean.TRUE) : false) {
            setFieldValue(FormDataFactory.create(SDPBaseFormData.Companion, null, null, site, null, null, null, null, 123), "site");
        }
    }

    public final void updateOwnershipFieldStates() {
        // Sets the enabled and mandatory flags of the ownership fields from the state and the
        // current selections. A loanable asset in a loanable ownership state needs only a user, a
        // mandate-ownership state requires something to be filled, and any other state makes all
        // three optional.
        AssetStateModel state = selectedState;
        if (state != null ? Objects.equals(state.getRequiresOwnership(), Boolean.TRUE) : false) {
            SDPBaseFormData loanable = getFormData("is_loanable");
            if (loanable != null ? Objects.equals(loanable.getBoolean(), Boolean.TRUE) : false) {
                AssetStateModel loanState = selectedState;
                // Loan case: the user becomes the only enabled and mandatory field. The used-by
                // asset is always cleared, and the department only when no user is chosen.
                if (loanState != null ? Objects.equals(loanState.isLoanableState(), Boolean.TRUE) : false) {
                    emitFieldAction("user", "enable_action");
                    emitFieldAction("user", "mandate_action");
                    emitFieldAction("department", "disable_action");
                    emitFieldAction("department", "non_mandate_action");
                    emitFieldAction("used_by_asset", "disable_action");
                    emitFieldAction("used_by_asset", "non_mandate_action");
                    if (ProductUtils.isEmptyItem(selectedUser)) {
                        selectedDepartment = null;
                        emitFieldAction("department", "set_field_action");
                    }
                    selectedUsedByAsset = null;
                    emitFieldAction("used_by_asset", "set_field_action");
                    return;
                }
            }
            emitFieldAction("department", "enable_action");
            emitFieldAction("used_by_asset", "enable_action");
            AssetStateModel ownershipState = selectedState;
            // Under mandatory ownership the flags follow what is filled. With nothing chosen, user
            // and department become mandatory and the consent check may run. Both chosen makes
            // those two mandatory, and only one chosen makes just that one mandatory. Example:
            // department set and user blank makes department mandatory and the other two optional.
            if (ownershipState != null ? Objects.equals(ownershipState.getMandateOwnership(), Boolean.TRUE) : false) {
                SDPUserItem user = selectedUser;
                String userId;
                if (user != null) {
                    userId = user.getId();
                } else {
                    userId = null;
                }
                if ((userId != null && !StringsKt.isBlank(userId) ? 0 : 1) != 0) {
                    String departmentId = getSelectedDepartmentId();
                    if ((departmentId != null && !StringsKt.isBlank(departmentId) ? 0 : 1) != 0) {
                        ScannedAssetModel usedByAsset = selectedUsedByAsset;
                        String usedByAssetId;
                        if (usedByAsset != null) {
                            usedByAssetId = usedByAsset.getId();
                        } else {
                            usedByAssetId = null;
                        }
                        if ((usedByAssetId != null && !StringsKt.isBlank(usedByAssetId) ? 0 : 1) != 0) {
                            emitFieldAction("user", "mandate_action");
                            emitFieldAction("department", "mandate_action");
                            // The default callback is null, so when no consent is needed nothing
                            // more happens after the flags are set.
                            checkAttachAssetConsent(new EditAssetActions(this, 2), null);
                            return;
                        }
                    }
                }
                String currentDepartmentId = getSelectedDepartmentId();
                if ((currentDepartmentId != null && !StringsKt.isBlank(currentDepartmentId) ? 0 : 1) == 0) {
                    SDPUserItem currentUser = selectedUser;
                    String currentUserId;
                    if (currentUser != null) {
                        currentUserId = currentUser.getId();
                    } else {
                        currentUserId = null;
                    }
                    if ((currentUserId != null && !StringsKt.isBlank(currentUserId) ? 0 : 1) == 0) {
                        emitFieldAction("department", "mandate_action");
                        emitFieldAction("user", "mandate_action");
                        emitFieldAction("used_by_asset", "non_mandate_action");
                        return;
                    }
                }
                String latestDepartmentId = getSelectedDepartmentId();
                if ((latestDepartmentId != null && !StringsKt.isBlank(latestDepartmentId) ? 0 : 1) == 0) {
                    emitFieldAction("department", "mandate_action");
                    emitFieldAction("user", "non_mandate_action");
                    emitFieldAction("used_by_asset", "non_mandate_action");
                } else {
                    SDPUserItem userItem = selectedUser;
                    String userItemId;
                    if (userItem != null) {
                        userItemId = userItem.getId();
                    } else {
                        userItemId = null;
                    }
                    if ((userItemId != null && !StringsKt.isBlank(userItemId) ? 0 : 1) == 0) {
                        emitFieldAction("user", "mandate_action");
                        emitFieldAction("department", "non_mandate_action");
                        emitFieldAction("used_by_asset", "non_mandate_action");
                    } else {
                        ScannedAssetModel assetModel = selectedUsedByAsset;
                        String assetId;
                        if (assetModel != null) {
                            assetId = assetModel.getId();
                        } else {
                            assetId = null;
                        }
                        // With only a used-by asset chosen, no mandatory flag changes here; the
                        // only step left is the consent check with its own callback.
                        if ((assetId == null || StringsKt.isBlank(assetId) ? 1 : 0) == 0) {
                            checkAttachAssetConsent(new EditAssetActions(this, 3), null);
                        }
                    }
                }
            } else {
                makeOwnershipFieldsOptional();
            }
        } else {
            makeOwnershipFieldsOptional();
        }
    }

    /**
     * Sets the site field's editability from retain_user_site and the ownership selections. With
     * retain off, an ownership state restores the saved site through setFieldValue, and the field
     * is always refreshed and left editable.
     */
    public final void updateSiteField(boolean autofill) {
        HashMap values = formValues;
        boolean containsKey = values.containsKey("retain_user_site");
        SDPBaseFormData data;
        boolean retainUserSite;
        if (containsKey && (data = (SDPBaseFormData) values.get("retain_user_site")) != null) {
            retainUserSite = Objects.equals(data.getBoolean(), Boolean.TRUE);
        } else {
            retainUserSite = false;
        }
        if (retainUserSite) {
            AssetStateModel state = selectedState;
            // With retain on and an ownership state, the site is locked under mandatory ownership
            // or whenever any owner is chosen. It stays editable only when all three owners are
            // empty.
            if (state != null ? Objects.equals(state.getRequiresOwnership(), Boolean.TRUE) : false) {
                AssetStateModel mandateState = selectedState;
                if (mandateState != null ? Objects.equals(mandateState.getMandateOwnership(), Boolean.TRUE) : false) {
                    emitFieldAction("site", "disable_action");
                } else if (!ProductUtils.isNotEmpty(selectedUser) && !ProductUtils.isNotEmpty(selectedDepartment)
                        && !ProductUtils.isNotEmpty(selectedUsedByAsset)) {
                    emitFieldAction("site", "enable_action");
                } else {
                    emitFieldAction("site", "disable_action");
                }
                // Autofill takes the site from the department first, then the used-by asset, then
                // the user; autofillSite may ask for consent instead of writing.
                if (autofill) {
                    boolean hasDepartment = ProductUtils.isNotEmpty(selectedDepartment);
                    if (hasDepartment) {
                        SDPItemWithSite department = selectedDepartment;
                        autofillSite(department != null ? department.getSite() : null);
                    } else if (ProductUtils.isNotEmpty(selectedUsedByAsset)) {
                        ScannedAssetModel usedByAsset = selectedUsedByAsset;
                        autofillSite(usedByAsset != null ? usedByAsset.getSite() : null);
                    } else if (ProductUtils.isNotEmpty(selectedUser)) {
                        SDPUserItem user = selectedUser;
                        autofillSite(user != null ? user.getSite() : null);
                    }
                }
            } else {
                emitFieldAction("site", "enable_action");
            }
        } else {
            AssetStateModel state = selectedState;
            if (state != null ? Objects.equals(state.getRequiresOwnership(), Boolean.TRUE) : false) {
                setFieldValue(getSdpItem("site"), "site");
            }
            emitFieldAction("site", "set_field_action");
            emitFieldAction("site", "enable_action");
        }
    }

    /**
     * Applies the selected state to the form. On build 7700 or later, an In Repair state without
     * required ownership restores the saved owners and site, while other states toggle the
     * ownership, loan and site fields. Legacy servers instead show or hide the ownership fields.
     * Both paths end by syncing the state history comments field.
     */
    public final void onStateChanged(boolean clearValues, boolean resetRetainSite) {
        int buildNumber = assetRepository.sharedPreference.getServerBuildNumber();
        boolean flag = true;
        boolean retainSite = false;
        stateFields: {
            if (buildNumber >= 7700) {
                AssetStateModel state = selectedState;
                // The state is matched by its exact name In Repair. A null requiresOwnership also
                // takes this branch, because only TRUE is excluded.
                if (Objects.equals(state != null ? state.getName() : null, "In Repair")) {
                    AssetStateModel repairState = selectedState;
                    if (repairState != null ? !Objects.equals(repairState.getRequiresOwnership(), Boolean.TRUE) : true) {
                        // The owners are cleared, when clearValues is set, and then refilled from
                        // the saved details, so a repair state ends up with the existing owners
                        // rather than the edited ones.
                        resetOwnershipFields(clearValues);
                        makeOwnershipFieldsOptional();
                        updateLoanableFields(clearValues);
                        selectedUser = getSavedUser();
                        emitFieldAction("user", "set_field_action");
                        selectedDepartment = getSavedDepartment();
                        emitFieldAction("department", "set_field_action");
                        selectedUsedByAsset = getSavedUsedByAsset();
                        emitFieldAction("used_by_asset", "set_field_action");
                        // With neither a department nor a used-by asset, the saved site is
                        // restored and left editable. Otherwise, when retain_user_site is not
                        // TRUE, the site follows the department, else the used-by asset, and stays
                        // editable; with retain on, the saved site is restored and locked.
                        if (!ProductUtils.isNotEmpty(selectedDepartment) && !ProductUtils.isNotEmpty(selectedUsedByAsset)) {
                            setFieldValue(FormDataFactory.create(SDPBaseFormData.Companion, null, null, getSdpItem("site"), null, null, null, null, 123),
                                    "site");
                            emitFieldAction("site", "enable_action");
                        } else {
                            SDPBaseFormData retainData = getFormData("retain_user_site");
                            if (retainData != null ? !Objects.equals(retainData.getBoolean(), Boolean.TRUE) : true) {
                                SDPItem site;
                                if (ProductUtils.isNotEmpty(selectedDepartment)) {
                                    SDPItemWithSite department = selectedDepartment;
                                    if (department != null) {
                                        site = department.getSite();
                                    } else {
                                        site = null;
                                    }
                                } else if (ProductUtils.isNotEmpty(selectedUsedByAsset)) {
                                    ScannedAssetModel usedByAsset = selectedUsedByAsset;
                                    if (usedByAsset != null) {
                                        site = usedByAsset.getSite();
                                    } else {
                                        site = null;
                                    }
                                } else {
                                    site = null;
                                }
                                setFieldValue(FormDataFactory.create(SDPBaseFormData.Companion, null, null, site, null, null, null, null, 123),
                                        "site");
                                emitFieldAction("site", "enable_action");
                            } else {
                                setFieldValue(FormDataFactory.create(SDPBaseFormData.Companion, null, null, getSdpItem("site"), null, null, null, null, 123),
                                        "site");
                                emitFieldAction("site", "disable_action");
                            }
                        }
                        // retain_user_site is reset to the saved flag by writing formValues
                        // directly. Going through setFieldValue would call onStateChanged again
                        // from inside itself.
                        if (resetRetainSite) {
                            HashMap values = formValues;
                            FormDataFactory formDataCompanion = SDPBaseFormData.Companion;
                            HashMap details = this.assetDetails;
                            if (details != null && details.containsKey("retain_user_site")) {
                                try {
                                    JsonElement element = (JsonElement) this.assetDetails.get("retain_user_site");
                                    if (element == null || !element.getAsBoolean()) {
                                        // retainSite becomes true only when the saved key is
                                        // present, non-null and element.getAsBoolean() holds. A missing key
                                        // leaves it false.
                                        flag = false;
                                    }
                                    retainSite = flag;
                                } catch (Exception e) {
                                    // An unreadable value leaves the option off
                                }
                            }
                            values.put("retain_user_site", FormDataFactory.create(formDataCompanion, null, null, null, retainSite, null, null, null, 119));
                            emitFieldAction("retain_user_site", "set_field_action");
                        }
                        break stateFields;
                    }
                }
                AssetStateModel ownershipState = selectedState;
                if (ownershipState != null ? Objects.equals(ownershipState.getRequiresOwnership(), Boolean.TRUE) : false) {
                    emitFieldAction("user", "enable_action");
                    emitFieldAction("department", "enable_action");
                    // For ownership states both owner fields are enabled first. The consent check
                    // then picks one of two callbacks before the mandatory flags are recomputed.
                    checkAttachAssetConsent(new EditAssetActions(this, 0), new EditAssetActions(this, 1));
                    updateOwnershipFieldStates();
                } else {
                    resetOwnershipFields(clearValues);
                }
                // updateLoanableFields recomputes the ownership flags again before it sets the
                // loan controls, so the flags end consistent with the loan state.
                updateLoanableFields(clearValues);
                // flag is still true on this path, so autofill runs exactly when clearValues or
                // resetRetainSite is set. Example: both false gives updateSiteField(false), and
                // either one true gives updateSiteField(true).
                updateSiteField(!clearValues && !resetRetainSite ? false : flag);
            } else {
                AssetStateModel state = selectedState;
                // Legacy ownership states show associated_to. A saved type whose name is
                // Component, compared without regard to case, hides it again and, when association
                // is possible, shows only used_by_asset.
                if (state != null ? Objects.equals(state.getRequiresOwnership(), Boolean.TRUE) : false) {
                    emitFieldAction("associated_to", "show_action");
                    Map details = this.assetDetails;
                    int isComponent;
                    if (details != null && details.containsKey("type")) {
                        JsonElement element = (JsonElement) this.assetDetails.get("type");
                        if (element != null) {
                            SDPItem type = ProductUtils.toSdpItem(element);
                            if (type != null) {
                                String name = type.getName();
                                if (name != null && name.equalsIgnoreCase("Component")) {
                                    isComponent = 1;
                                } else {
                                    isComponent = 0;
                                }
                            } else {
                                isComponent = 0;
                            }
                        } else {
                            isComponent = 0;
                        }
                    } else {
                        isComponent = 0;
                    }
                    if (isComponent != 0) {
                        emitFieldAction("associated_to", "hide_action");
                        if (isAssetAssociationPossible()) {
                            emitFieldAction("used_by_asset", "show_action");
                            emitFieldAction("user", "hide_action");
                            emitFieldAction("department", "hide_action");
                            emitFieldAction("associated_to_asset", "set_field_action");
                        }
                        // isAssociatedToAsset mirrors whether association is possible.
                        // buildUpdatePayload uses it to choose between sending user and department
                        // or sending used_by_asset.
                        isAssociatedToAsset = isAssetAssociationPossible();
                    } else {
                        SDPBaseFormData usedByData = getFormData("used_by_asset");
                        // getFormData always builds data for used_by_asset, so this test rests on
                        // isEmpty alone and follows whether an asset is selected.
                        int usedByEmpty = usedByData != null && usedByData.isEmpty() ? 1 : 0;
                        if (isAssetAssociationPossible()) {
                            emitFieldAction("associated_to", "show_action");
                        } else {
                            emitFieldAction("associated_to", "hide_action");
                        }
                        // Association wins only when it is possible and a used-by asset is filled.
                        // Otherwise user and department are shown and flag drops to false, which
                        // is then stored in isAssociatedToAsset.
                        if (isAssetAssociationPossible() && usedByEmpty == 0) {
                            emitFieldAction("used_by_asset", "show_action");
                            emitFieldAction("user", "hide_action");
                            emitFieldAction("department", "hide_action");
                            emitFieldAction("associated_to_asset", "set_field_action");
                        } else {
                            emitFieldAction("user", "show_action");
                            emitFieldAction("department", "show_action");
                            emitFieldAction("used_by_asset", "hide_action");
                            emitFieldAction("assign_user_or_department", "set_field_action");
                            flag = false;
                        }
                        isAssociatedToAsset = flag;
                    }
                } else {
                    // States without required ownership hide every ownership control on legacy
                    // servers.
                    emitFieldAction("user", "hide_action");
                    emitFieldAction("department", "hide_action");
                    emitFieldAction("associated_to", "hide_action");
                    emitFieldAction("used_by_asset", "hide_action");
                }
            }
        }
        HashMap details = this.assetDetails;
        JsonElement stateElement;
        SDPItem savedState;
        String savedStateId;
        // The saved state id is compared with the selection. If they match, the history comments
        // are emptied and disabled; if they differ, the field is enabled. Example: saved state 2
        // with 2 selected clears the comments, and 3 selected enables them.
        if (details != null && (stateElement = (JsonElement) details.get("state")) != null && (savedState = ProductUtils.toSdpItem(stateElement)) != null) {
            savedStateId = savedState.getId();
        } else {
            savedStateId = null;
        }
        AssetStateModel currentState = selectedState;
        if (Objects.equals(savedStateId, currentState != null ? currentState.getId() : null)) {
            setFieldValue(FormDataFactory.create(SDPBaseFormData.Companion, null, null, null, null, null, null, null, 127), "state_history_comments");
            emitFieldAction("state_history_comments", "disable_action");
        } else {
            emitFieldAction("state_history_comments", "enable_action");
        }
    }

    /**
     * Recomputes the ownership flags first, then the loan controls. The loan dates become enabled
     * and mandatory only with a user chosen, is_loanable TRUE and a loanable ownership state; any
     * other mix resets them, and clearValues decides whether they are also emptied.
     */
    public final void updateLoanableFields(boolean clearValues) {
        updateOwnershipFieldStates();
        AssetStateModel state = selectedState;
        // With no state selected the disabling branch is skipped, so is_loanable is enabled.
        if (state != null) {
            Boolean loanableState = state.isLoanableState();
            Boolean trueValue = Boolean.TRUE;
            // A state that is neither loanable nor requires ownership disables is_loanable and
            // makes it optional, and also resets the loan dates.
            if (!Objects.equals(loanableState, trueValue)) {
                AssetStateModel ownershipState = selectedState;
                if (ownershipState != null ? !Objects.equals(ownershipState.getRequiresOwnership(), trueValue) : true) {
                    emitFieldAction("is_loanable", "disable_action");
                    emitFieldAction("is_loanable", "non_mandate_action");
                    if (clearValues) {
                        // Written straight into formValues, so the is_loanable cascade, which
                        // calls this method again, does not run.
                        formValues.put("is_loanable",
                                FormDataFactory.create(SDPBaseFormData.Companion, null, null, null, Boolean.FALSE, null, null, null, 119));
                        emitFieldAction("is_loanable", "set_field_action");
                    }
                    resetLoanFields(clearValues);
                    return;
                }
            }
        }
        emitFieldAction("is_loanable", "enable_action");
        SDPUserItem user = selectedUser;
        String userId;
        if (user != null) {
            userId = user.getId();
        } else {
            userId = null;
        }
        if ((userId != null && !StringsKt.isBlank(userId) ? 0 : 1) == 0) {
            SDPBaseFormData loanable = getFormData("is_loanable");
            if (loanable != null ? Objects.equals(loanable.getBoolean(), Boolean.TRUE) : false) {
                AssetStateModel loanState = selectedState;
                if (loanState != null ? Objects.equals(loanState.isLoanableState(), Boolean.TRUE) : false) {
                    AssetStateModel ownershipState = selectedState;
                    if (ownershipState != null ? Objects.equals(ownershipState.getRequiresOwnership(), Boolean.TRUE) : false) {
                        emitFieldAction("loan_start", "enable_action");
                        emitFieldAction("loan_end", "enable_action");
                        emitFieldAction("loan_start", "mandate_action");
                        emitFieldAction("loan_end", "mandate_action");
                        return;
                    }
                }
            }
        }
        resetLoanFields(clearValues);
    }

    /**
     * Central setter: stores the value under key, works out whether it changed, and only on a
     * change runs that key's cascade. The labelled blocks send every path to one of two exits,
     * valueChanged setting isChanged to 1 and valueUnchanged to 0. A few paths set isChanged
     * themselves and jump straight to resolved.
     */
    public final void setFieldValue(Object value, String key) {
        Object selectedValue = value;
        int hashCode = key.hashCode();
        HashMap values = formValues;
        int isChanged;
        resolved: {
            valueUnchanged: {
                valueChanged: {
                    // Each hash comparison is confirmed with an equals check on the key, so a key
                    // that merely shares a hash falls through to the generic handling. The three
                    // ownership keys are written to their selection fields, never to formValues.
                    if (hashCode != 3599307) {
                        if (hashCode != 330147658) {
                            if (hashCode == 848184146 && key.equals("department")) {
                                if (value instanceof SDPItemWithSite) {
                                    if (!Objects.equals(selectedDepartment, value)) {
                                        selectedDepartment = (SDPItemWithSite) value;
                                        break valueChanged;
                                    }
                                    break valueUnchanged;
                                }
                                // Any value that is not an SDPItemWithSite, such as empty form
                                // data or null, clears the department. It counts as a change only
                                // when something was selected before.
                                if (selectedDepartment != null) {
                                    selectedDepartment = null;
                                    break valueChanged;
                                }
                                break valueUnchanged;
                            }
                        } else if (key.equals("used_by_asset")) {
                            // used_by_asset accepts an SDPItemWithSite, copied into a new
                            // ScannedAssetModel with its id, name and site; a ScannedAssetModel as
                            // it is; or any other SDPBaseItem with id and name only. Any other
                            // value clears the selection.
                            if (value instanceof SDPItemWithSite) {
                                if (!Objects.equals(selectedUsedByAsset, value)) {
                                    SDPItemWithSite asset = (SDPItemWithSite) value;
                                    String id = asset.getId();
                                    String name = asset.getName();
                                    SDPItem site = asset.getSite();
                                    selectedUsedByAsset = new ScannedAssetModel(null, null, null, null, null, null, site, null, null,
                                            null, name, id, 959, null);
                                    break valueChanged;
                                }
                                break valueUnchanged;
                            }
                            if (value instanceof ScannedAssetModel) {
                                if (!Objects.equals(selectedUsedByAsset, value)) {
                                    selectedUsedByAsset = (ScannedAssetModel) value;
                                    break valueChanged;
                                }
                                break valueUnchanged;
                            }
                            if (value instanceof SDPBaseItem) {
                                if (!Objects.equals(selectedUsedByAsset, value)) {
                                    SDPBaseItem item = (SDPBaseItem) value;
                                    String id = item.getId();
                                    String name = item.getName();
                                    selectedUsedByAsset = new ScannedAssetModel(null, null, null, null, null, null, null, null, null,
                                            null, name, id, 1023, null);
                                    break valueChanged;
                                }
                                break valueUnchanged;
                            }
                            if (selectedUsedByAsset != null) {
                                selectedUsedByAsset = null;
                                break valueChanged;
                            }
                            break valueUnchanged;
                        }
                    } else if (key.equals("user")) {
                        if (value instanceof SDPUserItem) {
                            if (!Objects.equals(selectedUser, value)) {
                                selectedUser = (SDPUserItem) value;
                                break valueChanged;
                            }
                            break valueUnchanged;
                        }
                        if (selectedUser != null) {
                            selectedUser = null;
                            break valueChanged;
                        }
                        break valueUnchanged;
                    }
                    // For the remaining keys the value's type decides the write. Whole form data
                    // is copied field by field into a new FormFieldData, while single items, UDF
                    // items and strings are stored through ItemUtils.putUdfItem. Each branch first
                    // compares with the stored value and leaves unchanged on a match.
                    if (value instanceof SDPBaseFormData) {
                        if (Objects.equals(values.get(key), value)) {
                            break valueUnchanged;
                        }
                        SDPBaseFormData data = (SDPBaseFormData) value;
                        SDPBaseItem baseItem = data != null ? data.getSdpBaseItem() : null;
                        SDPUDfItem udfItem = data != null ? data.getUdfDataItem() : null;
                        String string = data != null ? data.getString() : null;
                        Boolean booleanValue = data != null ? data.getBoolean() : null;
                        ArrayList formList = data != null ? data.getFormListItem() : null;
                        ArrayList udfList = data != null ? data.getUdfListItem() : null;
                        AttachmentModel attachment = data != null ? data.getAttachmentItem() : null;
                        values.put(key, new FormFieldData(udfItem, string, baseItem, booleanValue, formList, udfList, attachment));
                    } else if (value instanceof SDPUserItem) {
                        SDPBaseFormData data = (SDPBaseFormData) values.get(key);
                        if (Objects.equals(data != null ? data.getSdpBaseItem() : null, value)) {
                            break valueUnchanged;
                        }
                        ItemUtils.putUdfItem(this, key, null, null, (SDPBaseItem) value, null, null, 246);
                    } else if (value instanceof SDPBaseItem) {
                        SDPBaseFormData data = (SDPBaseFormData) values.get(key);
                        if (Objects.equals(data != null ? data.getSdpBaseItem() : null, value)) {
                            break valueUnchanged;
                        }
                        ItemUtils.putUdfItem(this, key, null, null, (SDPBaseItem) value, null, null, 246);
                    } else if (value instanceof SDPUDfItem) {
                        SDPBaseFormData data = (SDPBaseFormData) values.get(key);
                        if (Objects.equals(data != null ? data.getUdfDataItem() : null, value)) {
                            break valueUnchanged;
                        }
                        ItemUtils.putUdfItem(this, key, (SDPUDfItem) value, null, null, null, null, 252);
                    } else if (value instanceof String) {
                        SDPBaseFormData data = (SDPBaseFormData) values.get(key);
                        if (Objects.equals(data != null ? data.getString() : null, value)) {
                            break valueUnchanged;
                        }
                        ItemUtils.putUdfItem(this, key, null, (String) value, null, null, null, 250);
                    } else if (value instanceof ArrayList) {
                        // An empty list clears the entry and counts as a change only when the old
                        // entry was non-empty. With no field properties, only the first element is
                        // stored, as a UDF or base item.
                        ArrayList list = (ArrayList) value;
                        if (list.isEmpty()) {
                            if (values.get(key) != null) {
                                Object current = values.get(key);
                                if (((SDPBaseFormData) current).isNotEmpty()) {
                                    isChanged = 1;
                                } else {
                                    isChanged = 0;
                                }
                            } else {
                                isChanged = 0;
                            }
                            ItemUtils.putUdfItem(this, key, null, null, null, null, null, 254);
                            break resolved;
                        }
                        FieldProperties properties = getFieldProperties(key);
                        if (properties == null) {
                            Object first = list.get(0);
                            if (first instanceof SDPUDfItem) {
                                ItemUtils.putUdfItem(this, key, (SDPUDfItem) first, null, null, null, null, 252);
                                break valueUnchanged;
                            }
                            if (first instanceof SDPBaseItem) {
                                ItemUtils.putUdfItem(this, key, null, null, (SDPBaseItem) first, null, null, 246);
                                break valueUnchanged;
                            }
                            if (values.get(key) != null) {
                                Object current = values.get(key);
                                if (((SDPBaseFormData) current).isNotEmpty()) {
                                    isChanged = 1;
                                } else {
                                    isChanged = 0;
                                }
                            } else {
                                isChanged = 0;
                            }
                            ItemUtils.putUdfItem(this, key, null, null, null, null, null, 254);
                            break resolved;
                        }
                        // value is a list at this point, so its first element becomes the
                        // candidate. A first element that is neither a base nor a UDF item makes
                        // selectedValue null, and the entry is cleared.
                        if (properties.isSelectableField()) {
                            if (!(value instanceof SDPBaseItem) && !(value instanceof SDPUDfItem)) {
                                if (value instanceof List && !((Collection) value).isEmpty()) {
                                    selectedValue = ((List) value).get(0);
                                    if (!(selectedValue instanceof SDPBaseItem) && !(selectedValue instanceof SDPUDfItem)) {
                                        selectedValue = null;
                                    }
                                } else {
                                    selectedValue = null;
                                }
                            }
                            if (selectedValue instanceof SDPBaseItem) {
                                if (Objects.equals(selectedValue, values.get(key))) {
                                    break valueUnchanged;
                                }
                                ItemUtils.putUdfItem(this, key, null, null, (SDPBaseItem) selectedValue, null, null, 246);
                            } else {
                                if (!(selectedValue instanceof SDPUDfItem)) {
                                    if (values.get(key) != null) {
                                        Object current = values.get(key);
                                        if (((SDPBaseFormData) current).isNotEmpty()) {
                                            isChanged = 1;
                                        } else {
                                            isChanged = 0;
                                        }
                                    } else {
                                        isChanged = 0;
                                    }
                                    ItemUtils.putUdfItem(this, key, null, null, null, null, null, 254);
                                    break resolved;
                                }
                                if (Objects.equals(selectedValue, values.get(key))) {
                                    break valueUnchanged;
                                }
                                ItemUtils.putUdfItem(this, key, (SDPUDfItem) selectedValue, null, null, null, null, 252);
                            }
                        } else {
                            // Fields that are neither single nor multi select have their entry
                            // cleared when given a list.
                            if (!properties.isMultipleSelectableField()) {
                                if (values.get(key) != null) {
                                    Object current = values.get(key);
                                    if (((SDPBaseFormData) current).isNotEmpty()) {
                                        isChanged = 1;
                                    } else {
                                        isChanged = 0;
                                    }
                                } else {
                                    isChanged = 0;
                                }
                                ItemUtils.putUdfItem(this, key, null, null, null, null, null, 254);
                                break resolved;
                            }
                            if (((Collection) value).isEmpty()) {
                                if (values.get(key) != null) {
                                    Object current = values.get(key);
                                    if (((SDPBaseFormData) current).isNotEmpty()) {
                                        isChanged = 1;
                                    } else {
                                        isChanged = 0;
                                    }
                                } else {
                                    isChanged = 0;
                                }
                                ItemUtils.putUdfItem(this, key, null, null, null, null, null, 254);
                                break resolved;
                            }
                            // Multi-select fields keep every item of the same kind as the first
                            // element and drop the rest. Example: a base item A, a base item B and
                            // a UDF item X store A and B.
                            if (list.get(0) instanceof SDPBaseItem) {
                                ArrayList baseItems = new ArrayList<>();
                                for (Object item : (Iterable) value) {
                                    if (item instanceof SDPBaseItem) {
                                        baseItems.add(item);
                                    }
                                }
                                ItemUtils.putUdfItem(this, key, null, null, null, baseItems, null, 222);
                            } else {
                                if (!(list.get(0) instanceof SDPUDfItem)) {
                                    break valueUnchanged;
                                }
                                ArrayList udfItems = new ArrayList<>();
                                for (Object item : (Iterable) value) {
                                    if (item instanceof SDPUDfItem) {
                                        udfItems.add(item);
                                    }
                                }
                                ItemUtils.putUdfItem(this, key, null, null, null, null, udfItems, 190);
                            }
                        }
                    } else {
                        // Any other value, null included, clears a non-empty entry and counts as a
                        // change. An absent or already empty entry is left alone.
                        if (values.get(key) == null) {
                            break valueUnchanged;
                        }
                        Object current = values.get(key);
                        if (!((SDPBaseFormData) current).isNotEmpty()) {
                            break valueUnchanged;
                        }
                        ItemUtils.putUdfItem(this, key, null, null, null, null, null, 254);
                    }
                }
                isChanged = 1;
                break resolved;
            }
            isChanged = 0;
        }
        if (isChanged != 0) {
            switch (key) {
                case "site":
                    // On legacy servers an empty site is replaced by a placeholder item with id -1
                    // and the no-site label. It is written into formValues directly, so the site
                    // cascade does not run a second time.
                    if (assetRepository.sharedPreference.getServerBuildNumber() < 7700) {
                        SDPBaseFormData data = getFormData("site");
                        if (data != null && (data.isEmpty() || ProductUtils.isEmptyItem(data.getSdpBaseItem()))) {
                            FormDataFactory formDataCompanion = SDPBaseFormData.Companion;
                            SdpUtil utils = this.sdpUtils;
                            String noSiteLabel = utils.getContext().getString(2131887069);
                            values.put("site", FormDataFactory.create(formDataCompanion, null, null, new SDPItem("-1", noSiteLabel), null, null, null, null, 123));
                        }
                    }
                    emitFieldAction("site", "set_field_action");
                    return;
                case "user":
                    // A user change resets used_by_asset, then copies the user's department when
                    // its id is non-blank and differs from the current one. That runs the
                    // department cascade, which keeps the user because the ids match. A null user
                    // also enters this block, but its department id is null, so nothing is copied.
                    updateOwnershipFieldStates();
                    setFieldValue(FormDataFactory.create(SDPBaseFormData.Companion, null, null, null, null, null, null, null, 127), "used_by_asset");
                    emitFieldAction("used_by_asset", "set_field_action");
                    if (value == null ? true : value instanceof SDPUserItem) {
                        SDPUserItem user = (SDPUserItem) value;
                        SDPItemWithSite department;
                        String departmentId;
                        if (user != null && (department = user.getDepartment()) != null) {
                            departmentId = department.getId();
                        } else {
                            departmentId = null;
                        }
                        if ((departmentId != null && !StringsKt.isBlank(departmentId) ? 0 : 1) == 0) {
                            SDPItemWithSite userDepartment = user.getDepartment();
                            String userDepartmentId = userDepartment != null ? userDepartment.getId() : null;
                            SDPItemWithSite currentDepartment = selectedDepartment;
                            if (!Objects.equals(userDepartmentId, currentDepartment != null ? currentDepartment.getId() : null)) {
                                setFieldValue(user.getDepartment(), "department");
                            }
                        }
                    }
                    selectedUsedByAsset = null;
                    emitFieldAction("used_by_asset", "set_field_action");
                    // Loan flags are recomputed with clearing on, so changing the user can empty
                    // the loan dates.
                    updateLoanableFields(true);
                    updateSiteField(false);
                    return;
                case "state":
                    // A state change shows the history comments field and reloads the state's
                    // rules through loadStateDetails, which reads the state from formValues.
                    emitFieldAction("state_history_comments", "show_action");
                    loadStateDetails(true);
                    return;
                case "used_by_asset":
                    // An asset's user and department are written straight to the selection fields.
                    // Going through setFieldValue would run their cascades, which clear
                    // used_by_asset again.
                    updateOwnershipFieldStates();
                    if (value instanceof ScannedAssetModel) {
                        ScannedAssetModel asset = (ScannedAssetModel) value;
                        if (ProductUtils.isNotEmpty(asset.getUser())) {
                            SDPUserItem assetUser;
                            SDPUserItem namedUser;
                            selectedUser = new SDPUserItem((assetUser = asset.getUser()) != null ? assetUser.getId() : null,
                                    (namedUser = asset.getUser()) != null ? namedUser.getName() : null, false, null, null,
                                    false, null, null, null, null, null, null);
                            emitFieldAction("user", "set_field_action");
                        }
                        if (ProductUtils.isNotEmpty(asset.getDepartment())) {
                            SDPItemWithSite assetDepartment;
                            SDPItemWithSite namedDepartment;
                            selectedDepartment = new SDPItemWithSite((assetDepartment = asset.getDepartment()) != null ? assetDepartment.getId()
                                    : null,
                                    (namedDepartment = asset.getDepartment()) != null ? namedDepartment.getName() : null,
                                    asset.getSite());
                            emitFieldAction("department", "set_field_action");
                        }
                        applyRetainedSite(asset.getSite());
                    } else if (value != null ? value instanceof SDPItemWithSite : true) {
                        SDPItemWithSite asset = (SDPItemWithSite) value;
                        applyRetainedSite(asset != null ? asset.getSite() : null);
                    }
                    updateSiteField(false);
                    return;
                // Loan date changes break out of the switch to reach validateLoanDates, while
                // every other handled key returns directly.
                case "loan_start":
                    break;
                case "department":
                    // A department change drops the user unless the user belongs to the new
                    // department, and always clears used_by_asset. Example: with user U in
                    // department D1, choosing D2 clears U, while choosing D1 keeps U.
                    updateOwnershipFieldStates();
                    if (ProductUtils.isNotEmpty(selectedDepartment)) {
                        SDPUserItem user = selectedUser;
                        SDPItemWithSite userDepartment;
                        String userDepartmentId;
                        if (user != null && (userDepartment = user.getDepartment()) != null) {
                            userDepartmentId = userDepartment.getId();
                        } else {
                            userDepartmentId = null;
                        }
                        SDPItemWithSite department = selectedDepartment;
                        if (!Objects.equals(userDepartmentId, department != null ? department.getId() : null)) {
                            selectedUser = null;
                        }
                    } else {
                        selectedUser = null;
                    }
                    emitFieldAction("user", "set_field_action");
                    selectedUsedByAsset = null;
                    emitFieldAction("used_by_asset", "set_field_action");
                    if (value != null ? value instanceof SDPItemWithSite : true) {
                        SDPItemWithSite department = (SDPItemWithSite) value;
                        applyRetainedSite(department != null ? department.getSite() : null);
                    }
                    emitFieldAction("department", "set_field_action");
                    updateSiteField(false);
                    return;
                case "is_loanable":
                    // Toggling is_loanable recomputes the loan controls with clearing on.
                    updateLoanableFields(true);
                    return;
                case "loan_end":
                    break;
                case "retain_user_site":
                    // Toggling retain_user_site replays the state rules with clearing on, but
                    // without resetting retain_user_site itself.
                    onStateChanged(true, false);
                    return;
                default:
                    return;
            }
            validateLoanDates();
        }
    }

    /** Flags the loan end when it lies before the loan start. */
    public final boolean validateLoanDates() {
        // Dates are compared as whole numbers parsed from the UDF values. The check passes when
        // loan_end has no content or when either value fails to parse. Example: start 1000 and end
        // 900 emits date_validation_failed and returns false, while end 1000 passes. loan_start
        // must hold form data whenever loan_end has content, since it is cast and read without a
        // null check.
        HashMap values = formValues;
        if (values.containsKey("loan_start")) {
            SDPBaseFormData loanEndData = (SDPBaseFormData) values.get("loan_end");
            Long loanEnd = null;
            if (UDfItemUtils.hasContent(loanEndData != null ? loanEndData.getUdfDataItem() : null)) {
                Object loanStartValue = values.get("loan_start");
                SDPUDfItem startItem = ((SDPBaseFormData) loanStartValue).getUdfDataItem();
                Object loanEndValue = values.get("loan_end");
                SDPUDfItem endItem = ((SDPBaseFormData) loanEndValue).getUdfDataItem();
                String startValue;
                Long loanStart;
                if (startItem != null && (startValue = startItem.getValue()) != null) {
                    loanStart = StringsKt.toLongOrNull(startValue);
                } else {
                    loanStart = null;
                }
                if (endItem != null) {
                    String endValue = endItem.getValue();
                    if (endValue != null) {
                        loanEnd = StringsKt.toLongOrNull(endValue);
                    }
                }
                if (loanStart != null && loanEnd != null && loanEnd < loanStart) {
                    emitFieldAction("loan_end", "date_validation_failed");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final androidx.lifecycle.MutableLiveData getDetailsLiveData() {
        return detailsLiveData;
    }

    @Override
    public final void loadDetails(boolean forceRefresh) {
        // Loads only once unless forced: a value already in detailsLiveData skips the request.
        if (detailsLiveData.getValue() == null || forceRefresh) {
            // A bulk edit has no single entity: modelCheck loads the module's metadata alone.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (loadScope, continuation) -> ModelCheckCoroutineKt.modelCheck(this, continuation));
        }
    }

    @Override
    public final Job updateAsset() {
        // Saving goes through validateAndSubmit. The base update is reachable only through
        // callSuperUpdateAsset.
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (updateScope, continuation) -> ValidateAndSubmitAssetCoroutineKt.validateAndSubmit(this, continuation));
    }

    @Override
    public final void addToList(AssetDetailsUIModel model) {
        if (model.isReadOnly()) {
            nonEditableFields.add(model.getPropertyKey());
        }
        String propertyKey = model.getPropertyKey();
        if (!Objects.equals(propertyKey, "location_label") && !Objects.equals(propertyKey, "asset_state_label")
                && !Objects.equals(propertyKey, "hardware_info_label") && !Objects.equals(propertyKey, "additional_fields_label")
                && !Objects.equals(propertyKey, "ws_additional_fields_label")) {
            if (Objects.equals(model.getPropertyKey(), "user")) {
                selectedUser = getSavedUser();
            } else if (Objects.equals(model.getPropertyKey(), "department")) {
                selectedDepartment = getSavedDepartment();
            } else if (Objects.equals(model.getPropertyKey(), "used_by_asset")) {
                selectedUsedByAsset = getSavedUsedByAsset();
            } else if (model.getFieldMetaInfo() != null) {
                HashMap values = formValues;
                String key = model.getPropertyKey();
                SDPBaseFormData formValue = model.getFormValue();
                values.put(key,
                        formValue == null
                        ? FormDataFactory.create(SDPBaseFormData.Companion, null, null, null, null, null, null, null, 127) : formValue);
            }
            // Mandatory fields are recorded only for non-label models, whichever branch above ran.
            if (model.getInitialMandatoryState()) {
                initialMandatoryFields.put(model.getPropertyKey(), Boolean.TRUE);
            }
        }
    }

    @Override
    public final boolean isEditMode() {
        return true;
    }

    @Override
    public final void populateFields() {
        // A single edit hands every built model to registerField. A bulk edit skips identifying
        // keys and unique fields, registers the rest in fieldModels, and passes only non-header
        // models to addToList.
        for (AssetDetailsUIModel model : (ArrayList<AssetDetailsUIModel>) getAssetDetailsUtil().buildFields(assetDetails, metaDetails, layoutDetails, true)) {
            if (isBulkEdit()) {
                // Identifying and unique fields are not edited in bulk
                switch (model.getPropertyKey()) {
                    case "barcode":
                        continue;
                    case "product":
                        continue;
                    case "name":
                        continue;
                    case "product_type":
                        continue;
                    default:
                        break;
                }
                FieldProperties fieldMetaInfo = model.getFieldMetaInfo();
                if (fieldMetaInfo != null && fieldMetaInfo.getUnique()) {
                    continue;
                }
                fieldModels.put(model.getPropertyKey(), model);
                if (!model.isHeaderItem()) {
                    addToList(model);
                }
                continue;
            }
            registerField(model);
        }
    }

    @Override
    public final void onDetailsFetched(AssetDetailsResponseUIModel responseData) {
        // Finds the first link named edit and adds its non-editable fields to the read-only set.
        // Attachments become editable when a link named asset_attachments allows post or put,
        // unless attachments or asset_attachments is read-only.
        Iterable linksResult = responseData.getLinksResult();
        HashSet readOnlyFields = nonEditableFields;
        if (linksResult != null) {
            Iterator iterator = linksResult.iterator();
            Object link;
            // Each do-while scans for the first matching link and leaves null when none matches,
            // so a response with no links leaves the flags unchanged.
            do {
                if (!iterator.hasNext()) {
                    link = null;
                    break;
                }
                link = iterator.next();
            } while (!Objects.equals(((LinkObjectModel) link).getName(), "edit"));
            LinkObjectModel editLink = (LinkObjectModel) link;
            if (editLink != null) {
                Collection fields = editLink.getNonEditableFields();
                readOnlyFields.addAll(fields == null ? CollectionsKt.emptyList() : fields);
            }
            Iterator attachmentIterator = linksResult.iterator();
            Object attachmentLink;
            LinkObjectModel linkModel;
            do {
                if (!attachmentIterator.hasNext()) {
                    attachmentLink = null;
                    break;
                }
                attachmentLink = attachmentIterator.next();
                linkModel = (LinkObjectModel) attachmentLink;
            } while (!Objects.equals(linkModel.getName(), "asset_attachments")
                    || !Objects.equals(linkModel.getMethod(), "post") && !Objects.equals(linkModel.getMethod(), "put"));
            if ((LinkObjectModel) attachmentLink != null) {
                canEditAttachments = true;
            }
        }
        if (readOnlyFields.contains("attachments") || readOnlyFields.contains("asset_attachments")) {
            canEditAttachments = false;
        }
        // Saved attachments may come as an array or as a single object, and both become a list.
        // Anything else, or a parse error, gives an empty list. Each attachment becomes an
        // AttachmentUIObject carrying its name and size value.
        if (canEditAttachments) {
            ArrayList attachmentList = attachments;
            attachmentList.clear();
            HashMap details = this.assetDetails;
            if (details != null && details.containsKey("attachments")) {
                getAssetDetailsUtil();
                JsonElement element = (JsonElement) details.get("attachments");
                Iterable parsedAttachments;
                parsed: {
                    try {
                        Gson gson = GsonUtil.Companion.getGson();
                        if (element != null && element instanceof com.google.gson.JsonArray) {
                            Object result = gson.fromJson(element, new AttachmentListTypeToken().getType());
                            parsedAttachments = (ArrayList) result;
                            break parsed;
                        }
                        if (element != null && element instanceof com.google.gson.JsonObject) {
                            AttachmentModel[] models = new AttachmentModel[1];
                            Object result = gson.fromJson(element, AttachmentModel.class);
                            models[0] = (AttachmentModel) result;
                            parsedAttachments = ArraysKt.asList(models);
                            break parsed;
                        }
                    } catch (Exception e) {
                        // Unparsable attachments are treated as none
                    }
                    parsedAttachments = new ArrayList<>();
                }
                for (AttachmentModel attachment : (Iterable<AttachmentModel>) parsedAttachments) {
                    SDPUDfItem size;
                    attachmentList.add(new AttachmentUIObject(null, attachment.getName(),
                            (size = attachment.getSize()) != null ? size.getValue() : null, null, attachment));
                }
            }
            // A plain attachments model is registered so the field exists in fieldModels, and it
            // is recorded as not mandatory.
            fieldModels.put("attachments",
                    new AssetDetailsUIModel("attachments", null, null, false, false, null, false, false));
            initialMandatoryFields.put("attachments", Boolean.FALSE);
        }
    }

    /** Sets the site, or asks for consent first when it would replace a different site. */
    public final void autofillSite(SDPItem site) {
        // On legacy servers an empty site is first replaced by the placeholder with id -1. If the
        // site field holds a different id, the new site is parked in pendingSite and consent is
        // requested instead of overwriting. Example: the field holds site 4 and the new site is 7,
        // so consent is asked. With matching ids or no stored data, a non-empty site is written.
        SDPBaseFormData data = getFormData("site");
        int buildNumber = assetRepository.sharedPreference.getServerBuildNumber();
        if (buildNumber < 7700 && ProductUtils.isEmptyItem(site)) {
            SdpUtil utils = this.sdpUtils;
            String noSiteLabel = utils.getContext().getString(2131887069);
            site = new SDPItem("-1", noSiteLabel);
        }
        if (data != null) {
            SDPBaseItem sdpBaseItem = data.getSdpBaseItem();
            if (!Objects.equals(sdpBaseItem != null ? sdpBaseItem.getId() : null, site != null ? site.getId() : null)) {
                pendingSite = site;
                emitFieldAction("retain_user_site", "consent_to_autofill_site");
                return;
            }
        }
        if (!ProductUtils.isEmptyItem(site)) {
            setFieldValue(site, "site");
            emitFieldAction("site", "set_field_action");
        }
    }

    /**
     * Exposes super.updateAsset to the static bridge callSuperUpdateAsset, which cannot call super
     * itself.
     */
    private Job superUpdateAsset() {
        return super.updateAsset();
    }
}
