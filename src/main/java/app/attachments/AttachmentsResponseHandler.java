/*
 * Handles the results that AttachmentsActivity observes, with the kind number fixed at
 * construction choosing the branch inside invoke. Kind 0 passes a chosen file source to the
 * activity's picker. Kind 1 drives the list screen from the list request's states, merging pages
 * into the list view model and updating the loading, empty, footer and add-button views. Kind 2
 * reacts to delete, upload and download results, and any other kind uploads the files that passed
 * validation. State ordinals are compared as plain numbers, so the branch taken depends on the
 * order of the state enum.
 */
package app.attachments;

import androidx.fragment.app.FragmentManager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.camera.TaggedHolder;
import app.core.SessionHelper;
import app.layouts.EmptyStateBinding;
import app.feedback.AppticsHelper;
import app.network.ModelTaskHelper;
import app.sdp.common.SdpBaseActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvodex.sdp.attachments.AttachmentActionsViewModel;
import com.calvodex.sdp.attachments.AttachmentListResponse;
import com.calvodex.sdp.attachments.AttachmentListViewModel;
import com.calvodex.sdp.attachments.AttachmentModel;
import com.calvodex.sdp.attachments.AttachmentResponse;
import com.calvodex.sdp.attachments.AttachmentsActivity;
import com.calvodex.sdp.attachments.ErrorSummary;
import com.calvodex.sdp.attachments.UploadAttachmentsSummary;
import com.calvodex.sdp.base.model.ListInfo;
import com.calvodex.sdp.rest.NetWorkResponseResource;


import app.support.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import androidx.fragment.app.Fragment;
import java.util.Collections;

public final class AttachmentsResponseHandler implements Function1 {
    /**
     * Fixed per instance. Values 0 to 2 pick their own branch, and every other value takes the
     * validation branch.
     */
    public final int kind;
    public final AttachmentsActivity activity;

    public AttachmentsResponseHandler(AttachmentsActivity attachmentsActivity, int kind) {
        this.kind = kind;
        this.activity = attachmentsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        final AttachmentsActivity attachmentsActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // The object is the file source the user chose, for example the camera or the file
                // picker.
                FileSource fileSource = (FileSource) obj;
                int initialState = AttachmentsActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(fileSource, "uploadFileFrom");
                // A null picker throws the uninitialized-property exception for uploadUtil instead
                // of uploading.
                AttachmentPicker attachmentPicker = attachmentsActivity.uploadUtil;
                if (attachmentPicker != null) {
                    attachmentPicker.upload(fileSource, false);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("uploadUtil");
                throw null;
            }
            case 1: {
                NetWorkResponseResource networkResponseData = (NetWorkResponseResource) obj;
                int initialState = AttachmentsActivity.INITIAL_STATE;
                // Ordinals are matched by position. 0 shows loading for the list API but a default
                // error for any other API, 1 and 5 show the resource as a footer row, 2 merges
                // data, 3 shows an empty state and 4 reports the exception.
                int ordinal = networkResponseData.getState().ordinal();
                // One empty list serves two purposes: it clears the footer, and it stands in when
                // a page arrives with no attachments.
                List emptyList = Collections.emptyList();
                if (ordinal == 0) {
                    if (Intrinsics.areEqual(networkResponseData.getApiName(), "api/v3/attachments/")) {
                        ActivityAttachmentsBinding loadingBinding = attachmentsActivity.binding;
                        if (loadingBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The full-screen loading view appears only on a first load. During a
                        // swipe refresh the list stays visible under the refresh spinner.
                        if (!((SwipeRefreshLayout) loadingBinding.V).isRefreshing()) {
                            ((ContentHolderBinding) loadingBinding.U).root.setVisibility(View.VISIBLE);
                            ((RecyclerView) loadingBinding.R).setVisibility(View.GONE);
                        }
                        // hasMore is set back to true on every new list request, while isLastPage
                        // is recomputed only when a page arrives.
                        attachmentsActivity.getListViewModel().hasMore = true;
                        ((EmptyStateBinding) loadingBinding.T).containerView.setVisibility(View.GONE);
                        // Clears any footer row left by a previous page load or error.
                        attachmentsActivity.getFooterAdapter().submitList(emptyList);
                    } else {
                        // For any API other than the list API, ordinal 0 is reported as a default
                        // error rather than as a loading state.
                        SdpBaseActivity.showDefaultError(attachmentsActivity);
                    }
                } else if (ordinal == 1) {
                    if (Intrinsics.areEqual(networkResponseData.getApiName(), "api/v3/attachments/")) {
                        // For the list API, the resource itself becomes the single footer row. For
                        // other APIs this state changes nothing here.
                        attachmentsActivity.getFooterAdapter().submitList(Collections.singletonList(networkResponseData));
                    }
                } else if (ordinal == 2) {
                    // Loading and the dialog are cleared for every success, whatever data it
                    // carries.
                    attachmentsActivity.hideLoadingState();
                    attachmentsActivity.dismissDialog();
                    // Only list responses are merged. Any other success data just hides loading
                    // and dismisses the dialog.
                    if (networkResponseData.getData() instanceof AttachmentListResponse) {
                        ActivityAttachmentsBinding activityAttachmentsBinding = attachmentsActivity.binding;
                        if (activityAttachmentsBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((RecyclerView) activityAttachmentsBinding.R).setVisibility(View.VISIBLE);
                        ((EmptyStateBinding) activityAttachmentsBinding.T).containerView.setVisibility(View.GONE);
                        // A fresh load throws away the stored list before merging, so page one
                        // replaces the old items instead of being appended to them. A load-more
                        // keeps the stored list and shows the resource as the footer row.
                        if (!networkResponseData.isLoadMore()) {
                            attachmentsActivity.getListViewModel().attachments = new ArrayList();
                        } else {
                            attachmentsActivity.getFooterAdapter().submitList(Collections.singletonList(networkResponseData));
                        }
                        // A new list is built every time instead of changing the stored one, so
                        // ListAdapter receives a different instance and diffs it. For example, 20
                        // stored items plus a page of 20 gives a list of 40.
                        ArrayList combined = new ArrayList();
                        combined.addAll(attachmentsActivity.getListViewModel().attachments);
                        List<AttachmentModel> attachments = ((AttachmentListResponse) networkResponseData.getData()).getAttachments();
                        List pageAttachments;
                        // A null attachments field counts as an empty page, so the stored items
                        // are still resubmitted.
                        if (attachments != null) {
                            pageAttachments = attachments;
                        } else {
                            pageAttachments = emptyList;
                        }
                        combined.addAll(pageAttachments);
                        attachmentsActivity.getListViewModel().attachments = combined;
                        attachmentsActivity.getAttachmentsAdapter().submitList(combined);
                        AttachmentListViewModel listViewModel = attachmentsActivity.getListViewModel();
                        ListInfo listInfo = ((AttachmentListResponse) networkResponseData.getData()).getListInfo();
                        // A missing listInfo leaves isLastPage false, so paging is still tried.
                        // Only an explicit hasMoreRows of false marks the last page.
                        listViewModel.isLastPage = listInfo != null && !listInfo.getHasMoreRows();
                        attachmentsActivity.updateFooter();
                        attachmentsActivity.hideLoadingState();
                        // The intent's attachments_count extra is kept equal to the merged list
                        // size.
                        attachmentsActivity.getIntent().putExtra("attachments_count", attachmentsActivity.getListViewModel().attachments.size());
                    }
                } else if (ordinal == 3) {
                    attachmentsActivity.hideLoadingState();
                    if (Intrinsics.areEqual(networkResponseData.getApiName(), "api/v3/attachments/")) {
                        // An empty result takes over the screen only for the list API. For other
                        // APIs it only stops the loading view.
                        attachmentsActivity.showEmptyState(2131231048, attachmentsActivity.getString(2131887031));
                    }
                } else if (ordinal == 4) {
                    attachmentsActivity.hideLoadingState();
                    attachmentsActivity.dismissDialog();
                    Throwable exception = networkResponseData.getException();
                    String message;
                    // Falls back to a generic string when there is no exception, or when the
                    // exception has no message.
                    if (exception == null || (message = exception.getMessage()) == null) {
                        message = attachmentsActivity.getString(2131887227);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    }
                    // An auth error also opens the session message dialog, and the error is still
                    // shown by the step below.
                    if (attachmentsActivity.getSdpUtil().isAuthError(networkResponseData.getException())) {
                        SessionHelper.Companion.showMessageDialog(attachmentsActivity.getSdpUtil(), attachmentsActivity, false, message, false);
                    }
                    // List failures take over the screen, using the image that comes with the
                    // resource. Action failures appear as an error dialog instead.
                    if (Intrinsics.areEqual(networkResponseData.getApiName(), "api/v3/attachments/")) {
                        attachmentsActivity.showEmptyState(networkResponseData.getImageRes(), message);
                    } else {
                        SdpBaseActivity.showErrorDialog$default(attachmentsActivity, 0, message, null, false, 13);
                    }
                } else if (ordinal == 5) {
                    attachmentsActivity.getFooterAdapter().submitList(Collections.singletonList(networkResponseData));
                }
                // Runs after every state of kind 1: it refreshes the options menu and re-checks
                // the add button.
                attachmentsActivity.invalidateOptionsMenu();
                ActivityAttachmentsBinding activityAttachmentsBinding3 = attachmentsActivity.binding;
                if (activityAttachmentsBinding3 != null) {
                    String addFormat = attachmentsActivity.getString(2131886131);
                    Intrinsics.checkNotNullExpressionValue(addFormat, "getString(...)");
                    // The add button's content description fills its format with the same label
                    // resource that the row buttons use.
                    String format = String.format(addFormat, Arrays.copyOf(new Object[]{attachmentsActivity.getString(2131886289)}, 1));
                    FloatingActionButton floatingActionButton = (FloatingActionButton) activityAttachmentsBinding3.S;
                    floatingActionButton.setContentDescription(format);
                    // The add button shows only when the launching intent grants add permission
                    // and the download preference is on. A missing extra counts as false.
                    if (attachmentsActivity.getIntent().getBooleanExtra("has_add_attachment_permission", false) && attachmentsActivity.getSharedPreference().isAllowToDownloadAttachment()) {
                        floatingActionButton.setImageDrawable(attachmentsActivity.getDrawable(2131230914));
                        floatingActionButton.show();
                        // An AttachmentsClickListener with kind 0 handles taps on the add button.
                        floatingActionButton.setOnClickListener(new AttachmentsClickListener(attachmentsActivity, 0));
                    } else {
                        floatingActionButton.hide();
                    }
                    return unit;
                }
                // Reached only while binding is still null, and it throws.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 2: {
                NetWorkResponseResource resource = (NetWorkResponseResource) obj;
                int initialState = AttachmentsActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(resource, "it");
                // Kind 2 acts only on ordinals 0, 2 and 4, and ignores every other state.
                int ordinal2 = resource.getState().ordinal();
                if (ordinal2 == 0) {
                    // Ordinal 0 is shown as a default error here, not as loading.
                    SdpBaseActivity.showDefaultError(attachmentsActivity);
                } else if (ordinal2 == 2) {
                    // The dialog is dismissed before the result is inspected, so it closes for any
                    // success data.
                    attachmentsActivity.dismissDialog();
                    if (resource.getData() instanceof AttachmentResponse) {
                        // updateAttachments receives true only for the delete API, and false for
                        // any other single-attachment result.
                        attachmentsActivity.updateAttachments(((AttachmentResponse) resource.getData()).getAttachment(), Intrinsics.areEqual(resource.getApiName(), "api/v3/attachments/delete"));
                        String apiName = resource.getApiName();
                        String string;
                        if (Intrinsics.areEqual(apiName, "api/v3/attachments/delete")) {
                            // The count extra is taken from the stored list size at this point:
                            // minus one for a delete and plus one for an upload. For example, 5
                            // stored items give 4 after a delete. The reload below then refreshes
                            // the list.
                            attachmentsActivity.getIntent().putExtra("attachments_count", attachmentsActivity.getListViewModel().attachments.size() - 1);
                            // A null fileHelper throws before the analytics event is recorded.
                            if (attachmentsActivity.fileHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("appticsHandler");
                                throw null;
                            }
                            AppticsHelper.trackEvent("Request", "DeleteAttachment");
                            string = attachmentsActivity.getString(2131886489);
                        } else if (Intrinsics.areEqual(apiName, "api/v3/attachments/upload")) {
                            attachmentsActivity.getIntent().putExtra("attachments_count", attachmentsActivity.getListViewModel().attachments.size() + 1);
                            if (attachmentsActivity.fileHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("appticsHandler");
                                throw null;
                            }
                            AppticsHelper.trackEvent("Request", "AddAttachment");
                            string = attachmentsActivity.getString(2131887593);
                        } else {
                            // Any other API name gets a generic success message.
                            string = attachmentsActivity.getString(2131887439);
                        }
                        Intrinsics.checkNotNull(string);
                        attachmentsActivity.showMessage(string);
                        AttachmentListViewModel listViewModel = attachmentsActivity.getListViewModel();
                        // Every single-attachment success reloads the list from the start.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(listViewModel), listViewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadAttachmentsJob(listViewModel, 0, null));
                    } else if (Intrinsics.areEqual(resource.getApiName(), "api/v3/attachments/download") && (resource.getData() instanceof DownloadedFileResult)) {
                        Uri fileUri = FileUtils.getUriForFile2(attachmentsActivity, ((DownloadedFileResult) resource.getData()).downloadFile);
                        String type = attachmentsActivity.getActionsViewModel().application.getContentResolver().getType(fileUri);
                        // Only types that start with image/ in lowercase match, because this
                        // startsWith is case-sensitive.
                        if (type != null && StringsKt.startsWith(type, "image/", false)) {
                            String contentUrl = ((DownloadedFileResult) resource.getData()).contentUrl;
                            Intrinsics.checkNotNullParameter(contentUrl, "contentUrl");
                            FragmentManager fragmentManager = attachmentsActivity.getSupportFragmentManager();
                            // Checking the imageDialog tag stops repeated download results from
                            // stacking several image dialogs.
                            Fragment existingDialog = fragmentManager.findFragmentByTag("imageDialog");
                            if (existingDialog == null || !existingDialog.isAdded()) {
                                AttachmentImageFragment attachmentImageFragment = new AttachmentImageFragment();
                                Bundle bundle = new Bundle();
                                // The server URL and the relative contentUrl are joined by plain
                                // concatenation, so together they must form the full address
                                // without an added separator.
                                String fullContentUrl = (attachmentsActivity.getSharedPreference().getServerUrl() + contentUrl);
                                bundle.putString("file_uri", fileUri.toString());
                                bundle.putString("content_url", fullContentUrl);
                                attachmentImageFragment.setArguments(bundle);
                                attachmentImageFragment.show(fragmentManager, "imageDialog");
                            }
                        } else {
                            // This branch gets its MIME type from the file extension instead of
                            // the content resolver.
                            Uri downloadedUri = FileUtils.getUriForFile2(attachmentsActivity, ((DownloadedFileResult) resource.getData()).downloadFile);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(downloadedUri.getPath());
                            MimeTypeMap singleton = MimeTypeMap.getSingleton();
                            Intrinsics.checkNotNull(fileExtensionFromUrl);
                            // The extension is lowercased because MimeTypeMap looks up extensions
                            // in lowercase. For example, an extension of PDF is looked up as pdf.
                            String lowerCase = fileExtensionFromUrl.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                            String mimeTypeFromExtension = singleton.getMimeTypeFromExtension(lowerCase);
                            if (mimeTypeFromExtension != null) {
                                Intrinsics.checkNotNull(intent.setDataAndType(downloadedUri, mimeTypeFromExtension));
                            } else {
                                intent.setData(downloadedUri);
                            }
                            intent.setDataAndType(downloadedUri, mimeTypeFromExtension);
                            intent.addFlags(67108864);
                            intent.addFlags(268435456);
                            intent.addFlags(3);
                            // startActivity throws when no app can handle the intent. Catching
                            // that shows an error dialog instead of crashing.
                            try {
                                attachmentsActivity.startActivity(intent);
                            } catch (Exception e) {
                                SdpBaseActivity.showErrorDialog$default(attachmentsActivity, 0, attachmentsActivity.getString(2131887027), null, false, 13);
                            }
                        }
                    } else if (Intrinsics.areEqual(resource.getApiName(), "api/v3/attachments/upload")) {
                        // Upload results arrive as a summary, with the added attachments and the
                        // per-file errors kept separately.
                        if (resource.getData() instanceof UploadAttachmentsSummary) {
                            UploadAttachmentsSummary summary = (UploadAttachmentsSummary) resource.getData();
                            // Each added attachment is merged into the stored list one at a time,
                            // before the reload below.
                            for (AttachmentModel attachment : summary.getAddedAttachments()) {
                                attachmentsActivity.updateAttachments(attachment, false);
                            }
                            if (!summary.getErrorSummary().isEmpty()) {
                                List errorSummary = summary.getErrorSummary();
                                // A TreeSet drops duplicate messages and sorts them, so several
                                // files failing for the same reason produce one line. A null
                                // message is replaced by the generic string first.
                                TreeSet<String> uniqueMessages = new TreeSet<>();
                                for (Object item : errorSummary) {
                                    String message = ((ErrorSummary) item).getMessage();
                                    if (message == null) {
                                        message = attachmentsActivity.getString(2131887227);
                                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                                    }
                                    uniqueMessages.add(message);
                                }
                                if (!uniqueMessages.isEmpty()) {
                                    // A single distinct message is shown on its own, without file
                                    // titles.
                                    if (uniqueMessages.size() == 1) {
                                        Object first = uniqueMessages.first();
                                        Intrinsics.checkNotNullExpressionValue(first, "first(...)");
                                        attachmentsActivity.showErrorMessage((String) first);
                                    } else {
                                        // One line per distinct message, listing the titles that failed with it
                                        String combinedMessage = "";
                                        for (String message : uniqueMessages) {
                                            ArrayList matching = new ArrayList();
                                            for (Object item : errorSummary) {
                                                if (Intrinsics.areEqual(((ErrorSummary) item).getMessage(), message)) {
                                                    matching.add(item);
                                                }
                                            }
                                            // Collects the titles of every error entry whose
                                            // message equals the current one, in their original
                                            // order.
                                            ArrayList titles = new ArrayList(matching.size());
                                            Iterator matchingIterator = matching.iterator();
                                            while (matchingIterator.hasNext()) {
                                                titles.add(((ErrorSummary) matchingIterator.next()).getTitle());
                                            }
                                            if (StringsKt.isBlank(combinedMessage)) {
                                                // The titles are appended using the list's toString,
                                                // with each later message on a new line. For
                                                // example, "Too large" for files a and b plus "Bad
                                                // type" for c gives "Bad type [c]" then "Too large
                                                // [a, b]".
                                                combinedMessage = message + " " + titles;
                                                continue;
                                            }
                                            combinedMessage = combinedMessage + "\n" + message + " " + titles;
                                        }
                                        attachmentsActivity.showErrorMessage(combinedMessage);
                                    }
                                }
                            } else if (!summary.getAddedAttachments().isEmpty()) {
                                String uploadedMessage = attachmentsActivity.getString(2131887593);
                                Intrinsics.checkNotNullExpressionValue(uploadedMessage, "getString(...)");
                                attachmentsActivity.showMessage(uploadedMessage);
                            }
                            AttachmentActionsViewModel actionsViewModel = attachmentsActivity.getActionsViewModel();
                            int previousCount = actionsViewModel.pendingCount;
                            // pendingCount adds up the files added across uploads. For example, 7
                            // earlier plus 3 now reaches 10 and requests an in-app review.
                            actionsViewModel.pendingCount = ((UploadAttachmentsSummary) resource.getData()).getAddedAttachments().size() + previousCount;
                            if (attachmentsActivity.getActionsViewModel().pendingCount >= 10) {
                                attachmentsActivity.getActionsViewModel().inAppRatingManager.requestReview(attachmentsActivity);
                            }
                        }
                        // The count extra is set to the stored size plus one, and then the list is
                        // reloaded.
                        attachmentsActivity.getIntent().putExtra("attachments_count", attachmentsActivity.getListViewModel().attachments.size() + 1);
                        AttachmentListViewModel listViewModel2 = attachmentsActivity.getListViewModel();
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(listViewModel2), listViewModel2.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadAttachmentsJob(listViewModel2, 0, null));
                    }
                } else if (ordinal2 == 4) {
                    // Action failures always end in an error dialog, even after the auth dialog
                    // has been shown.
                    attachmentsActivity.dismissDialog();
                    Throwable exception = resource.getException();
                    String message;
                    if (exception == null || (message = exception.getMessage()) == null) {
                        message = attachmentsActivity.getString(2131887227);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    }
                    if (attachmentsActivity.getSdpUtil().isAuthError(resource.getException())) {
                        SessionHelper.Companion.showMessageDialog(attachmentsActivity.getSdpUtil(), attachmentsActivity, false, message, false);
                    }
                    SdpBaseActivity.showErrorDialog$default(attachmentsActivity, 0, message, null, false, 13);
                }
                return unit;
            }
            default: {
                // Handles a file validation result: files that passed go on to upload, and each
                // validation error shows its own message.
                NetWorkResponseResource validationResource = (NetWorkResponseResource) obj;
                int initialState = AttachmentsActivity.INITIAL_STATE;
                int ordinal3 = validationResource.getState().ordinal();
                // Ordinal 0 shows a default error, and ordinals other than 0 and 2 do nothing.
                if (ordinal3 != 0) {
                    if (ordinal3 == 2) {
                        if (validationResource.getData() instanceof FileValidationResult) {
                            if (!((FileValidationResult) validationResource.getData()).succeededUri.isEmpty()) {
                                // Files that passed are uploaded in one call.
                                attachmentsActivity.uploadFiles(((FileValidationResult) validationResource.getData()).succeededUri);
                            } else {
                                // When no file passed, the open dialog is dismissed because no
                                // upload follows.
                                attachmentsActivity.dismissDialog();
                            }
                            if (!((FileValidationResult) validationResource.getData()).errorData.isEmpty()) {
                                Iterator errorIterator = ((FileValidationResult) validationResource.getData()).errorData.iterator();
                                while (errorIterator.hasNext()) {
                                    // An error with no message gets a fixed fallback text, so
                                    // every failed file still produces a message.
                                    String message2 = ((Exception) errorIterator.next()).getMessage();
                                    if (message2 == null) {
                                        message2 = "Unknown error occurred while validating the image.";
                                    }
                                    attachmentsActivity.showMessage(message2);
                                }
                            }
                        }
                        // resultLiveData is cleared only on the success ordinal, after the passed
                        // files and the errors have been handed off.
                        ModelTaskHelper.clear(attachmentsActivity.getActionsViewModel().resultLiveData);
                        return unit;
                    }
                    return unit;
                } else {
                    SdpBaseActivity.showDefaultError(attachmentsActivity);
                    return unit;
                }
            }
        }
    }
}
