/*
 * Drives an edit form for one asset or many, keeping all form state in a lazily created
 * EditAssetViewModel that every method reaches through getViewModel. The form asks this activity
 * about each field key: which view shows it, whether it offers search or scanning, what request a
 * picker sends, and how a stored value is drawn back into its view. Values chosen in pickers,
 * scanner results and typed input come back through setFormData, saveItems and updateItems into
 * the view model, and the field is then redrawn by refreshField. After a bulk save,
 * showBulkEditResult splits the server answer into edited and failed assets, opens a summary
 * screen, broadcasts the edited list locally and closes this screen.
 */
package com.calvodex.sdp.assets.addassets;

import app.feedback.AppticsHelper;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.assets.ui2.FormPickerFactory;

import app.attachments.AttachmentActionListener;

import app.json.JsonObjectBuilder;

import app.assets.ui2.ScanResultCallback;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.AssetDetailsUIModel;
import com.calvodex.sdp.assets.AssetModel;
import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.assets.AssetStateModel;
import com.calvodex.sdp.assets.FailedAssetModel;
import com.calvodex.sdp.assets.ScannedAssetModel;
import com.calvodex.sdp.assets.ScannedAssetUIModel;
import com.calvodex.sdp.assets.assetdetails.EditAssetViewModel;
import com.calvodex.sdp.attachments.AttachmentModel;
import com.calvodex.sdp.attachments.AttachmentUIObject;
import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.base.model.SDPBaseFormData;
import com.calvodex.sdp.base.model.SDPBaseItem;
import com.calvodex.sdp.base.model.SDPResponseStatus;
import com.calvodex.sdp.base.model.SDPUDfItem;
import com.calvodex.sdp.base.model.SDPUserItem;
import com.calvodex.sdp.custommodule.models.CustomListResponseModel;
import com.calvodex.sdp.rest.NetWorkResponseResource;

import kotlinx.coroutines.BuildersKt;

import app.sdp.common.FormFieldData;
import app.sdp.common.ProductUtils;
import app.sdp.common.UDfItemUtils;

import app.assets.ui2.BaseEditAssetActivity;
import app.assets.ui2.EditAssetProvider;

import app.util.sequence.TransformFunction;

import app.handlers.ResourceHandler;

import com.calvodex.sdp.base.model.SDPInputListInfo;

import app.assets.ui2.ItemPickerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import androidx.lifecycle.ViewModelLazy;

import app.assets.ui.ResourceState;

import app.asset.AssetModelParser;

import app.assets.picker.ItemFilterPredicate;
import app.core.ItemStore;
import app.assets.picker.PickSDPItemWithSiteFragment;
import app.assets.picker.ProductFormFragment;
import app.assets.picker.ProductFormListener;

import app.assets.ui2.PickerArgsFactory;

import app.assets.ui3.AddProductCoroutineKt;

import kotlin.jvm.internal.Reflection;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.text.StringsKt;

import app.forms.FormFieldBinder;
import app.forms.UiHelper;


/**
 * Acts as the item store that pickers read from and write to, receives attachment callbacks, and
 * receives the product form's submission, on top of the shared edit-form behaviour of its base
 * class.
 */
public final class EditAssetActivity extends BaseEditAssetActivity implements ItemStore, AttachmentActionListener, ProductFormListener {

    public static final int DEFAULT_MODE = 0;

    /**
     * ViewModelLazy creates the view model on first getValue and takes its producers in the order
     * store, factory, extras, so the three providers fill those roles in that order; the view
     * model then outlives configuration changes of this activity.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EditAssetViewModel.class), new EditAssetProvider(this, 1), new EditAssetProvider(this, 0), new EditAssetProvider(this, 2));

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started; scanner results are delivered to the ScanResultCallback.
     */
    public final ActivityResultLauncher<Intent> scannerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ScanResultCallback(this, 22));

    /**
     * Every read goes through the lazy holder, so the first call anywhere creates the view model
     * and later calls return the same instance.
     */
    public final EditAssetViewModel getViewModel() {return (EditAssetViewModel) this.viewModel.getValue();}

    /**
     * Turns a bulk edit response into two lists: one FailedAssetModel per response status that
     * carries at least one message, and one ScannedAssetUIModel per entity that parses as an
     * asset. The event is tracked before any parsing, so it is counted even for an empty response.
     */
    public final void showBulkEditResult(CustomListResponseModel data) {
        AssetModel assetModel;
        AppticsHelper.trackEvent("Assets", "EditAssets");
        ArrayList editedAssets = new ArrayList();
        ArrayList failedAssets = new ArrayList();
        Iterable<SDPResponseStatus> responseStatuses = data.getResponseStatuses();
        if (responseStatuses != null) {
            for (SDPResponseStatus responseStatus : responseStatuses) {
                // A status with a null or empty message list is skipped entirely, so it never
                // appears as a failure.
                Collection<SDPResponseStatus.Message> messages = responseStatus.getMessages();
                if (messages != null && !messages.isEmpty()) {
                    // Only the first message of a status is reported; any further messages on the
                    // same status are dropped.
                    SDPResponseStatus.Message message = responseStatus.getMessages().get(0);
                    String errorMessage = message.getMessage();
                    String id = responseStatus.getId();
                    String assetName = null;
                    // The asset name is found by matching the status id against the edited assets
                    // held in the view model; the first match wins. A blank or missing id, no
                    // match, or a blank name all leave the name as null.
                    if (id != null && !StringsKt.isBlank(id)) {
                        Iterator<AssetModel> it = getViewModel().selectedAssetIds.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                assetModel = it.next();
                                if (Objects.equals(assetModel.getId(), id)) {
                                    break;
                                }
                            } else {
                                assetModel = null;
                                break;
                            }
                        }
                        AssetModel assetModel2 = (AssetModel) assetModel;
                        assetName = assetModel2 != null ? assetModel2.getName() : null;
                        if (assetName == null || StringsKt.isBlank(assetName)) {
                            assetName = null;
                        }
                    }
                    String name = assetName;
                    List<String> fields = message.getFields();
                    // The field list is joined with ", " and a limit of -1, so nothing is
                    // truncated; for example fields serial and barcode give the key "serial,
                    // barcode". A null or blank result falls back to the single field, and then to
                    // an empty string.
                    String failedField = fields != null ? CollectionsKt.joinToString(fields, ", ", "", "", -1, "...", new TransformFunction(1)) : null;
                    if (failedField == null || StringsKt.isBlank(failedField)) {
                        failedField = message.getField();
                        if (failedField == null) {
                            failedField = "";
                        }
                    }
                    // The raw key is kept for the failed model, while fieldDisplayName is built
                    // separately from readable names.
                    String failedFieldKey = failedField;
                    String fieldDisplayName = "";
                    // Display names are only worked out when there is some failing field;
                    // otherwise the display name stays empty.
                    if (!StringsKt.isBlank(failedField)) {
                        Iterable<String> fields2 = message.getFields();
                        if (fields2 != null) {
                            // Each listed field is replaced by its non-blank display name when its
                            // properties have one, otherwise by its raw name; the first starts the
                            // text and the rest are appended with ", ". For example, serial_number
                            // with display name Serial Number followed by x with none gives
                            // "Serial Number, x".
                            for (String fieldName : fields2) {
                                if (StringsKt.isBlank(fieldDisplayName)) {
                                    FieldProperties findFieldProperties = getViewModel().getFieldProperties(fieldName);
                                    String displayName = findFieldProperties != null ? findFieldProperties.getDisplayName() : null;
                                    if (displayName != null && !StringsKt.isBlank(displayName)) {
                                        fieldName = displayName;
                                    }
                                    fieldDisplayName = fieldName;
                                } else {
                                    FieldProperties findFieldProperties2 = getViewModel().getFieldProperties(fieldName);
                                    String displayName2 = findFieldProperties2 != null ? findFieldProperties2.getDisplayName() : null;
                                    if (displayName2 != null && !StringsKt.isBlank(displayName2)) {
                                        fieldName = displayName2;
                                    }
                                    fieldDisplayName = fieldDisplayName + ", " + fieldName;
                                }
                            }
                        }
                        FieldProperties findFieldProperties3 = getViewModel().getFieldProperties(failedFieldKey);
                        String displayName3 = findFieldProperties3 != null ? findFieldProperties3.getDisplayName() : null;
                        // When the field list gives no names, the display name comes from the field
                        // properties looked up by the whole key, falling back to the key itself.
                        fieldDisplayName = !StringsKt.isBlank(fieldDisplayName) ? fieldDisplayName : (displayName3 == null || StringsKt.isBlank(displayName3)) ? failedFieldKey : displayName3;
                    }
                    String failedFieldName = fieldDisplayName;
                    // A failure with no message text still gets the generic error string, so the
                    // summary never shows a null message.
                    if (errorMessage == null) {
                        errorMessage = getString(R.string.error_occurred);
                    }
                    failedAssets.add(new FailedAssetModel(id, null, errorMessage, name, failedFieldKey, failedFieldName));
                }
            }
        }
        // Each entity is parsed into an asset model; elements that do not parse are left out, so
        // the edited list can be shorter than the entity list.
        Iterable<JsonElement> entityList = data.getEntityList();
        if (entityList != null) {
            for (JsonElement jsonObject : entityList) {
                AssetModel parseAssetModel = AssetModelParser.parseAssetModel(jsonObject);
                if (parseAssetModel != null) {
                    editedAssets.add(new ScannedAssetUIModel(parseAssetModel.getBarcode(), null, parseAssetModel.getName(), parseAssetModel.getId()));
                }
            }
        }
        // The summary screen receives both lists as extras; it is started before this screen
        // finishes so the user lands on it rather than on the previous screen.
        Intent intent = new Intent(this, AddAssetSummaryActivity.class);
        intent.putExtra("edited_assets", editedAssets);
        intent.putExtra("failed_assets", failedAssets);
        startActivity(intent);
        // The same edited list is broadcast locally so other screens in this process can update,
        // and finish then removes the edit screen from the back stack.
        Intent intent2 = new Intent("bulk_asset_edited");
        intent2.putExtra("added_assets", editedAssets);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The base class is set up first, so the view model and toolbar views exist before the
        // title is set.
        super.onCreate(bundle);
        String title;
        // In bulk mode the title is a format string filled with the module's plural display name,
        // or with another string resource when that name is blank; for a single asset it is the
        // asset's name.
        if (getViewModel().isBulkEdit()) {
            String string = getString(2131886539);
            String assetCountText = getViewModel().apiPluralDisplayName;
            title = String.format(string,
                    Arrays.copyOf(new Object[]{assetCountText != null && !StringsKt.isBlank(assetCountText) ? getViewModel().apiPluralDisplayName : getString(2131887421)}, 1));
        } else {
            title = getViewModel().assetName;
        }
        setupToolbar(title);
        // Details are loaded only when nothing is held yet, so a recreated activity reuses the
        // data kept by the surviving view model instead of fetching again.
        if (getViewModel().detailsLiveData.getValue() == null) {
            getViewModel().loadDetails(false);
        }
    }

    @Override
    public void onFormSubmitted(String productName, String productType, String vendorName) {
        EditAssetViewModel viewModel = getViewModel();
        String productTypeId = viewModel.getProductTypeId();
        // Without a selected product type the submission is dropped silently, because the new
        // product could not be tied to a type.
        if (productTypeId == null || StringsKt.isBlank(productTypeId)) {
            return;
        }
        // Running in the view model's scope lets the request finish across a rotation; it is
        // cancelled only when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> AddProductCoroutineKt.addProduct(viewModel, productTypeId, productName, productType, vendorName, continuation));
    }

    @Override
    public void onAddAttachment() {
        UiHelper uiHelper = getUiUtils();
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) getBinding().root;
        String string = getString(2131886293);
        UiHelper.showSnackbar(uiHelper, coordinatorLayout, string, null, null, 60);
    }

    @Override
    public void onSearchResult(int maxLength, String fieldKey, String scanningFieldName) {
        Intent intent = new Intent(this, AssetScannerActivity.class);
        intent.putExtra("field_key", fieldKey);
        intent.putExtra("scan_view_mode", "scan_code");
        // The field name and maximum length are sent only together and only when the name is not
        // blank, so with a blank name the length is not passed on.
        if (!StringsKt.isBlank(scanningFieldName)) {
            intent.putExtra("scanning_field_name", scanningFieldName);
            intent.putExtra("maximum_character_limit", maxLength);
        }
        this.scannerLauncher.launch(intent);
    }

    @Override
    public View findFieldView(String fieldKey) {
        int hashCode = fieldKey.hashCode();
        // The numbers are hash codes of the key strings; each branch still checks equals, so a
        // different key with the same hash falls through to the tag lookup.
        if (hashCode != -380389622) {
            if (hashCode != 1601238853) {
                if (hashCode == 1808152660 && fieldKey.equals("associated_to")) {
                    return (RadioGroup) ((LinearLayout) getBinding().fieldsContainer).getRootView().findViewWithTag(fieldKey);
                }
            } else if (fieldKey.equals("associated_to_asset")) {
                RadioGroup radioGroup = (RadioGroup) ((LinearLayout) getBinding().fieldsContainer).getRootView().findViewWithTag("associated_to");
                if (radioGroup != null) {
                    // Child positions are fixed: the asset option is assumed second and the user
                    // or department option first; a missing group yields null.
                    return radioGroup.getChildAt(1);
                }
                return null;
            }
        } else if (fieldKey.equals("assign_user_or_department")) {
            RadioGroup radioGroup2 = (RadioGroup) ((LinearLayout) getBinding().fieldsContainer).getRootView().findViewWithTag("associated_to");
            if (radioGroup2 != null) {
                return radioGroup2.getChildAt(0);
            }
            return null;
        }
        getFormUiUtil();
        String tag = "input_lay_".concat(fieldKey);
        return ((LinearLayout) getBinding().fieldsContainer).getRootView().findViewWithTag(tag);
    }

    // Builds the list_info request payload used to look up values for the field.
    @Override
    public String getFieldName(String fieldKey) {
        EditAssetViewModel viewModel = getViewModel();
        Gson gsonParser = new Gson();
        JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
        Map createListInfo = new SDPInputListInfo().getListInfo();
        // Keys not listed below keep the default list info with no search criteria or required
        // fields.
        switch (fieldKey.hashCode()) {
            case -309474065:
                if (fieldKey.equals("product")) {
                    // Products are filtered to the selected product type when one is known; with
                    // none, all products are offered.
                    String productTypeId = viewModel.getProductTypeId();
                    if (productTypeId != null) {
                        JsonObjectBuilder jsonObjectBuilder2 = new JsonObjectBuilder();
                        jsonObjectBuilder2.put("condition", "is");
                        jsonObjectBuilder2.put("field", "product_type");
                        jsonObjectBuilder2.put("value", productTypeId);
                        createListInfo.put("search_criteria", jsonObjectBuilder2.build());
                        break;
                    }
                }
                break;
            case 3599307:
                if (fieldKey.equals("user")) {
                    // Users are filtered by the selected department, unless the department field
                    // is read-only or no department is chosen; for department 12 the criteria
                    // become condition is, field department, value 12. The id, name and department
                    // of each user are always requested.
                    if (!viewModel.nonEditableFields.contains("department")) {
                        String departmentId = viewModel.getSelectedDepartmentId();
                        if (departmentId != null) {
                            JsonObjectBuilder jsonObjectBuilder3 = new JsonObjectBuilder();
                            jsonObjectBuilder3.put("condition", "is");
                            jsonObjectBuilder3.put("field", "department");
                            jsonObjectBuilder3.put("value", departmentId);
                            createListInfo.put("search_criteria", jsonObjectBuilder3.build());
                        }
                    }
                    createListInfo.put("fields_required", new String[]{"id", "name", "department"});
                    break;
                }
                break;
            case 330147658:
                if (fieldKey.equals("used_by_asset")) {
                    SDPUserItem userItem = viewModel.selectedUser;
                    // Assets in use are filtered by the selected user when that user has a
                    // non-blank id and the user field is editable; otherwise by the selected
                    // department when it is non-blank and editable; otherwise not at all.
                    if ((userItem != null ? userItem.getId() : null) == null || StringsKt.isBlank(userItem != null ? userItem.getId() : null)) {
                        String departmentId2 = viewModel.getSelectedDepartmentId();
                        if (departmentId2 != null && !StringsKt.isBlank(departmentId2) && !viewModel.nonEditableFields.contains("department")) {
                            JsonObjectBuilder jsonObjectBuilder4 = new JsonObjectBuilder();
                            jsonObjectBuilder4.put("condition", "is");
                            jsonObjectBuilder4.put("field", "department");
                            jsonObjectBuilder4.put("value", viewModel.getSelectedDepartmentId());
                            createListInfo.put("search_criteria", jsonObjectBuilder4.build());
                        }
                    } else if (!viewModel.nonEditableFields.contains("user")) {
                        JsonObjectBuilder jsonObjectBuilder5 = new JsonObjectBuilder();
                        jsonObjectBuilder5.put("condition", "is");
                        jsonObjectBuilder5.put("field", "user");
                        SDPUserItem userItem2 = viewModel.selectedUser;
                        jsonObjectBuilder5.put("value", userItem2 != null ? userItem2.getId() : null);
                        createListInfo.put("search_criteria", jsonObjectBuilder5.build());
                    }
                    createListInfo.put("fields_required", new String[]{"id", "name", "site", "department", "user"});
                    break;
                }
                break;
            case 848184146:
                if (fieldKey.equals("department")) {
                    // Departments request only id, name and site, with no filtering.
                    createListInfo.put("fields_required", new String[]{"id", "name", "site"});
                    break;
                }
                break;
        }
        // The finished map is wrapped under list_info and turned into a JSON string by Gson, which
        // becomes the picker's request.
        jsonObjectBuilder.put("list_info", createListInfo);
        return gsonParser.toJson(jsonObjectBuilder.build());
    }

    @Override
    public SDPBaseFormData getFormData(String fieldKey) {
        return getViewModel().getFormData(fieldKey);
    }

    @Override
    public boolean isSearchActive(String fieldKey) {
        boolean active = true;
        switch (fieldKey.hashCode()) {
            case -309474065:
                if (fieldKey.equals("product")) {
                    active = false;
                    break;
                }
                break;
            case 3530567:
                if (fieldKey.equals("site") && getSharedPreference().getServerBuildNumber() < 7700) {
                    active = false;
                    break;
                }
                break;
            case 109757585:
                if (fieldKey.equals("state")) {
                    active = false;
                    break;
                }
                break;
            case 1014577290:
                if (fieldKey.equals("product_type")) {
                    active = false;
                    break;
                }
                break;
        }
        return active;
    }

    @Override
    public boolean isSearchSelected(String fieldKey) {
        int hashCode = fieldKey.hashCode();
        if (hashCode != -1928047856) {
            if (hashCode != -333584256) {
                if (hashCode != 2010161625) {
                    return false;
                }
                if (!fieldKey.equals("org_serial_number")) {
                    return false;
                }
            } else if (!fieldKey.equals("barcode")) {
                return false;
            }
        } else if (!fieldKey.equals("service_tag")) {
            return false;
        }
        return true;
    }

    @Override
    public void setFormData(String key, FormFieldData formFieldData) {
        // Only checking is_loanable needs extra handling; unchecking it and every other key are
        // stored directly at the end.
        if (key.equals("is_loanable") && Objects.equals(formFieldData.getBoolean(), Boolean.TRUE)) {
            EditAssetViewModel viewModel = getViewModel();
            AssetStateModel assetStateModel = viewModel.selectedState;
            // When the selected state is a loanable state and an in-use asset is chosen, or both a
            // department and a user are chosen, the value is not stored yet; a consent action is
            // emitted instead so the user can confirm first.
            if (assetStateModel != null ? Objects.equals(assetStateModel.isLoanableState(), Boolean.TRUE) : false) {
                if (ProductUtils.isNotEmpty(viewModel.selectedUsedByAsset)) {
                    viewModel.emitFieldAction(key, "consent_to_mark_loanable");
                    return;
                }
            }
            AssetStateModel assetStateModel2 = viewModel.selectedState;
            if (assetStateModel2 != null ? Objects.equals(assetStateModel2.isLoanableState(), Boolean.TRUE) : false) {
                if (ProductUtils.isNotEmpty(viewModel.selectedDepartment)) {
                    if (ProductUtils.isNotEmpty(viewModel.selectedUser)) {
                        viewModel.emitFieldAction(key, "consent_to_mark_loanable");
                        return;
                    }
                }
            }
            // With no conflicting assignment the value is stored and a set-field action is emitted
            // so the form reacts to the change.
            viewModel.setFieldValue(formFieldData, "is_loanable");
            viewModel.emitFieldAction("is_loanable", "set_field_action");
            return;
        }
        getViewModel().setFieldValue(formFieldData, key);
    }

    @Override
    public void downloadAttachment(AttachmentModel attachment) {
        // Removes from the view model's attachment list the entries that the predicate built
        // around this attachment's UI object accepts, then emits an update so the attachment field
        // is redrawn.
        EditAssetViewModel viewModel = getViewModel();
        AttachmentUIObject attachmentUIObject = attachment.toAttachmentUIObject();
        viewModel.attachments.removeIf(new ItemFilterPredicate(7, new ResourceHandler(attachmentUIObject, 14)));
        viewModel.emitFieldAction("attachments", "update_attachments");
    }

    @Override
    public boolean canDownload() {
        return true;
    }

    @Override
    public void openAttachment(AttachmentModel attachment) {
    }

    @Override
    public void deleteAttachment(AttachmentModel attachment) {
    }

    /**
     * True only when details have been received and their state is neither loading nor error;
     * before the first answer, or while a request is in flight, this is false.
     */
    public boolean isDeleteAllowed() {
        if (getViewModel().detailsLiveData.getValue() != null) {
            NetWorkResponseResource resource = (NetWorkResponseResource) getViewModel().detailsLiveData.getValue();
            if ((resource != null ? resource.getState() : null) != ResourceState.LOADING) {
                NetWorkResponseResource resource2 = (NetWorkResponseResource) getViewModel().detailsLiveData.getValue();
                if ((resource2 != null ? resource2.getState() : null) != ResourceState.ERROR) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getAttachmentFieldName() {
        // Gives the upload path built from the module name and asset id, for example module assets
        // and id 42 give /assets/42/_upload; null means attachments cannot be edited for this
        // asset.
        EditAssetViewModel viewModel = getViewModel();
        if (viewModel.canEditAttachments) {
            return "/" + viewModel.moduleName + "/" + viewModel.assetId + "/_upload";
        }
        return null;
    }

    @Override
    public boolean canEdit() {
        return false;
    }

    @Override
    public FieldProperties getFieldProperties(String fieldKey) {
        // Properties come from the field models built from the loaded details, so any key before
        // loading, or a key not in the form, yields null.
        AssetDetailsUIModel assetDetailsUIModel = (AssetDetailsUIModel) getViewModel().fieldModels.get(fieldKey);
        if (assetDetailsUIModel != null) {
            return assetDetailsUIModel.getFieldMetaInfo();
        }
        return null;
    }

    @Override
    public void setFieldProperties(String fieldKey, FieldProperties fieldProperties) {
        int hashCode = fieldKey.hashCode();
        if (hashCode != 3599307) {
            if (hashCode != 330147658) {
                if (hashCode == 848184146 && fieldKey.equals("department")) {
                    if (fieldProperties != null) {
                        String fieldName = getFieldName(fieldKey);
                        PickSDPItemWithSiteFragment pickSDPItemWithSiteFragment = new PickSDPItemWithSiteFragment();
                        pickSDPItemWithSiteFragment.setArguments(PickerArgsFactory.buildArgs(fieldKey, fieldProperties, fieldName));
                        pickSDPItemWithSiteFragment.show(getSupportFragmentManager(), (String) null);
                        return;
                    }
                    return;
                }
            } else if (fieldKey.equals("used_by_asset")) {
                if (fieldProperties != null) {
                    FormPickerFactory.create(fieldKey, fieldProperties, getFieldName(fieldKey), false).show(getSupportFragmentManager(), (String) null);
                    return;
                }
                return;
            }
        } else if (fieldKey.equals("user")) {
            showFieldInfo(fieldKey, fieldProperties);
            return;
        }
        // For other keys with known properties, focus is cleared first so no text field stays
        // focused behind the picker; user-type fields then show the field info screen and all
        // others open the item picker. Null properties open nothing.
        if (fieldProperties != null) {
            View focusedChild = getCurrentFocus();
            if (focusedChild != null) {
                focusedChild.clearFocus();
            }
            if (fieldProperties.isUser()) {
                showFieldInfo(fieldKey, fieldProperties);
            } else {
                ItemPickerFactory.create(fieldKey, fieldProperties, getFieldName(fieldKey), 8).show(getSupportFragmentManager(), (String) null);
            }
        }
    }

    @Override
    public void saveItems(ArrayList selectedItems, String fieldKey) {
        // Only used_by_asset is stored here, taking the first selected item and storing null when
        // the list is empty, which clears the choice; every key is then redrawn.
        if (fieldKey.equals("used_by_asset")) {
            getViewModel().setFieldValue(selectedItems.isEmpty() ? null : (ScannedAssetModel) selectedItems.get(0), fieldKey);
        }
        refreshField(fieldKey);
    }

    @Override
    public ArrayList fetchItems(String fieldKey) {
        // The current in-use asset is returned as a one-item list so the picker shows it as
        // chosen; with no choice, or for any other key, the list is empty.
        if (fieldKey.equals("used_by_asset")) {
            ScannedAssetModel scannedAssetModel = getViewModel().selectedUsedByAsset;
            return scannedAssetModel != null ? CollectionsKt.arrayListOf(new ScannedAssetModel[]{scannedAssetModel}) : new ArrayList<>();
        }
        return new ArrayList<>();
    }

    @Override
    public void deleteItem(String fieldKey, String item) {
        // Only products respond: instead of removing anything, the product form opens with the
        // item's name and the selected product type's name, and its submission returns through
        // onFormSubmitted.
        if (fieldKey.equals("product")) {
            ProductFormFragment productFormFragment = new ProductFormFragment();
            Bundle bundle = new Bundle();
            bundle.putString("product", item);
            SDPBaseFormData formData = getViewModel().getFormData("product_type");
            if (formData != null) {
                SDPBaseItem sdpBaseItem = formData.getSdpBaseItem();
                bundle.putString("product_type", sdpBaseItem != null ? sdpBaseItem.getName() : null);
            }
            productFormFragment.setArguments(bundle);
            productFormFragment.show(getSupportFragmentManager(), (String) null);
        }
    }

    /** A pick list's choice (EditableItemStore): stored in the form, then the field redrawn. */
    @Override
    public void updateItems(ArrayList items, String fieldKey) {
        onItemsSelected(items, fieldKey);
    }

    /** What a pick list shows as chosen (EditableItemStore): the field's stored value. */
    @Override
    public ArrayList fetchList(String fieldKey) {
        return getListItems(fieldKey);
    }

    @Override
    public boolean isSubmitVisible() {
        // Submit is offered once the form has been built from a loaded answer.
        return !getViewModel().fieldModels.isEmpty();
    }

    @Override
    public void onSearchChanged(String fieldKey) {
    }

    @Override
    public void refreshField(String fieldKey) {
        // The two radio pseudo-keys only select an option of the associated_to group; check
        // selects by view id, so the buttons need ids 1 and 0 for these calls to pick them.
        if (fieldKey.equals("associated_to_asset")) {
            RadioGroup radioGroup = (RadioGroup) ((LinearLayout) getBinding().fieldsContainer).getRootView().findViewWithTag("associated_to");
            if (radioGroup != null) {
                radioGroup.check(1);
                return;
            }
            return;
        }
        if (fieldKey.equals("assign_user_or_department")) {
            RadioGroup radioGroup2 = (RadioGroup) ((LinearLayout) getBinding().fieldsContainer).getRootView().findViewWithTag("associated_to");
            if (radioGroup2 != null) {
                radioGroup2.check(0);
                return;
            }
            return;
        }
        // The field type decides how the stored value is drawn, tested in this order: date, single
        // select, multiple select, HTML, string, checkbox or boolean, memory. A field matching
        // several tests is drawn by the first, and unknown properties draw nothing.
        FieldProperties fieldProperties = getFieldProperties(fieldKey);
        if (fieldProperties != null) {
            if (fieldProperties.isDateFamily()) {
                SDPBaseFormData formData = getFormData(fieldKey);
                if (formData != null) {
                    TextInputLayout findInputLayout = findTextInputLayout(fieldKey);
                    if (findInputLayout != null) {
                        FormFieldBinder formUiUtil = getFormUiUtil();
                        SDPUDfItem udfDataItem = formData.getUdfDataItem();
                        // Dates show the stored display value, and single-select fields show the
                        // chosen item's name; the last flag differs between the two.
                        formUiUtil.bindTextField(fieldKey, findInputLayout, udfDataItem != null ? udfDataItem.getDisplayValue() : null, true);
                        return;
                    }
                    return;
                }
                return;
            }
            if (fieldProperties.isSelectableField()) {
                SDPBaseFormData formData2 = getFormData(fieldKey);
                if (formData2 != null) {
                    TextInputLayout findInputLayout2 = findTextInputLayout(fieldKey);
                    if (findInputLayout2 != null) {
                        FormFieldBinder formUiUtil2 = getFormUiUtil();
                        SDPBaseItem sdpBaseItem = formData2.getSdpBaseItem();
                        formUiUtil2.bindTextField(fieldKey, findInputLayout2, sdpBaseItem != null ? sdpBaseItem.getName() : null, false);
                        return;
                    }
                    return;
                }
                return;
            }
            if (fieldProperties.isMultipleSelectableField()) {
                renderChips(fieldKey, null);
                return;
            }
            // HTML is rendered into styled text with flags 0, and a missing value shows as empty
            // text rather than leaving the old text.
            if (fieldProperties.isHtml()) {
                SDPBaseFormData formData3 = getFormData(fieldKey);
                String htmlText;
                if (formData3 == null || (htmlText = formData3.getString()) == null) {
                    htmlText = "";
                }
                TextView findEditText = findEditText(fieldKey);
                if (findEditText != null) {
                    findEditText.setText(Html.fromHtml(htmlText, 0));
                    return;
                }
                return;
            }
            if (fieldProperties.isStringField()) {
                SDPBaseFormData formData4 = getFormData(fieldKey);
                String stringValue;
                if (formData4 == null || (stringValue = formData4.getString()) == null) {
                    stringValue = "";
                }
                TextView findEditText2 = findEditText(fieldKey);
                if (findEditText2 != null) {
                    findEditText2.setText(stringValue);
                    return;
                }
                return;
            }
            // Only memory fields are drawn past this point, apart from checkboxes and booleans,
            // which are handled below.
            if (!fieldProperties.isCheckBox() && !fieldProperties.isBoolean()) {
                if (fieldProperties.isMemory()) {
                    View findFieldView = findFieldView(fieldKey);
                    if (findFieldView != null) {
                        SDPBaseFormData formData5 = getFormData(fieldKey);
                        SDPUDfItem udfDataItem2 = formData5 != null ? formData5.getUdfDataItem() : null;
                        EditText editText = ((TextInputLayout) findFieldView.findViewById(R.id.memoryEditText)).getEditText();
                        // With content, the number goes into the memory text field and the unit is
                        // looked up in the memory units array; if the unit is the third entry, the
                        // spinner selects position 2. An unknown unit leaves the spinner
                        // unchanged, and without content the text is cleared.
                        if (UDfItemUtils.hasContent(udfDataItem2)) {
                            if (editText != null) {
                                editText.setText(udfDataItem2.getValue());
                            }
                            String unit = udfDataItem2 != null ? udfDataItem2.getUnit() : null;
                            if (unit == null) {
                                unit = "";
                            }
                            String[] stringArray = getResources().getStringArray(R.array.memory_units);
                            int indexOf = ArraysKt.indexOf(stringArray, unit);
                            if (indexOf >= 0) {
                                AppCompatSpinner appCompatSpinner = (AppCompatSpinner) findFieldView.findViewById(R.id.unitSpinner);
                                if (appCompatSpinner != null) {
                                    appCompatSpinner.setSelection(indexOf);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        if (editText != null) {
                            Editable text = editText.getText();
                            if (text != null) {
                                text.clear();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // The box is checked only when the stored boolean is TRUE, so a null or missing value
            // shows unchecked.
            MaterialCheckBox findCheckBox = findCheckBox(fieldKey);
            if (findCheckBox != null) {
                SDPBaseFormData formData6 = getFormData(fieldKey);
                findCheckBox.setChecked(formData6 != null ? Objects.equals(formData6.getBoolean(), Boolean.TRUE) : false);
            }
        }
    }
}
