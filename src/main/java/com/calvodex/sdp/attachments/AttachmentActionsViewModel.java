/*
 * Backs the attachment screens: it checks picked files against a size limit, starts upload and
 * image-filter jobs in the view model's coroutine scope, and merges upload failures into one
 * message. Results go out through two live data objects, a single-shot event (defaultEvent) and a
 * plain MutableLiveData (uploadResult). Each is exposed under several alias fields so that
 * different screens observe the same stream. The jobs and AttachmentJobs.validateFiles take the
 * view model itself as their target.
 */
package com.calvodex.sdp.attachments;

import app.network.ConnectivityChecker;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;

import app.core.PermissionHelper;
import app.core.RatingPrompter;
import app.core.SingleLiveEvent;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.calvodex.sdp.R;

import app.support.FileUtils;

import app.attachments.AttachmentRepository;
import app.attachments.FilterImageAttachmentsJob;
import app.attachments.UploadAttachmentsJob;
import app.attachments.AttachmentJobs;

import kotlin.coroutines.EmptyCoroutineContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import kotlinx.coroutines.CoroutineStart;

import app.remote.BaseViewModel;

import app.attachments.local.LocalAttachmentRepository;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentActionsViewModel extends BaseViewModel {
    public final Application application;
    public final AttachmentRepository repository;
    public final PermissionHelper permission;
    public final LocalAttachmentRepository attachmentHelper;
    public final RatingPrompter inAppRatingManager;
    public final SingleLiveEvent defaultEvent;
    public final MutableLiveData uploadResult;
    public int uploadCount;
    // The live data under the names the screens observe: single results (delete, upload,
    // download) and the checks of picked files.
    public final SingleLiveEvent eventsLiveData;
    // The same live data under the names the edit and rich-text screens use (the rich-text editor
    // receives the checked files it uploads as inline images).
    public final SingleLiveEvent events;
    public final MutableLiveData attachmentsLiveData;
    public final MutableLiveData errorEvents;
    public final MutableLiveData resultLiveData;
    // How picked files are handled: 100 uploads them at once, anything else checks them first.
    public final MutableLiveData attachmentMode = new MutableLiveData();
    public final MutableLiveData requestCode = attachmentMode;
    // Attachments added since the screen opened; the rating prompt is asked for at 10.
    public int pendingCount;
    // Context of the attachment jobs: a failure posts an error resource.
    public final kotlin.coroutines.CoroutineContext dispatcher;

    public AttachmentActionsViewModel(Application application, AttachmentRepository repository, ConnectivityChecker networkHelper, PermissionHelper permission, LocalAttachmentRepository attachmentHelper, RatingPrompter inAppRatingManager) {
        super(application, networkHelper);
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(networkHelper, "networkHelper");
        Intrinsics.checkNotNullParameter(permission, "permission");
        Intrinsics.checkNotNullParameter(inAppRatingManager, "inAppRatingManager");
        this.application = application;
        this.repository = repository;
        this.permission = permission;
        this.attachmentHelper = attachmentHelper;
        this.inAppRatingManager = inAppRatingManager;
        this.defaultEvent = new SingleLiveEvent();
        this.uploadResult = new MutableLiveData();
        // The alias fields point at these same two objects, so a value posted under any one name
        // reaches the observers of all the others.
        this.eventsLiveData = this.defaultEvent;
        this.resultLiveData = this.uploadResult;
        this.events = this.defaultEvent;
        this.attachmentsLiveData = this.uploadResult;
        this.errorEvents = this.uploadResult;
        this.dispatcher = getSecondaryEvent();
    }

    public static final void checkFileSize(AttachmentActionsViewModel viewModel, Uri uri) throws IOException {
        Context context = viewModel.application;
        // The maximum attachment size is given in megabytes.
        if (FileUtils.getFileSize(context, uri) <= AttachmentJobs.MAX_ATTACHMENT_SIZE_MB * 1048576.0) {
            return;
        }
        // Over the limit: the size-exceeded string is filled with the file's name and the limit,
        // then thrown as an IOException for the caller to report.
        String fileName = FileUtils.getFileName(context, uri);
        Object[] formatArgs = new Object[2];
        formatArgs[0] = fileName;
        String sizeExceededFormat = context.getString(R.string.file_upload_error_size_exceeds);
        Intrinsics.checkNotNullExpressionValue(sizeExceededFormat, "getString(...)");
        formatArgs[1] = String.valueOf(AttachmentJobs.MAX_ATTACHMENT_SIZE_MB);
        String errorMessage = String.format(sizeExceededFormat, Arrays.copyOf(formatArgs, formatArgs.length));
        throw new IOException(errorMessage);
    }

    // Bits set in defaultsMask replace apiKeyName and isInline with their default values.
    public static void uploadAttachments(AttachmentActionsViewModel viewModel, String url, String apiKeyName, List uris, boolean isInline, int defaultsMask) {
        // For example, defaultsMask 10 has both bits 2 and 8 set, so the key becomes "attachment"
        // and the upload is not inline; with 0 the given values are kept.
        if ((defaultsMask & 2) != 0) {
            apiKeyName = "attachment";
        }
        if ((defaultsMask & 8) != 0) {
            isInline = false;
        }
        // getClass throws a NullPointerException when viewModel is null, before any job starts.
        viewModel.getClass();
        Intrinsics.checkNotNullParameter(apiKeyName, "apiKeyName");
        Intrinsics.checkNotNullParameter(uris, "uris");
        // The upload runs in viewModelScope, so it is cancelled when the view model is cleared,
        // and this call returns before the upload finishes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadAttachmentsJob(viewModel, uris, url, apiKeyName, isInline, null));
    }

    public static void filterImageAttachments(AttachmentActionsViewModel viewModel, List uris, String url) {
        viewModel.getClass();
        // Returns at once; the filter job runs in viewModelScope with the url, the uris and a
        // fixed false flag.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FilterImageAttachmentsJob(viewModel, url, uris, false, null));
    }

    /**
     * Hands picked files (or a picker failure, errorText) to the screen as a FileValidationResult:
     * files within the size limit pass, the others and the failure are listed as errors.
     */
    public static void sendAttachments(AttachmentActionsViewModel viewModel, List uris, String errorText) {
        AttachmentJobs.validateFiles(viewModel, uris, errorText, false);
    }

    @Override
    public final MutableLiveData getDefaultEvent() {
        return this.defaultEvent;
    }

    // Groups the error summaries by message, one line per message followed by the titles that share it.
    public final String buildErrorMessage(ArrayList errorSummaries) {
        String combined;
        Intrinsics.checkNotNullParameter(errorSummaries, "errorSummaries");
        // An empty list gives null rather than an empty string.
        if (!errorSummaries.isEmpty()) {
            // A TreeSet removes duplicate messages and keeps them in alphabetical order, so each
            // distinct message yields one line in sorted order. A null message is counted under
            // the generic failure text.
            TreeSet messages = new TreeSet();
            Iterator iterator = errorSummaries.iterator();
            while (iterator.hasNext()) {
                String message = ((ErrorSummary) iterator.next()).getMessage();
                if (message == null) {
                    message = this.application.getString(R.string.response_failure_msg);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                }
                messages.add(message);
            }
            if (!messages.isEmpty()) {
                Iterator messageIterator = messages.iterator();
                String result = "";
                while (messageIterator.hasNext()) {
                    String groupMessage = (String) messageIterator.next();
                    ArrayList matchingSummaries = new ArrayList();
                    Iterator summaryIterator = errorSummaries.iterator();
                    while (summaryIterator.hasNext()) {
                        Object summary = summaryIterator.next();
                        // A summary with no message joins the group of the generic failure text,
                        // matching the replacement made above. A summary whose own message equals
                        // that text joins the same group.
                        if (Intrinsics.areEqual(((ErrorSummary) summary).getMessage(), groupMessage) || (((ErrorSummary) summary).getMessage() == null && groupMessage.equals(this.application.getString(R.string.response_failure_msg)))) {
                            matchingSummaries.add(summary);
                        }
                    }
                    ArrayList titles = new ArrayList(matchingSummaries.size());
                    Iterator matchIterator = matchingSummaries.iterator();
                    while (matchIterator.hasNext()) {
                        ErrorSummary errorSummary = (ErrorSummary) matchIterator.next();
                        titles.add(errorSummary.getTitle());
                    }
                    // Titles are rendered by the list's toString, and lines are joined by newlines
                    // with none before the first. For example, (a.png, "Too large"), (b.pdf,
                    // "Denied") and (c.png, "Too large") give "Denied [b.pdf]" then "Too large
                    // [a.png, c.png]".
                    if (StringsKt.isBlank(result)) {
                        combined = groupMessage + " " + titles;
                    } else {
                        combined = result + "\n" + groupMessage + " " + titles;
                    }
                    result = combined;
                }
                return result;
            }
        }
        return null;
    }
}
