/*
 * Handles network results for the asset edit screen as a Function1 callback bound to one
 * EditAssetActivity. The variant given at construction picks the branch. Variant 0 handles the
 * form-load result and turns the view model's field models into rows in the fields container.
 * Every other variant handles the save result: it finishes the screen, shows bulk results or
 * reports errors. Both branches read the resource's state ordinal, act on the activity and its
 * view model, and return Unit. The load branch needs the view model's fieldModels, mandatory map
 * and non-editable set filled before the success result arrives, because it reads them and not the
 * result's data.
 */
package app.assets.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.feedback.AppticsHelper;
import com.google.gson.JsonParser;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import app.support.EditAssetBinding;
import app.support.KeyboardUtils;

import app.core.SdpUtil;
import app.core.ListInfoToken;
import app.core.ResponseStatusParser;
import app.core.SessionHelper;

import app.assets.form.AttachmentListType;
import app.assets.form.FieldClickListener;
import app.assets.form.FormFieldViewFactory;
import app.assets.form.FormResultHandler;
import app.assets.form.ItemListTypeToken;
import app.assets.form.ItemTypeToken;
import app.assets.form.ItemTypeTokenAlt;
import app.assets.form.UnitSelectionListener;

import app.assets.picker.ClickActionListener;
import app.camera.ImageBinding;
import app.camera.ItemBinding;
import app.camera.TaggedHolder;
import app.crypto.EmptyStateBinding;
import app.forms.ActionClickListener;
import app.forms.AssetFieldTextWatcher;
import app.forms.DispatchClickListener;
import app.forms.FieldTextWatcher;
import app.forms.FormFieldBinder;
import app.forms.UiHelper;
import app.handlers.SettingCheckedListener;
import app.network.ApiCallException;
import app.network.ModelTaskHelper;
import app.sdp.common.ProductUtils;
import app.sdp.common.SdpBaseActivity;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.R;
import com.calvodex.sdp.assets.AddProductResponse;
import com.calvodex.sdp.assets.AssetDetailsResponseUIModel;
import com.calvodex.sdp.assets.AssetDetailsUIModel;
import com.calvodex.sdp.assets.AssetModel;
import com.calvodex.sdp.assets.AssetStateModel;
import com.calvodex.sdp.assets.AssetStateResponse;
import com.calvodex.sdp.assets.addassets.EditAssetActivity;
import com.calvodex.sdp.assets.assetdetails.EditAssetViewModel;
import com.calvodex.sdp.assets.producttype.ProductTypeNetworkModel;
import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.base.model.ListInfo;
import com.calvodex.sdp.base.model.SDPBaseFormData;
import com.calvodex.sdp.base.model.SDPResponseStatus;
import com.calvodex.sdp.base.model.SDPUDfItem;
import com.calvodex.sdp.custommodule.models.CustomDetailsResponseModel;
import com.calvodex.sdp.custommodule.models.CustomListResponseModel;
import com.calvodex.sdp.rest.GsonUtil;
import com.calvodex.sdp.rest.NetWorkResponseResource;
import com.calvodex.sdp.ui.DotAnimation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Holds no state beyond its two final fields, so one instance can take repeated emissions. Each
 * call to invoke works only through the activity it was built with and the resource passed in.
 */
public final class EditAssetResponseHandler implements Function1 {

    /**
     * Chooses the branch in invoke. 0 selects the form-load handling, and any other value, not
     * only 1, falls to the default save-result handling.
     */
    public final int variant;
    /**
     * Target of every UI and view model call in invoke. It is not checked for null anywhere, so it
     * must be non-null whenever invoke runs.
     */
    public final EditAssetActivity activity;

    /**
     * Stores the activity and variant exactly as given, with no validation of either.
     */
    public EditAssetResponseHandler(EditAssetActivity editAssetActivity, int variant) {
        this.variant = variant;
        this.activity = editAssetActivity;
    }

    /**
     * Both branches cast the argument to NetWorkResponseResource, so an argument of any other type
     * fails with ClassCastException before any state is read. Whatever the branch or state, the
     * method ends by returning Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                NetWorkResponseResource networkResource = (NetWorkResponseResource) obj;
                // Only ordinals 0, 2 and 4 are acted on. Any other ordinal passes through the
                // nested ifs untouched, and the call just returns. Ordinal 0 sets the loading
                // flag, 2 handles received data and 4 handles a failure.
                int ordinal = networkResource.getState().ordinal();
                EditAssetActivity editAssetActivity = this.activity;
                if (ordinal != 0) {
                    if (ordinal != 2) {
                        if (ordinal == 4) {
                            editAssetActivity.dismissDialog();
                            Throwable exception = networkResource.getException();
                            String errorMessage;
                            // The message falls back to the general_error string when there is no
                            // exception or its message is null. The same text then feeds both the
                            // session dialog and the empty state.
                            if (exception == null || (errorMessage = exception.getMessage()) == null) {
                                errorMessage = editAssetActivity.getString(R.string.general_error);
                            }
                            // For an auth error the session message dialog is shown first. The
                            // empty state below is still shown as well, so after an auth error the
                            // screen has both.
                            if (editAssetActivity.getSdpUtil().isAuthError(networkResource.getException())) {
                                SdpUtil sdpUtil = editAssetActivity.getSdpUtil();
                                SessionHelper.showMessageDialog(sdpUtil, editAssetActivity, false, errorMessage, false);
                            }
                            editAssetActivity.showEmptyState(errorMessage, networkResource.getImageRes());
                        }
                    } else if (networkResource.getData() instanceof AssetDetailsResponseUIModel) {
                        // Runs only when the data is an AssetDetailsResponseUIModel, but that
                        // object is not read. The rows come from the view model's fieldModels.
                        // Data of any other type goes to the general_error empty state at the end
                        // of this branch.
                        EditAssetBinding binding = editAssetActivity.getBinding();
                        // Asks the framework to recreate the options menu through the activity's
                        // menu callbacks before the rows are built.
                        editAssetActivity.invalidateOptionsMenu();
                        // Hides both parts of the loading holder and the empty state container (8
                        // is View.GONE) before the fields container is made visible (0 is
                        // View.VISIBLE).
                        TaggedHolder taggedHolder = (TaggedHolder) binding.loadingLayout;
                        ((RelativeLayout) taggedHolder.first).setVisibility(8);
                        ((DotAnimation) taggedHolder.second).setVisibility(8);
                        binding.emptyStateLayout.containerView.setVisibility(8);
                        LinearLayout linearLayout = (LinearLayout) binding.fieldsContainer;
                        linearLayout.setVisibility(0);
                        // Clearing the container first means a repeated success result rebuilds
                        // the form from scratch instead of appending a second copy of every row.
                        linearLayout.removeAllViews();
                        // The title is the product type's display name, or null when the view
                        // model has no product type. Nothing changes when the activity has no
                        // support action bar.
                        ActionBar actionBarDelegate = editAssetActivity.getSupportActionBar();
                        if (actionBarDelegate != null) {
                            ProductTypeNetworkModel value2 = editAssetActivity.getViewModel().getProductType();
                            actionBarDelegate.setTitle(value2 != null ? value2.getDisplayName() : null);
                        }
                        // Builds rows in the iteration order of fieldModels. The tests run in a
                        // fixed order: associated_to key, header item, then metadata boolean,
                        // attachment, HTML, pick list, date, multi-select and colour, then memory,
                        // else a plain text input. A model takes only the first test that holds,
                        // so a field marked both pick list and date renders as a pick list. A
                        // non-header model with no metadata reaches the text input.
                        for (AssetDetailsUIModel assetDetailsUIModel2 : editAssetActivity.getViewModel().fieldModels.values()) {
                            if (Objects.equals(assetDetailsUIModel2.getPropertyKey(), "associated_to")) {
                                FormFieldViewFactory uiUtil = editAssetActivity.getFormUiUtil();
                                RadioGroup radioGroup;
                                // The radio group is built only when the model has field metadata.
                                // Without it, nothing at all is added for associated_to.
                                if (assetDetailsUIModel2.getFieldMetaInfo() != null) {
                                    radioGroup = new RadioGroup(uiUtil.layoutInflater.getContext());
                                    radioGroup.setTag(assetDetailsUIModel2.getPropertyKey());
                                    // The group fills the container width (-1 is MATCH_PARENT, -2
                                    // is WRAP_CONTENT) with 10dp side margins and 16dp top and
                                    // bottom margins. The float from dpToPx is cast to int, which
                                    // truncates, so 31.5 pixels become 31.
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                                    Context context = uiUtil.layoutInflater.getContext();
                                    int verticalMargin = (int) KeyboardUtils.dpToPx(context, 16.0f);
                                    Context context2 = uiUtil.layoutInflater.getContext();
                                    int horizontalMargin = (int) KeyboardUtils.dpToPx(context2, 10.0f);
                                    layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
                                    radioGroup.setLayoutParams(layoutParams);
                                } else {
                                    radioGroup = null;
                                }
                                if (radioGroup != null) {
                                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -2);
                                    // Two buttons are added in order: the user option with id 0
                                    // and the asset option with id 1. Their tags name the choice,
                                    // and the view ids are the checked ids the group's change
                                    // listener receives.
                                    RadioButton radioButton = new RadioButton(editAssetActivity);
                                    radioButton.setTag("assign_user_or_department");
                                    radioButton.setId(0);
                                    radioButton.setLayoutParams(layoutParams2);
                                    radioButton.setText(R.string.user_taglabel);
                                    radioGroup.addView(radioButton);
                                    RadioButton radioButton2 = new RadioButton(editAssetActivity);
                                    radioButton2.setTag("associated_to_asset");
                                    radioButton2.setId(1);
                                    radioButton2.setLayoutParams(layoutParams2);
                                    radioButton2.setText(R.string.asset_taglabel);
                                    radioGroup.addView(radioButton2);
                                    ((LinearLayout) editAssetActivity.getBinding().fieldsContainer).addView(radioGroup);
                                    // The listener is attached after both buttons are added, and
                                    // neither button is checked here, so building the form
                                    // triggers no checked-change callback.
                                    radioGroup.setOnCheckedChangeListener(new UsedByRadioListener(editAssetActivity));
                                }
                            } else if (assetDetailsUIModel2.isHeaderItem()) {
                                // The header text comes from the model's display name, then from
                                // the metadata display name, then the empty string. A value of
                                // "-1" is also replaced by the empty string, so such a header
                                // shows no label.
                                String displayName = assetDetailsUIModel2.getDisplayName();
                                if (displayName == null) {
                                    FieldProperties fieldMetaInfo = assetDetailsUIModel2.getFieldMetaInfo();
                                    if (fieldMetaInfo == null || (displayName = fieldMetaInfo.getDisplayName()) == null) {
                                        displayName = "";
                                    }
                                }
                                FormFieldBinder formFieldBinder = editAssetActivity.getFormUiUtil();
                                String propertyKey2 = assetDetailsUIModel2.getPropertyKey();
                                if (displayName.equals("-1")) {
                                    displayName = "";
                                }
                                // The row is inflated with a null parent, so its layout params are
                                // assigned by hand below before it is added to the container.
                                ItemBinding itemBinding = ItemBinding.inflate(formFieldBinder.inflater, null);
                                View viewRoot = itemBinding.layout;
                                // Touches are dropped while another window obscures this row,
                                // following Android's touch filtering for obscured views.
                                viewRoot.setFilterTouchesWhenObscured(true);
                                viewRoot.setTag(propertyKey2);
                                MaterialTextView tvLabel = itemBinding.label;
                                // The accessibility heading is applied to the label only on API 28 and later.
                                if (Build.VERSION.SDK_INT >= 28) {
                                    ViewCompat.setAccessibilityHeading(tvLabel, true);
                                }
                                // When StringsKt.isBlank accepts the header text, the label is hidden and
                                // gets no margins or text. The header row itself is still added.
                                if (StringsKt.isBlank(displayName)) {
                                    tvLabel.setVisibility(8);
                                } else {
                                    // A non-blank label gets 16dp start and end margins and 8dp
                                    // top and bottom margins before its text is set.
                                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
                                    Context context3 = viewRoot.getContext();
                                    int startMargin = (int) KeyboardUtils.dpToPx(context3, 16.0f);
                                    Context context4 = viewRoot.getContext();
                                    int topMargin = (int) KeyboardUtils.dpToPx(context4, 8.0f);
                                    Context context5 = viewRoot.getContext();
                                    int endMargin = (int) KeyboardUtils.dpToPx(context5, 16.0f);
                                    Context context6 = viewRoot.getContext();
                                    layoutParams3.setMargins(startMargin, topMargin, endMargin, (int) KeyboardUtils.dpToPx(context6, 8.0f));
                                    tvLabel.setLayoutParams(layoutParams3);
                                    tvLabel.setText(displayName);
                                }
                                // The header row itself spans the width with 4dp above and below,
                                // whether or not its label is shown.
                                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
                                Context context7 = viewRoot.getContext();
                                int verticalMargin = (int) KeyboardUtils.dpToPx(context7, 4.0f);
                                Context context8 = viewRoot.getContext();
                                layoutParams4.setMargins(0, verticalMargin, 0, (int) KeyboardUtils.dpToPx(context8, 4.0f));
                                viewRoot.setLayoutParams(layoutParams4);
                                ((LinearLayout) editAssetActivity.getBinding().fieldsContainer).addView(viewRoot);
                            } else {
                                FieldProperties fieldMetaInfo2 = assetDetailsUIModel2.getFieldMetaInfo();
                                // Checkbox branch. The label is the metadata display name when
                                // present, otherwise the model's display name. When both are null,
                                // no checkbox is created and the field adds no row.
                                if (fieldMetaInfo2 != null && fieldMetaInfo2.isBoolean()) {
                                    editAssetActivity.getFormUiUtil();
                                    FieldProperties fieldMetaInfo3 = assetDetailsUIModel2.getFieldMetaInfo();
                                    String str;
                                    MaterialCheckBox checkBox;
                                    if (fieldMetaInfo3 == null || (str = fieldMetaInfo3.getDisplayName()) == null) {
                                        str = assetDetailsUIModel2.getDisplayName();
                                        checkBox = str != null ? FormFieldViewFactory.createCheckBox(assetDetailsUIModel2, editAssetActivity, str) : null;
                                    } else {
                                        checkBox = FormFieldViewFactory.createCheckBox(assetDetailsUIModel2, editAssetActivity, str);
                                    }
                                    if (checkBox != null) {
                                        // The checked state is the stored boolean. It is unchecked
                                        // when there is no form data or the stored boolean is
                                        // null.
                                        SDPBaseFormData formData = editAssetActivity.getFormData(assetDetailsUIModel2.getPropertyKey());
                                        Boolean bool = formData != null ? formData.getBoolean() : null;
                                        // setChecked runs before the listener is attached, so
                                        // restoring the stored value is not reported back through
                                        // SettingCheckedListener.
                                        checkBox.setChecked(bool != null ? bool.booleanValue() : false);
                                        // isFieldEditable is called with false as its second
                                        // argument here and for every other field type. A
                                        // read-only box is disabled and gets no listener.
                                        if (editAssetActivity.isFieldEditable(assetDetailsUIModel2.getPropertyKey(), false)) {
                                            KeyboardUtils.enable(checkBox);
                                            checkBox.setOnCheckedChangeListener(new SettingCheckedListener(editAssetActivity, assetDetailsUIModel2, 2));
                                        } else {
                                            KeyboardUtils.disableBox(checkBox);
                                        }
                                        ((LinearLayout) editAssetActivity.getBinding().fieldsContainer).addView(checkBox);
                                    }
                                } else {
                                    FieldProperties fieldMetaInfo4 = assetDetailsUIModel2.getFieldMetaInfo();
                                    if (fieldMetaInfo4 != null && fieldMetaInfo4.isAttachment()) {
                                        FormFieldViewFactory uiUtil3 = editAssetActivity.getFormUiUtil();
                                        // Becomes non-null only when the inflated row has all
                                        // three children. missingViewId is updated before each
                                        // lookup, so the exception below names the first child
                                        // that was not found.
                                        AttachmentFieldRowBinding sytaBexRepositoryCreateAttachment = null;
                                        if (assetDetailsUIModel2.getFieldMetaInfo() != null) {
                                            View attachmentView = uiUtil3.layoutInflater.inflate(2131493017, null, false);
                                            int missingViewId = 2131296578;
                                            Chip attachmentChip = (Chip) ViewBindings.findChildViewById(attachmentView, 2131296578);
                                            if (attachmentChip != null) {
                                                missingViewId = 2131296859;
                                                View attachmentsLayout = ViewBindings.findChildViewById(attachmentView, 2131296859);
                                                if (attachmentsLayout != null) {
                                                    View attachmentsBinding = attachmentsLayout;
                                                    LinearLayoutCompat attachmentRoot = (LinearLayoutCompat) attachmentView;
                                                    missingViewId = 2131297901;
                                                    MaterialTextView attachmentLabel = (MaterialTextView) ViewBindings.findChildViewById(attachmentView, 2131297901);
                                                    if (attachmentLabel != null) {
                                                        sytaBexRepositoryCreateAttachment = new AttachmentFieldRowBinding(attachmentRoot, attachmentChip, attachmentsBinding, attachmentRoot, attachmentLabel);
                                                        // Tags the row "input_lay_" plus the property key.
                                                        // The multi-select, memory and colour rows are
                                                        // tagged the same way.
                                                        attachmentRoot.setTag("input_lay_" + assetDetailsUIModel2.getPropertyKey());
                                                        LinearLayout.LayoutParams attachmentParams = new LinearLayout.LayoutParams(-1, -2);
                                                        Context attachmentContext = attachmentRoot.getContext();
                                                        attachmentParams.setMargins((int) KeyboardUtils.dpToPx(attachmentContext, 16.0f),
                                                                (int) KeyboardUtils.dpToPx(attachmentContext, 8.0f),
                                                                (int) KeyboardUtils.dpToPx(attachmentContext, 16.0f),
                                                                (int) KeyboardUtils.dpToPx(attachmentContext, 8.0f));
                                                        attachmentRoot.setLayoutParams(attachmentParams);
                                                        // The label comes from getFieldLabel for this model,
                                                        // resolved with the row's own context.
                                                        attachmentLabel.setText(uiUtil3.getFieldLabel(assetDetailsUIModel2, attachmentRoot.getContext()));
                                                    }
                                                }
                                            }
                                            if (sytaBexRepositoryCreateAttachment == null) {
                                                // a required child view is missing from the inflated layout
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(attachmentView.getResources().getResourceName(missingViewId)));
                                            }
                                        }
                                        // This binding is non-null whenever metadata exists, since
                                        // a missing child throws above. With no metadata, the
                                        // attachment field adds no row.
                                        if (sytaBexRepositoryCreateAttachment != null) {
                                            SDPBaseFormData formData2 = editAssetActivity.getFormData(assetDetailsUIModel2.getPropertyKey());
                                            LinearLayoutCompat root = (LinearLayoutCompat) sytaBexRepositoryCreateAttachment.root;
                                            // Stored attachment data is bound into the row only
                                            // when form data exists for the key. Otherwise the row
                                            // starts empty.
                                            if (formData2 != null) {
                                                editAssetActivity.bindAttachmentField(assetDetailsUIModel2.getPropertyKey(), formData2.getAttachmentItem(), root);
                                            }
                                            boolean zIsFieldEditable = editAssetActivity.isFieldEditable(assetDetailsUIModel2.getPropertyKey(), false);
                                            Chip chip = (Chip) sytaBexRepositoryCreateAttachment.chip;
                                            if (zIsFieldEditable) {
                                                KeyboardUtils.enable(root);
                                                // The chip is visible only when the field is
                                                // editable and holds no attachment yet (none
                                                // when there is no form data).
                                                chip.setVisibility(ProductUtils.isValidAttachment(formData2 != null ? formData2.getAttachmentItem() : null) ? 0 : 8);
                                                chip.setOnClickListener(new FieldClickListener(editAssetActivity, assetDetailsUIModel2, 0));
                                            } else {
                                                // A read-only attachment row is disabled, its chip
                                                // hidden and its action buttons hidden through
                                                // hideActionButtons before it is added.
                                                KeyboardUtils.disable(root);
                                                chip.setVisibility(8);
                                                editAssetActivity.getFormUiUtil();
                                                FormFieldBinder.hideActionButtons(root);
                                            }
                                            ((LinearLayout) editAssetActivity.getBinding().fieldsContainer).addView(root);
                                        }
                                    } else {
                                        FieldProperties fieldMetaInfo5 = assetDetailsUIModel2.getFieldMetaInfo();
                                        if (fieldMetaInfo5 != null && fieldMetaInfo5.isHtml()) {
                                            // HTML branch. A missing value renders as an empty
                                            // Spanned. Html.fromHtml with flag 0 uses the legacy
                                            // parsing mode, and the styled result becomes the
                                            // input's text.
                                            SDPBaseFormData formData3 = editAssetActivity.getFormData(assetDetailsUIModel2.getPropertyKey());
                                            String html;
                                            if (formData3 == null || (html = formData3.getString()) == null) {
                                                html = "";
                                            }
                                            Spanned spannedFromHtml = Html.fromHtml(html, 0);
                                            TextInputLayout textInputLayoutCreateInputLayout = editAssetActivity.getFormUiUtil().createInputLayout(assetDetailsUIModel2, spannedFromHtml);
                                            if (textInputLayoutCreateInputLayout != null) {
                                                // An editable HTML field gets a click listener on
                                                // its EditText, FieldClickListener mode 4, and no
                                                // text watcher. A read-only one is only disabled.
                                                if (editAssetActivity.isFieldEditable(assetDetailsUIModel2.getPropertyKey(), false)) {
                                                    KeyboardUtils.enableEditable(textInputLayoutCreateInputLayout);
                                                    EditText editText = textInputLayoutCreateInputLayout.getEditText();
                                                    if (editText != null) {
                                                        editText.setOnClickListener(new FieldClickListener(editAssetActivity, assetDetailsUIModel2, 4));
                                                    }
                                                } else {
                                                    KeyboardUtils.disableEditable(textInputLayoutCreateInputLayout);
                                                }
                                                ((LinearLayout) editAssetActivity.getBinding().fieldsContainer).addView(textInputLayoutCreateInputLayout);
                                            }
                                        } else {
                                            FieldProperties fieldMetaInfo7 = assetDetailsUIModel2.getFieldMetaInfo();
                                            // Pick-list branch. The date flag for
                                            // getFieldDisplayText comes from the metadata, so it
                                            // is true only for a pick list that is also in the
                                            // date family. The row is added before its editable
                                            // state is set.
                                            if (fieldMetaInfo7 != null && fieldMetaInfo7.isPickList()) {
                                                String pickListKey = assetDetailsUIModel2.getPropertyKey();
                                                FieldProperties fieldMetaInfo8 = assetDetailsUIModel2.getFieldMetaInfo();
                                                CharSequence fieldDisplayText = editAssetActivity.getFieldDisplayText(pickListKey,
                                                        fieldMetaInfo8 != null && fieldMetaInfo8.isDateFamily());
                                                TextInputLayout textInputLayoutCreateInputLayout2 = editAssetActivity.getFormUiUtil().createInputLayout(assetDetailsUIModel2, fieldDisplayText);
                                                if (textInputLayoutCreateInputLayout2 != null) {
                                                    ((LinearLayout) editAssetActivity.getBinding().fieldsContainer).addView(textInputLayoutCreateInputLayout2);
                                                    if (editAssetActivity.isFieldEditable(assetDetailsUIModel2.getPropertyKey(), false)) {
                                                        KeyboardUtils.enableEditable(textInputLayoutCreateInputLayout2);
                                                        EditText editText2 = textInputLayoutCreateInputLayout2.getEditText();
                                                        if (editText2 != null) {
                                                            // Editable pick lists open through
                                                            // FieldClickListener mode 3. Dates use mode 2, HTML
                                                            // mode 4, attachments mode 0 and multi-select mode
                                                            // 1.
                                                            editText2.setOnClickListener(new FieldClickListener(editAssetActivity, assetDetailsUIModel2, 3));
                                                        }
                                                    } else {
                                                        KeyboardUtils.disableEditable(textInputLayoutCreateInputLayout2);
                                                    }
                                                }
                                            } else {
                                                FieldProperties fieldMetaInfo9 = assetDetailsUIModel2.getFieldMetaInfo();
                                                // Date branch. The date flag passed to
                                                // getFieldDisplayText is always true here, because
                                                // the branch is entered only when isDateFamily is
                                                // true.
                                                if (fieldMetaInfo9 != null && fieldMetaInfo9.isDateFamily()) {
                                                    String dateKey = assetDetailsUIModel2.getPropertyKey();
                                                    FieldProperties fieldMetaInfo10 = assetDetailsUIModel2.getFieldMetaInfo();
                                                    CharSequence fieldDisplayText2 = editAssetActivity.getFieldDisplayText(dateKey,
                                                            fieldMetaInfo10 != null && fieldMetaInfo10.isDateFamily());
                                                    TextInputLayout textInputLayoutCreateInputLayout3 = editAssetActivity.getFormUiUtil().createInputLayout(assetDetailsUIModel2, fieldDisplayText2);
                                                    if (textInputLayoutCreateInputLayout3 != null) {
                                                        ((LinearLayout) editAssetActivity.getBinding().fieldsContainer).addView(textInputLayoutCreateInputLayout3);
                                                        if (editAssetActivity.isFieldEditable(assetDetailsUIModel2.getPropertyKey(), false)) {
                                                            KeyboardUtils.enableEditable(textInputLayoutCreateInputLayout3);
                                                            EditText editText3 = textInputLayoutCreateInputLayout3.getEditText();
                                                            if (editText3 != null) {
                                                                editText3.setOnClickListener(new FieldClickListener(editAssetActivity, assetDetailsUIModel2, 2));
                                                            }
                                                        } else {
                                                            KeyboardUtils.disableEditable(textInputLayoutCreateInputLayout3);
                                                        }
                                                    }
                                                } else {
                                                    FieldProperties fieldMetaInfo11 = assetDetailsUIModel2.getFieldMetaInfo();
                                                    // Multi-select branch. The row needs a chip group,
                                                    // an add chip, an info icon and a label, and a
                                                    // missing one throws with its resource name.
                                                    if (fieldMetaInfo11 != null && fieldMetaInfo11.isMultipleSelectableField()) {
                                                        String propertyKey3 = assetDetailsUIModel2.getPropertyKey();
                                                        FormFieldViewFactory uiUtil7 = editAssetActivity.getFormUiUtil();
                                                        FieldProperties fieldMetaInfo12 = assetDetailsUIModel2.getFieldMetaInfo();
                                                        EmptyStateBinding emptyStateBindingCreateMultiSelectableView = null;
                                                        if (fieldMetaInfo12 != null) {
                                                            String propertyTag = assetDetailsUIModel2.getPropertyKey();
                                                            View multiSelectView = uiUtil7.inflater.inflate(2131493043, null, false);
                                                            int missingViewId = 2131296506;
                                                            ChipGroup selectedGroup = (ChipGroup) ViewBindings.findChildViewById(multiSelectView, 2131296506);
                                                            if (selectedGroup != null) {
                                                                missingViewId = 2131296578;
                                                                Chip addChip = (Chip) ViewBindings.findChildViewById(multiSelectView, 2131296578);
                                                                if (addChip != null) {
                                                                    missingViewId = 2131296929;
                                                                    AppCompatImageView infoIcon = (AppCompatImageView) ViewBindings.findChildViewById(multiSelectView, 2131296929);
                                                                    if (infoIcon != null) {
                                                                        ConstraintLayout multiSelectRoot = (ConstraintLayout) multiSelectView;
                                                                        missingViewId = 2131297901;
                                                                        MaterialTextView multiSelectLabel = (MaterialTextView) ViewBindings.findChildViewById(multiSelectView, 2131297901);
                                                                        if (multiSelectLabel != null) {
                                                                            emptyStateBindingCreateMultiSelectableView = new EmptyStateBinding(multiSelectRoot, selectedGroup, addChip,
                                                                                    infoIcon, multiSelectRoot, multiSelectLabel);
                                                                            multiSelectRoot.setFilterTouchesWhenObscured(true);
                                                                            multiSelectRoot.setTag("input_lay_".concat(propertyTag));
                                                                            LinearLayout.LayoutParams multiSelectParams = new LinearLayout.LayoutParams(-1, -2);
                                                                            Context multiSelectContext = multiSelectRoot.getContext();
                                                                            multiSelectParams.setMargins((int) KeyboardUtils.dpToPx(multiSelectContext, 16.0f),
                                                                                    (int) KeyboardUtils.dpToPx(multiSelectContext, 8.0f),
                                                                                    (int) KeyboardUtils.dpToPx(multiSelectContext, 16.0f),
                                                                                    (int) KeyboardUtils.dpToPx(multiSelectContext, 8.0f));
                                                                            multiSelectRoot.setLayoutParams(multiSelectParams);
                                                                            // The info icon shows only when the interactions
                                                                            // object reports search selected for this property
                                                                            // tag. It is then wired to ActionClickListener mode
                                                                            // 1.
                                                                            if (uiUtil7.interactions.isSearchSelected(propertyTag)) {
                                                                                infoIcon.setVisibility(0);
                                                                                // The content description is the format string
                                                                                // filled with the metadata display name as its
                                                                                // single argument. Arrays.copyOf with length 1 just
                                                                                // passes that one value as varargs.
                                                                                String descriptionFormat = infoIcon.getContext().getString(2131887454);
                                                                                infoIcon.setContentDescription(String.format(descriptionFormat,
                                                                                        Arrays.copyOf(new Object[]{fieldMetaInfo12.getDisplayName()}, 1)));
                                                                                infoIcon.setOnClickListener(new ActionClickListener(uiUtil7, propertyTag, fieldMetaInfo12, infoIcon, 1));
                                                                            } else {
                                                                                infoIcon.setVisibility(8);
                                                                            }
                                                                            multiSelectLabel.setText(uiUtil7.getFieldLabel(assetDetailsUIModel2, multiSelectRoot.getContext()));
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            if (emptyStateBindingCreateMultiSelectableView == null) {
                                                                // a required child view is missing from the inflated layout
                                                                throw new NullPointerException("Missing required view with ID: "
                                                                        .concat(multiSelectView.getResources().getResourceName(missingViewId)));
                                                            }
                                                        }
                                                        if (emptyStateBindingCreateMultiSelectableView != null) {
                                                            // Stored values are rendered as chips only when form
                                                            // data exists for the key. renderChips is given the
                                                            // key and the row's chip group.
                                                            SDPBaseFormData formData4 = editAssetActivity.getFormData(propertyKey3);
                                                            ChipGroup chipGroup = (ChipGroup) emptyStateBindingCreateMultiSelectableView.first;
                                                            if (formData4 != null) {
                                                                editAssetActivity.renderChips(propertyKey3, chipGroup);
                                                            }
                                                            boolean zIsFieldEditable2 = editAssetActivity.isFieldEditable(propertyKey3, false);
                                                            Chip chip2 = (Chip) emptyStateBindingCreateMultiSelectableView.second;
                                                            ConstraintLayout constraintLayout = (ConstraintLayout) emptyStateBindingCreateMultiSelectableView.root;
                                                            // An editable multi-select is enabled and shows its
                                                            // add chip, which opens the selector through
                                                            // FieldClickListener mode 1.
                                                            if (zIsFieldEditable2) {
                                                                KeyboardUtils.enable(constraintLayout);
                                                                chip2.setVisibility(0);
                                                                chip2.setOnClickListener(new FieldClickListener(editAssetActivity, assetDetailsUIModel2, 1));
                                                            } else {
                                                                // A read-only multi-select is disabled, its add chip
                                                                // hidden, and the close icon of every chip already
                                                                // in the group hidden.
                                                                KeyboardUtils.disable(constraintLayout);
                                                                chip2.setVisibility(8);
                                                                editAssetActivity.getFormUiUtil();
                                                                // The child count is read once before the loop.
                                                                // Views in the group that are not Chip are left
                                                                // untouched.
                                                                int childCount = chipGroup.getChildCount();
                                                                for (int index = 0; index < childCount; index++) {
                                                                    View childAt = chipGroup.getChildAt(index);
                                                                    if (childAt instanceof Chip) {
                                                                        ((Chip) childAt).setCloseIconVisible(false);
                                                                    }
                                                                }
                                                            }
                                                            ((LinearLayout) editAssetActivity.getBinding().fieldsContainer).addView(constraintLayout);
                                                        }
                                                    } else {
                                                        FieldProperties fieldMetaInfo13 = assetDetailsUIModel2.getFieldMetaInfo();
                                                        // The colour test is negated. A field that is not a
                                                        // colour, or that has no metadata, goes on to the
                                                        // memory check and then the plain text input. Colour
                                                        // fields go to the last else.
                                                        if (fieldMetaInfo13 == null || !fieldMetaInfo13.isColor()) {
                                                            FieldProperties fieldMetaInfo14 = assetDetailsUIModel2.getFieldMetaInfo();
                                                            if (fieldMetaInfo14 != null && fieldMetaInfo14.isMemory()) {
                                                                // Memory branch. The stored UDF item supplies both
                                                                // the number and the unit. It is null when there is
                                                                // no form data for the key.
                                                                SDPBaseFormData formData5 = editAssetActivity.getFormData(assetDetailsUIModel2.getPropertyKey());
                                                                SDPUDfItem udfDataItem = formData5 != null ? formData5.getUdfDataItem() : null;
                                                                FormFieldViewFactory uiUtil8 = editAssetActivity.getFormUiUtil();
                                                                FieldProperties memoryMetaInfo = assetDetailsUIModel2.getFieldMetaInfo();
                                                                EmptyStateBinding memoryConfiguration = null;
                                                                if (memoryMetaInfo != null) {
                                                                    View memoryView = uiUtil8.layoutInflater.inflate(2131493041, null, false);
                                                                    LinearLayout memoryRoot = (LinearLayout) memoryView;
                                                                    int missingViewId = 2131297044;
                                                                    TextInputLayout memoryInput = (TextInputLayout) ViewBindings.findChildViewById(memoryView, 2131297044);
                                                                    if (memoryInput != null) {
                                                                        missingViewId = 2131297498;
                                                                        AppCompatSpinner unitSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(memoryView, 2131297498);
                                                                        if (unitSpinner != null) {
                                                                            // The binding keeps the input layout as first and
                                                                            // the unit spinner as second. The code below casts
                                                                            // them back from those two slots.
                                                                            memoryConfiguration = new EmptyStateBinding(memoryRoot, memoryInput, unitSpinner, 21);
                                                                            // The memory input's hint is the metadata display
                                                                            // name, and the row gets the same 16dp and 8dp
                                                                            // margins as other rows.
                                                                            memoryInput.setHint(memoryMetaInfo.getDisplayName());
                                                                            memoryRoot.setTag("input_lay_" + assetDetailsUIModel2.getPropertyKey());
                                                                            LinearLayout.LayoutParams memoryParams = new LinearLayout.LayoutParams(-1, -2);
                                                                            Context memoryContext = memoryRoot.getContext();
                                                                            memoryParams.setMargins((int) KeyboardUtils.dpToPx(memoryContext, 16.0f),
                                                                                    (int) KeyboardUtils.dpToPx(memoryContext, 8.0f),
                                                                                    (int) KeyboardUtils.dpToPx(memoryContext, 16.0f),
                                                                                    (int) KeyboardUtils.dpToPx(memoryContext, 8.0f));
                                                                            memoryRoot.setLayoutParams(memoryParams);
                                                                        }
                                                                    }
                                                                    if (memoryConfiguration == null) {
                                                                        // a required child view is missing from the inflated layout
                                                                        throw new NullPointerException("Missing required view with ID: "
                                                                                .concat(memoryView.getResources().getResourceName(missingViewId)));
                                                                    }
                                                                }
                                                                if (memoryConfiguration != null) {
                                                                    // The row is added to the container before its
                                                                    // stored value and unit are restored.
                                                                    LinearLayout memoryLayout = (LinearLayout) memoryConfiguration.root;
                                                                    ((LinearLayout) editAssetActivity.getBinding().fieldsContainer).addView(memoryLayout);
                                                                    // The stored value is written back only when it is
                                                                    // non-null and StringsKt.isBlank returns false for it. A unit
                                                                    // without a value is ignored.
                                                                    String storedValue = udfDataItem != null ? udfDataItem.getValue() : null;
                                                                    AppCompatSpinner appCompatSpinner = (AppCompatSpinner) memoryConfiguration.second;
                                                                    TextInputLayout textInputLayout = (TextInputLayout) memoryConfiguration.first;
                                                                    if (storedValue != null && !StringsKt.isBlank(storedValue)) {
                                                                        EditText editText4 = textInputLayout.getEditText();
                                                                        if (editText4 != null) {
                                                                            editText4.setText(udfDataItem != null ? udfDataItem.getValue() : null);
                                                                        }
                                                                        String unit = udfDataItem != null ? udfDataItem.getUnit() : null;
                                                                        // A missing unit is looked up as the empty string.
                                                                        // Only a non-negative result from ArraysKt.indexOf changes
                                                                        // the spinner; otherwise the spinner keeps its
                                                                        // initial selection.
                                                                        String unitName = unit != null ? unit : "";
                                                                        // Example: if the stored unit equals the third entry
                                                                        // of memory_unit_array, indexOf returns 2 and the
                                                                        // spinner selects position 2. An unknown unit gives
                                                                        // -1 and is skipped.
                                                                        String[] stringArray = editAssetActivity.getResources().getStringArray(R.array.memory_unit_array);
                                                                        int iIndexOf = ArraysKt.indexOf(stringArray, unitName);
                                                                        if (iIndexOf >= 0) {
                                                                            appCompatSpinner.setSelection(iIndexOf);
                                                                        }
                                                                    }
                                                                    // Editable memory rows get a text watcher on the
                                                                    // number and a UnitSelectionListener on the spinner.
                                                                    // Both are attached after the stored value and unit
                                                                    // have been restored. Read-only rows only have their
                                                                    // row state set to false.
                                                                    if (editAssetActivity.isFieldEditable(assetDetailsUIModel2.getPropertyKey(), false)) {
                                                                        editAssetActivity.getFormUiUtil();
                                                                        FormFieldBinder.setFieldRowState(memoryLayout, true);
                                                                        EditText editText5 = textInputLayout.getEditText();
                                                                        if (editText5 != null) {
                                                                            editText5.addTextChangedListener(new AssetFieldTextWatcher(memoryConfiguration, editAssetActivity, assetDetailsUIModel2, 2));
                                                                        }
                                                                        appCompatSpinner.setOnItemSelectedListener(new UnitSelectionListener(editAssetActivity, memoryConfiguration, assetDetailsUIModel2));
                                                                    } else {
                                                                        editAssetActivity.getFormUiUtil();
                                                                        FormFieldBinder.setFieldRowState(memoryLayout, false);
                                                                    }
                                                                }
                                                            } else {
                                                                // Fallback text input for every remaining field,
                                                                // including models with no metadata. The date flag
                                                                // is true only when metadata marks a date-family
                                                                // field.
                                                                String textKey = assetDetailsUIModel2.getPropertyKey();
                                                                FieldProperties fieldMetaInfo15 = assetDetailsUIModel2.getFieldMetaInfo();
                                                                CharSequence fieldDisplayText3 = editAssetActivity.getFieldDisplayText(textKey,
                                                                        fieldMetaInfo15 != null && fieldMetaInfo15.isDateFamily());
                                                                TextInputLayout textInputLayoutCreateInputLayout4 = editAssetActivity.getFormUiUtil().createInputLayout(assetDetailsUIModel2, fieldDisplayText3);
                                                                if (textInputLayoutCreateInputLayout4 != null) {
                                                                    ((LinearLayout) editAssetActivity.getBinding().fieldsContainer).addView(textInputLayoutCreateInputLayout4);
                                                                    // The text watcher is attached whether or not the
                                                                    // field is editable. Only the enabled state set
                                                                    // below differs between the two cases.
                                                                    EditText editText6 = textInputLayoutCreateInputLayout4.getEditText();
                                                                    if (editText6 != null) {
                                                                        editText6.addTextChangedListener(new FieldTextWatcher(2, editAssetActivity, assetDetailsUIModel2));
                                                                    }
                                                                    if (editAssetActivity.isFieldEditable(assetDetailsUIModel2.getPropertyKey(), false)) {
                                                                        KeyboardUtils.enableEditable(textInputLayoutCreateInputLayout4);
                                                                    } else {
                                                                        KeyboardUtils.disableEditable(textInputLayoutCreateInputLayout4);
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            // Colour branch. The stored display text is read
                                                            // with the date flag false and then passed to
                                                            // UiHelper.parseColor as a string.
                                                            CharSequence fieldDisplayText4 = editAssetActivity.getFieldDisplayText(assetDetailsUIModel2.getPropertyKey(), false);
                                                            Integer numParseColor2 = null;
                                                            // The colour is parsed only when display text exists
                                                            // and StringsKt.isBlank returns false for it. Any exception
                                                            // from parsing leaves the colour null, and the field
                                                            // then shows the placeholder image.
                                                            if (fieldDisplayText4 != null) {
                                                                try {
                                                                    if (!StringsKt.isBlank(fieldDisplayText4)) {
                                                                        editAssetActivity.getUiUtils();
                                                                        numParseColor2 = UiHelper.parseColor(fieldDisplayText4.toString());
                                                                    }
                                                                } catch (Exception unused) {
                                                                    numParseColor2 = null;
                                                                }
                                                            }
                                                            FormFieldViewFactory uiUtil9 = editAssetActivity.getFormUiUtil();
                                                            FieldProperties fieldMetaInfo16 = assetDetailsUIModel2.getFieldMetaInfo();
                                                            ImageBinding imageBindingCreateColorField = null;
                                                            if (fieldMetaInfo16 != null) {
                                                                // The colour row needs an image view and a label.
                                                                // The label shows the metadata display name, and a
                                                                // missing child throws with its resource name.
                                                                View colorView = uiUtil9.layoutInflater.inflate(2131493021, null, false);
                                                                int missingViewId = 2131296889;
                                                                AppCompatImageView colorImage = (AppCompatImageView) ViewBindings.findChildViewById(colorView, 2131296889);
                                                                if (colorImage != null) {
                                                                    ConstraintLayout colorRoot = (ConstraintLayout) colorView;
                                                                    missingViewId = 2131297901;
                                                                    MaterialTextView colorLabel = (MaterialTextView) ViewBindings.findChildViewById(colorView, 2131297901);
                                                                    if (colorLabel != null) {
                                                                        imageBindingCreateColorField = new ImageBinding(colorRoot, colorImage, colorRoot, colorLabel);
                                                                        colorRoot.setTag("input_lay_" + assetDetailsUIModel2.getPropertyKey());
                                                                        colorLabel.setText(fieldMetaInfo16.getDisplayName());
                                                                        // A parsed colour becomes the image background, and
                                                                        // the drawable is cleared so the colour shows.
                                                                        // Without a colour, a placeholder drawable resource
                                                                        // is set and the background is left as inflated.
                                                                        if (numParseColor2 != null) {
                                                                            colorImage.setBackgroundColor(numParseColor2);
                                                                            colorImage.setImageDrawable(null);
                                                                        } else {
                                                                            colorImage.setImageResource(2131231062);
                                                                        }
                                                                        LinearLayout.LayoutParams colorParams = new LinearLayout.LayoutParams(-1, -2);
                                                                        Context colorContext = colorRoot.getContext();
                                                                        colorParams.setMargins((int) KeyboardUtils.dpToPx(colorContext, 16.0f),
                                                                                (int) KeyboardUtils.dpToPx(colorContext, 8.0f),
                                                                                (int) KeyboardUtils.dpToPx(colorContext, 16.0f),
                                                                                (int) KeyboardUtils.dpToPx(colorContext, 8.0f));
                                                                        colorRoot.setLayoutParams(colorParams);
                                                                    }
                                                                }
                                                                if (imageBindingCreateColorField == null) {
                                                                    // a required child view is missing from the inflated layout
                                                                    throw new NullPointerException("Missing required view with ID: "
                                                                            .concat(colorView.getResources().getResourceName(missingViewId)));
                                                                }
                                                            }
                                                            if (imageBindingCreateColorField != null) {
                                                                ((LinearLayout) editAssetActivity.getBinding().fieldsContainer).addView(imageBindingCreateColorField.rootLayout);
                                                                boolean zIsFieldEditable3 = editAssetActivity.isFieldEditable(assetDetailsUIModel2.getPropertyKey(), false);
                                                                AppCompatImageView appCompatImageView = imageBindingCreateColorField.imageView;
                                                                if (zIsFieldEditable3) {
                                                                    KeyboardUtils.enable(appCompatImageView);
                                                                    // An editable swatch gets an ActionClickListener
                                                                    // that receives the parsed colour, possibly null,
                                                                    // together with the row binding and the model. A
                                                                    // read-only swatch is only disabled.
                                                                    appCompatImageView.setOnClickListener(new ActionClickListener(editAssetActivity, numParseColor2, imageBindingCreateColorField, assetDetailsUIModel2, 4));
                                                                } else {
                                                                    KeyboardUtils.disable(appCompatImageView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // After the loop has added all rows, each mandatory entry whose value is
                        // true highlights its field. False entries are skipped, so this pass only
                        // adds highlights and never clears one.
                        for (Map.Entry<String, Boolean> entry : editAssetActivity.getViewModel().initialMandatoryFields.entrySet()) {
                            if (entry.getValue()) {
                                editAssetActivity.setFieldHighlight(entry.getKey(), entry.getValue());
                            }
                        }
                        EditAssetBinding binding2 = editAssetActivity.getBinding();
                        // The attachments section of the screen is hidden at this point. Its
                        // contents are then refreshed through refreshAttachments after the field
                        // toggles.
                        binding2.attachmentsLayout.root.setVisibility(8);
                        Iterator it = new HashSet().iterator();
                        while (it.hasNext()) {
                            editAssetActivity.applyVisibilityAction((String) it.next(), "hide_action");
                        }
                        // Every key in nonEditableFields gets the disable action after the rows
                        // are built. This applies on top of the per-row isFieldEditable checks
                        // done in the loop.
                        for (String disabledField : editAssetActivity.getViewModel().nonEditableFields) {
                            editAssetActivity.handleToggleAction(disabledField, "disable_action");
                        }
                        editAssetActivity.refreshAttachments();
                        EditAssetViewModel viewModel = editAssetActivity.getViewModel();
                        AssetStateModel assetStateModel = viewModel.selectedState;
                        // loadStateDetails(false) is skipped only when the selected state has both
                        // requiresOwnership and mandateOwnership set. A null state, or a state
                        // with only requiresOwnership, still triggers the load.
                        if ((assetStateModel != null ? assetStateModel.getRequiresOwnership() : null) != null) {
                            AssetStateModel assetStateModel2 = viewModel.selectedState;
                            if ((assetStateModel2 != null ? assetStateModel2.getMandateOwnership() : null) == null) {
                                viewModel.loadStateDetails(false);
                            }
                        } else {
                            viewModel.loadStateDetails(false);
                        }
                        // When is_loanable is stored as true, both loan date fields get the
                        // mandate action. A false or null boolean, or no form data, skips this.
                        SDPBaseFormData data = viewModel.getFormData("is_loanable");
                        if (data != null ? Boolean.TRUE.equals(data.getBoolean()) : false) {
                            viewModel.emitFieldAction("loan_start", "mandate_action");
                            viewModel.emitFieldAction("loan_end", "mandate_action");
                        }
                        // State and loanable updates are run with false arguments once the form
                        // exists. What they change is decided inside the view model.
                        viewModel.onStateChanged(false, false);
                        viewModel.updateLoanableFields(false);
                        EditAssetBinding binding3 = editAssetActivity.getBinding();
                        // selectedAssetIds drives the panel under contentLayout. When it is empty
                        // the panel is hidden. Otherwise the panel gets a title, one chip per
                        // asset and the header toggle.
                        boolean noSelectedAssets = editAssetActivity.getViewModel().selectedAssetIds.isEmpty();
                        RelativeLayout layoutSelectedContainer = (RelativeLayout) binding3.contentLayout;
                        // The selected panel is shown only when assets are selected.
                        // Otherwise it is hidden.
                        if (!noSelectedAssets) {
                            // The department_assigned format receives one argument. For example,
                            // with apiPluralDisplayName "Laptops" the title reads the format
                            // filled with "Laptops".
                            String string = editAssetActivity.getString(R.string.department_assigned);
                            String departmentName = editAssetActivity.getViewModel().apiPluralDisplayName;
                            // The department name is used when it is non-null and StringsKt.isBlank returns
                            // false for it. Otherwise the not_associated text fills the single
                            // placeholder.
                            String departmentTitle = String.format(string, Arrays.copyOf(new Object[]{departmentName != null && !StringsKt.isBlank(departmentName)
                                    ? editAssetActivity.getViewModel().apiPluralDisplayName
                                    : editAssetActivity.getString(R.string.not_associated)}, 1));
                            ((MaterialTextView) binding3.titleView).setText(departmentTitle);
                            layoutSelectedContainer.setVisibility(0);
                            ((ChipGroup) editAssetActivity.getBinding().chipGroup).removeAllViews();
                            if (!editAssetActivity.getViewModel().selectedAssetIds.isEmpty()) {
                                // Chips are rebuilt after removeAllViews, one per selected
                                // AssetModel. Each is created with true as the second argument and
                                // given a close-icon listener for that asset.
                                for (AssetModel next : editAssetActivity.getViewModel().selectedAssetIds) {
                                    EditAssetBinding chipBinding = editAssetActivity.getBinding();
                                    Chip assetChip = editAssetActivity.getFormUiUtil().createChip(next, true);
                                    assetChip.setOnCloseIconClickListener(new ClickActionListener(editAssetActivity, binding3, next, 6));
                                    ((ChipGroup) chipBinding.chipGroup).addView(assetChip);
                                }
                            }
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) binding3.headerImage;
                            // The header image is rotated 180 degrees and gets
                            // DispatchClickListener mode 11 as its click handler.
                            appCompatImageView2.setRotation(180.0f);
                            appCompatImageView2.setOnClickListener(new DispatchClickListener(editAssetActivity, 11));
                        } else {
                            layoutSelectedContainer.setVisibility(8);
                        }
                    } else {
                        // Success data of any other type is handled like an error and shows the
                        // general_error empty state with the resource's image.
                        editAssetActivity.showEmptyState(editAssetActivity.getString(R.string.general_error), networkResource.getImageRes());
                    }
                } else {
                    // Ordinal 0 in the load branch turns the loading state on through
                    // setLoading(true).
                    editAssetActivity.setLoading(true);
                }
                break;
            }
            default: {
                // Save-result branch for every non-zero variant. It reads the same state ordinals:
                // 0 calls setLoading, 2 handles returned data and 4 handles a failure.
                NetWorkResponseResource networkResource2 = (NetWorkResponseResource) obj;
                int ordinal2 = networkResource2.getState().ordinal();
                EditAssetActivity editAssetActivity3 = this.activity;
                if (ordinal2 != 0) {
                    if (ordinal2 != 2) {
                        if (ordinal2 == 4) {
                            // The bulk flag and both API keys are read before the dialog is
                            // dismissed. The keys are the JSON member names looked up in the error
                            // body below.
                            boolean isBulkEdit = editAssetActivity3.getViewModel().isBulkEdit();
                            String apiName = editAssetActivity3.getViewModel().apiName;
                            String apiPluralName = editAssetActivity3.getViewModel().apiPluralName;
                            editAssetActivity3.dismissDialog();
                            // The bulk-result path runs only when the failure is not an auth error
                            // and the view model was in bulk edit before the dialog was
                            // dismissed. Every other failure, auth errors included, goes to the
                            // field-error path below.
                            if (!editAssetActivity3.getSdpUtil().isAuthError(networkResource2.getException()) && isBulkEdit) {
                                // Both keys must be set at this point. A null apiName or
                                // apiPluralName throws NullPointerException here, before the body
                                // is read.
                                Objects.requireNonNull(apiName);
                                Objects.requireNonNull(apiPluralName);
                                ApiCallException exception2 = networkResource2.getException();
                                // The error body and the message are kept apart. The body drives
                                // JSON parsing, and the message is used only when the body yields
                                // no JSON object.
                                String body = exception2 != null ? exception2.getBody() : null;
                                Throwable exception3 = networkResource2.getException();
                                String errorMessage = exception3 != null ? exception3.getMessage() : null;
                                JsonObject asJsonObject = null;
                                // A null or blank body skips parsing. A body that is not JSON, or
                                // is a JSON array or primitive, makes parseString or
                                // getAsJsonObject throw. The empty catch then leaves asJsonObject
                                // null, and the error dialog is shown instead.
                                if (body != null && !StringsKt.isBlank(body)) {
                                    try {
                                        asJsonObject = JsonParser.parseString(body).getAsJsonObject();
                                    } catch (Exception unused4) {
                                    }
                                }
                                if (asJsonObject != null) {
                                    ArrayList arrayList = new ArrayList<>();
                                    // Statuses are parsed from the whole body object. The
                                    // list_info member is converted on its own below.
                                    List listParseResponseStatusList = ResponseStatusParser.parseResponseStatusList(asJsonObject);
                                    ListInfo listInfo = null;
                                    try {
                                        // list_info is optional. When it is absent or Gson fails
                                        // on it, listInfo stays null and the result is still
                                        // shown.
                                        if (asJsonObject.has("list_info")) {
                                            Type listInfoType = new ListInfoToken().getType();
                                            listInfo = (ListInfo) new Gson().fromJson(asJsonObject.get("list_info"), listInfoType);
                                        }
                                    } catch (Exception unused2) {
                                    }
                                    // apiPluralName is checked first. When the body holds both
                                    // keys, only the apiPluralName entry is used and apiName is
                                    // ignored. When it holds neither, the list stays empty but the
                                    // result is still shown with the parsed statuses and list
                                    // info.
                                    if (asJsonObject.has(apiPluralName)) {
                                        JsonElement json2 = asJsonObject.get(apiPluralName);
                                        if (json2 instanceof JsonObject) {
                                            Type itemType = new ItemTypeToken().getType();
                                            // A single object is converted through ItemTypeToken
                                            // and added as one element. An array goes through
                                            // ItemListTypeToken and is appended only when
                                            // non-empty. Unlike list_info, these conversions are
                                            // outside any try, so a Gson exception propagates out
                                            // of invoke.
                                            arrayList.add((JsonElement) new Gson().fromJson(json2, itemType));
                                        } else if (json2 instanceof JsonArray) {
                                            Type itemListType = new ItemListTypeToken().getType();
                                            List list = (List) new Gson().fromJson(json2, itemListType);
                                            if (list != null && !list.isEmpty()) {
                                                arrayList.addAll(list);
                                            }
                                        }
                                    } else if (asJsonObject.has(apiName)) {
                                        JsonElement json3 = asJsonObject.get(apiName);
                                        if (json3 instanceof JsonObject) {
                                            // The apiName member uses ItemTypeTokenAlt for an
                                            // object and AttachmentListType for an array. A member
                                            // of any other JSON kind, such as a string or JSON
                                            // null, adds nothing.
                                            Type itemTypeAlt = new ItemTypeTokenAlt().getType();
                                            arrayList.add((JsonElement) new Gson().fromJson(json3, itemTypeAlt));
                                        } else if (json3 instanceof JsonArray) {
                                            Type attachmentListType = new AttachmentListType().getType();
                                            List list2 = (List) new Gson().fromJson(json3, attachmentListType);
                                            if (list2 != null && !list2.isEmpty()) {
                                                arrayList.addAll(list2);
                                            }
                                        }
                                    }
                                    // The collected list goes to showBulkEditResult as a
                                    // CustomListResponseModel, the same type that a successful
                                    // bulk save passes in the data branch.
                                    editAssetActivity3.showBulkEditResult(new CustomListResponseModel(arrayList, listParseResponseStatusList, listInfo));
                                } else {
                                    // Without a JSON object body, the exception message is shown
                                    // in an error dialog, or general_error when the message is
                                    // null.
                                    if (errorMessage == null) {
                                        errorMessage = editAssetActivity3.getString(R.string.general_error);
                                    }
                                    SdpBaseActivity.showErrorDialog$default(editAssetActivity3, 0, errorMessage, null, false, 13);
                                }
                            } else {
                                ApiCallException exception4 = networkResource2.getException();
                                // This FormResultHandler is used only when field names are
                                // collected, to turn them into the text appended to the error.
                                FormResultHandler formResultHandler = new FormResultHandler(editAssetActivity3, 1);
                                editAssetActivity3.dismissDialog();
                                // For an auth error the session message dialog is shown, and
                                // processing still continues to handleErrorResponse below.
                                if (editAssetActivity3.getSdpUtil().isAuthError(exception4)) {
                                    String errorMessage;
                                    if (exception4 == null || (errorMessage = exception4.getMessage()) == null) {
                                        errorMessage = editAssetActivity3.getString(R.string.general_error);
                                    }
                                    SessionHelper.showMessageDialog(editAssetActivity3.getSdpUtil(), editAssetActivity3, false, errorMessage, false);
                                }
                                String errorText = editAssetActivity3.getString(R.string.general_error);
                                ArrayList fieldNames = new ArrayList<>();
                                String errorBody;
                                // A missing body, or one that does not parse to a JSON object,
                                // ends in the empty catch with a null status list. Then no field
                                // names or status code are collected.
                                if (exception4 == null || (errorBody = exception4.getBody()) == null) {
                                    errorBody = "";
                                }
                                List listParseResponseStatusList2 = null;
                                try {
                                    listParseResponseStatusList2 = ResponseStatusParser.parseResponseStatusList(JsonParser.parseString(errorBody).getAsJsonObject());
                                } catch (Exception unused3) {
                                }
                                // statusCode starts empty. With no messages, toIntOrNull receives
                                // it unchanged and yields null.
                                String statusCode = "";
                                if (listParseResponseStatusList2 != null) {
                                    Iterator it4 = listParseResponseStatusList2.iterator();
                                    while (it4.hasNext()) {
                                        Iterable messages = ((SDPResponseStatus) it4.next()).getMessages();
                                        if (messages != null) {
                                            for (SDPResponseStatus.Message message : (Iterable<SDPResponseStatus.Message>) messages) {
                                                // statusCode is overwritten for every message, so it ends
                                                // up holding the status code of the last message
                                                // seen across all statuses. A missing code becomes
                                                // the empty string.
                                                statusCode = message.getStatusCode();
                                                if (statusCode == null) {
                                                    statusCode = "";
                                                }
                                                // A null fields list is treated as empty, so a
                                                // message that names only a single field still
                                                // contributes that name below.
                                                List fields = message.getFields();
                                                if (fields == null) {
                                                    fields = CollectionsKt.emptyList();
                                                }
                                                // Both the fields list and the single field of each
                                                // message are collected. A name reported both ways
                                                // appears twice, because fieldNames is a list and
                                                // not a set.
                                                fieldNames.addAll(fields);
                                                String field = message.getField();
                                                if (field != null && !StringsKt.isBlank(field)) {
                                                    String field2 = message.getField();
                                                    Objects.requireNonNull(field2);
                                                    fieldNames.add(field2);
                                                }
                                            }
                                        }
                                    }
                                }
                                // The exception's message replaces the general_error default
                                // whenever it is non-null.
                                if (exception4 != null) {
                                    String message2 = exception4.getMessage();
                                    if (message2 != null) {
                                        errorText = message2;
                                    }
                                }
                                // With no collected field names, only the message is reported.
                                // Otherwise the handler's text is appended on a new line in
                                // brackets. For example, message "Invalid input" with handler text
                                // "Name, Serial" gives "Invalid input\n[ Name, Serial ]". When the
                                // handler returns null or text that StringsKt.isBlank accepts, the bare
                                // message is used.
                                if (fieldNames.isEmpty()) {
                                    // The status code is passed as an integer. For example, "4000"
                                    // gives 4000, while an empty or non-numeric code such as "abc"
                                    // gives null.
                                    editAssetActivity3.handleErrorResponse(errorText, StringsKt.toIntOrNull(statusCode));
                                } else {
                                    String fieldsText = (String) formResultHandler.invoke(fieldNames);
                                    editAssetActivity3.handleErrorResponse(fieldsText != null && !StringsKt.isBlank(fieldsText) ? errorText + "\n[ " + fieldsText + " ]" : errorText,
                                            StringsKt.toIntOrNull(statusCode));
                                }
                            }
                            // The action tracker is cleared once after either failure path, after
                            // the error has been reported.
                            ModelTaskHelper.clearTracker(editAssetActivity3.getViewModel().actionTracker);
                        }
                    } else {
                        // Returned data is dispatched by type. An AssetStateResponse does nothing
                        // here beyond the common cleanup after this block.
                        Object data2 = networkResource2.getData();
                        if (!(data2 instanceof AssetStateResponse)) {
                            if (data2 instanceof CustomDetailsResponseModel) {
                                HashMap<String, JsonElement> entityDetails = ((CustomDetailsResponseModel) networkResource2.getData()).getEntityDetails();
                                // A single-asset save records an analytics event, sets RESULT_OK
                                // (-1) with is_edited_asset true, and finishes the screen.
                                AppticsHelper.trackEvent("Assets", "EditAssets");
                                Intent intent = new Intent();
                                intent.putExtra("is_edited_asset", true);
                                editAssetActivity3.setResult(-1, intent);
                                // The local broadcast carries the entity details as JSON under
                                // asset_details_value_key. It is sent only when details exist,
                                // while the result and finish happen regardless.
                                if (entityDetails != null) {
                                    Intent intent2 = new Intent("asset_edited");
                                    String strJson = GsonUtil.Companion.getGson().toJson(entityDetails);
                                    intent2.putExtra("asset_details_value_key", strJson);
                                    LocalBroadcastManager.getInstance(editAssetActivity3).sendBroadcast(intent2);
                                }
                                // finish() does not end this method, so the tracker clear and
                                // dismissDialog after this chain still run.
                                editAssetActivity3.finish();
                            } else if (data2 instanceof CustomListResponseModel) {
                                editAssetActivity3.showBulkEditResult((CustomListResponseModel) networkResource2.getData());
                            } else if (data2 instanceof AddProductResponse) {
                                // An AddProductResponse shows the inventory success message in a
                                // snackbar on the toolbar and leaves the screen open.
                                UiHelper uiUtils2 = editAssetActivity3.getUiUtils();
                                EditAssetBinding binding4 = editAssetActivity3.getBinding();
                                String string3 = editAssetActivity3.getString(R.string.inventory_add_success_message);
                                UiHelper.showSnackbar(uiUtils2, (Toolbar) binding4.toolbar, string3, null, null, 60);
                            } else {
                                // Data of any other type shows the general_error empty state with
                                // the resource's image.
                                editAssetActivity3.showEmptyState(editAssetActivity3.getString(R.string.general_error), networkResource2.getImageRes());
                            }
                        }
                        // Runs after every data type in this branch, including the empty-state
                        // case, and is followed by dismissing the dialog.
                        ModelTaskHelper.clearTracker(editAssetActivity3.getViewModel().actionTracker);
                        editAssetActivity3.dismissDialog();
                    }
                } else {
                    // Ordinal 0 in this branch calls setLoading with false.
                    editAssetActivity3.setLoading(false);
                }
                break;
            }
        }
        // Every variant and state returns Unit.INSTANCE, so callers get no value from this
        // callback.
        return Unit.INSTANCE;
    }
}
