/*
 * Serves as one of four callbacks for the asset edit screen, with the mode fixed at construction
 * deciding which. Mode 0 starts an upload from a chosen file source. Mode 1 turns field keys into
 * a readable list of display names. Mode 2 applies an attachment upload response to the form. Any
 * other mode handles a file validation response, passes valid files on for upload and reports the
 * invalid ones. The intent extra "current_add_attachment_field" decides whether uploads go to the
 * general attachments list or to one named field.
 */
package app.assets.form;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.assets.ui2.BaseEditAssetActivity;
import app.attachments.AttachmentPicker;
import app.attachments.FileSource;
import app.attachments.FileValidationResult;
import app.core.SessionHelper;
import app.forms.UiHelper;
import app.network.ModelTaskHelper;
import app.sdp.common.FormDataFactory;
import app.sdp.common.SdpBaseActivity;

import com.calvodex.sdp.assets.addassets.EditAssetActivity;
import com.calvodex.sdp.attachments.AttachmentModel;
import com.calvodex.sdp.attachments.UploadAttachmentsSummary;
import com.calvodex.sdp.base.model.FieldProperties;
import com.calvodex.sdp.base.model.SDPBaseFormData;
import com.calvodex.sdp.rest.NetWorkResponseResource;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * invoke casts its argument to the type the mode expects, so passing the wrong kind of object
 * fails with ClassCastException.
 */
public final class FormResultHandler implements Function1 {
    public final int mode;
    public final BaseEditAssetActivity activity;

    public FormResultHandler(BaseEditAssetActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object object) {
        switch (mode) {
            case 0: {
                FileSource uploadFileFrom = (FileSource) object;
                Intrinsics.checkNotNullParameter(uploadFileFrom, "uploadFileFrom");
                final BaseEditAssetActivity baseEditAssetActivity = activity;
                // A missing extra is treated as blank, which is the same as targeting the general
                // attachments list.
                String str = baseEditAssetActivity.getIntent().getStringExtra("current_add_attachment_field");
                if (str == null) {
                    str = "";
                }
                AttachmentPicker attachmentPicker = baseEditAssetActivity.attachmentPicker;
                // The picker must be assigned before mode 0 runs; otherwise this throws
                // UninitializedPropertyAccessException naming "uploadUtil".
                if (attachmentPicker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("uploadUtil");
                    throw null;
                }
                // The flag is true only for a named field other than "attachment" or
                // "attachments": "" gives false and "invoice_file" gives true.
                attachmentPicker.upload(uploadFileFrom, (StringsKt.isBlank(str) || str.equals("attachment") || str.equals("attachments")) ? false : true);
                return Unit.INSTANCE;
            }
            case 1: {
                // Mode 1 takes a list of field keys and returns a comma-separated string of their
                // display names.
                ArrayList fieldJsonList = (ArrayList) object;
                Intrinsics.checkNotNullParameter(fieldJsonList, "fields");
                String str2 = "";
                for (String str3 : (Iterable<String>) fieldJsonList) {
                    // Keys with no field properties, or with a null or blank display name, are
                    // skipped.
                    FieldProperties fieldProperties = activity.getFieldProperties(str3);
                    if (fieldProperties != null) {
                        String displayName = fieldProperties.getDisplayName();
                        if (displayName != null && !StringsKt.isBlank(displayName)) {
                            // The first name starts the string and later ones are appended after
                            // ", ", so display names "Name" and "Cost" give "Name, Cost".
                            if (!StringsKt.isBlank(str2)) {
                                str2 = str2 + ", " + displayName;
                            } else {
                                str2 = displayName;
                            }
                        }
                    }
                }
                // If no key produced a name, the raw keys are joined with ", ". The limit of -1
                // means nothing is truncated, so "..." never appears.
                return StringsKt.isBlank(str2) ? kotlin.collections.CollectionsKt.joinToString(fieldJsonList, ", ", "", "", -1, "...", null) : str2;
            }
            case 2: {
                NetWorkResponseResource result = (NetWorkResponseResource) object;
                Intrinsics.checkNotNullParameter(result, "result");
                // Response states are told apart by ordinal: 0 shows a default error, 2 applies
                // the data and 4 reports the exception. Any other state returns without acting.
                int ordinal = result.getState().ordinal();
                final BaseEditAssetActivity baseEditAssetActivity2 = activity;
                if (ordinal != 0) {
                    if (ordinal != 2) {
                        if (ordinal == 4) {
                            baseEditAssetActivity2.dismissDialog();
                            Throwable exception = result.getException();
                            String message = exception != null ? exception.getMessage() : null;
                            // When the exception is missing or has no message, a string resource
                            // is used instead.
                            if (message == null) {
                                String string = baseEditAssetActivity2.getString(2131887227);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                message = string;
                            }
                            // Auth errors also get the session message dialog, and the error
                            // dialog below is shown in every ordinal-4 case.
                            if (baseEditAssetActivity2.getSdpUtil().isAuthError(result.getException())) {
                                SessionHelper.Companion.showMessageDialog(baseEditAssetActivity2.getSdpUtil(), baseEditAssetActivity2, false, message, false);
                            }
                            SdpBaseActivity.showErrorDialog$default(baseEditAssetActivity2, 0, message, null, false, 13);
                        }
                    } else {
                        // Only results from the upload API that carry an UploadAttachmentsSummary
                        // change the form; any other ordinal-2 result just dismisses the dialog.
                        if (Intrinsics.areEqual(result.getApiName(), "api/v3/attachments/upload") && (result.getData() instanceof UploadAttachmentsSummary)) {
                            if (!((UploadAttachmentsSummary) result.getData()).getAddedAttachments().isEmpty()) {
                                // With no field extra, nothing is bound, but the error summary
                                // below is still checked.
                                String stringExtra = baseEditAssetActivity2.getIntent().getStringExtra("current_add_attachment_field");
                                if (stringExtra != null) {
                                    if (!stringExtra.equals("attachments") && !stringExtra.equals("attachment")) {
                                        // A single attachment field takes the first uploaded file
                                        Object obj = ((UploadAttachmentsSummary) result.getData()).getAddedAttachments().get(0);
                                        AttachmentModel attachmentModel = (AttachmentModel) obj;
                                        // The named field stores form data holding only the
                                        // attachment model, and the same model is then bound to
                                        // its view.
                                        baseEditAssetActivity2.setFormData(stringExtra, FormDataFactory.create$default(SDPBaseFormData.Companion, null, null, null, null, null, null, attachmentModel, 63));
                                        baseEditAssetActivity2.bindAttachmentField(stringExtra, attachmentModel, null);
                                    } else {
                                        UploadAttachmentsSummary summary = (UploadAttachmentsSummary) result.getData();
                                        // Each added attachment is appended to the view model
                                        // list, which requires the activity to be an
                                        // EditAssetActivity; the list is then refreshed once.
                                        for (AttachmentModel attachmentModel : summary.getAddedAttachments()) {
                                            ((EditAssetActivity) baseEditAssetActivity2).getViewModel().attachments.add(attachmentModel.toAttachmentUIObject());
                                        }
                                        baseEditAssetActivity2.refreshAttachments();
                                    }
                                }
                            }
                            // The error summary is checked even when no attachments were added, so
                            // a partial or total failure still shows a snackbar.
                            String errorMessage = baseEditAssetActivity2.getAttachmentsViewModel().buildErrorMessage(((UploadAttachmentsSummary) result.getData()).getErrorSummary());
                            if (errorMessage != null && !StringsKt.isBlank(errorMessage)) {
                                UiHelper.showSnackbar(baseEditAssetActivity2.getUiUtils(), (CoordinatorLayout) baseEditAssetActivity2.getBinding().root, errorMessage, null, null, 60);
                            }
                        }
                        baseEditAssetActivity2.dismissDialog();
                    }
                } else {
                    SdpBaseActivity.showDefaultError(baseEditAssetActivity2);
                }
                return Unit.INSTANCE;
            }
            default: {
                // The default mode handles the result of validating picked files.
                NetWorkResponseResource fileResult = (NetWorkResponseResource) object;
                int ordinal2 = fileResult.getState().ordinal();
                final BaseEditAssetActivity baseEditAssetActivity3 = activity;
                if (ordinal2 != 0) {
                    if (ordinal2 == 2) {
                        if (fileResult.getData() instanceof FileValidationResult) {
                            // With no valid URIs the progress dialog is dismissed; otherwise the
                            // valid URIs are uploaded.
                            if (((FileValidationResult) fileResult.getData()).succeededUri.isEmpty()) {
                                baseEditAssetActivity3.dismissDialog();
                            } else {
                                baseEditAssetActivity3.uploadAttachments(((FileValidationResult) fileResult.getData()).succeededUri);
                            }
                            // Invalid files do not block the valid ones, and each error is shown
                            // in list order.
                            if (!((FileValidationResult) fileResult.getData()).errorData.isEmpty()) {
                                // Invalid files do not stop the valid ones from uploading. Each
                                // error message is passed to showMessage in order.
                                for (Exception exc : (java.util.List<Exception>) ((FileValidationResult) fileResult.getData()).errorData) {
                                    String message = exc.getMessage();
                                    if (message == null) {
                                        // Fallback text used when an exception carries no message.
                                        message = "Unknown error occurred while validating the image.";
                                    }
                                    baseEditAssetActivity3.showMessage(message);
                                }
                            }
                        }
                        // Runs after every ordinal-2 result, including ones whose data is not a
                        // FileValidationResult.
                        ModelTaskHelper.dispatch(baseEditAssetActivity3.getAttachmentsViewModel().resultLiveData);
                    }
                } else {
                    // Ordinal 0 shows the default error; ordinals other than 0 and 2 are ignored.
                    SdpBaseActivity.showDefaultError(baseEditAssetActivity3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
