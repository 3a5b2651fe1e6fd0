/*
 * Runs one batch of attachment uploads as a coroutine body and folds the per-file outcomes into a
 * single summary. invoke builds a fresh instance through create with the captured request id,
 * module name, note flag and URIs, then runs invokeSuspend. invokeSuspend calls
 * AttachmentJobs.uploadAll on the repository and walks the returned resources. Failed uploads add
 * error summaries, read either from the response's statuses or from the JSON body of the call's
 * exception, and successful ones add their attachment model. The result is always a SUCCESS
 * resource, so callers must check the summary's error list to learn of failures.
 */
package app.attachments;

import android.net.Uri;

import app.assets.ui.ResourceState;
import app.core.ResponseStatusParser;
import kotlinx.coroutines.CoroutineScope;
import app.network.ApiCallException;

import com.google.gson.JsonParser;
import com.calvodex.sdp.attachments.AttachmentModel;
import com.calvodex.sdp.attachments.AttachmentResponse;
import com.calvodex.sdp.attachments.ErrorSummary;
import com.calvodex.sdp.attachments.UploadAttachmentsSummary;
import com.calvodex.sdp.base.model.SDPResponseStatus;
import com.calvodex.sdp.rest.NetWorkResponseResource;


import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class UploadAttachmentsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $attachAsNote;
    public final ArrayList<Uri> $attachments;
    public final String $moduleName;
    public final String $requestId;
    public final AttachmentRepository this$0;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UploadAttachmentsCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public UploadAttachmentsCoroutine(ArrayList<Uri> $attachments, AttachmentRepository $receiver, String $requestId, String $moduleName, boolean $attachAsNote, Continuation $completion) {
        super(2, $completion);
        this.$attachments = $attachments;
        this.this$0 = $receiver;
        this.$requestId = $requestId;
        this.$moduleName = $moduleName;
        this.$attachAsNote = $attachAsNote;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Copies the captured arguments into a new instance bound to the given continuation; value
        // is not used.
        return (Continuation) (new UploadAttachmentsCoroutine(this.$attachments, this.this$0, this.$requestId, this.$moduleName, this.$attachAsNote, $completion));
    }

    @Override
    public final Object invokeSuspend(Object it) {
        // Rethrows if the coroutine was resumed with a failure, before any upload starts.
        ResultKt.throwOnFailure(it);

        ArrayList attachmentList = this.$attachments;

        // All URIs go to a single uploadAll call, and only the returned resource list is used
        // afterwards.
        List resources = AttachmentJobs.uploadAll(this.this$0, this.$requestId, this.$moduleName, this.$attachAsNote, attachmentList);

        ArrayList<ErrorSummary> errors = new ArrayList<>();
        ArrayList<AttachmentModel> attachments = new ArrayList<>();

        for (NetWorkResponseResource resource : (Iterable<NetWorkResponseResource>) resources) {
            // A resource in any state other than SUCCESS is treated as a failure.
            if (resource.getState() != ResourceState.SUCCESS) {
                if (resource.getData() instanceof AttachmentResponse) {
                    SDPResponseStatus status = ((AttachmentResponse) resource.getData()).getResponseStatuses();
                    if (status != null) {
                        List<SDPResponseStatus.Message> messages = status.getMessages();
                        if (messages != null) {
                            for (SDPResponseStatus.Message msg : messages) {
                                String field = msg.getField();
                                // A message is dropped only when both field and text are blank;
                                // for example, a null field with text "File too large" becomes
                                // ErrorSummary("", "File too large"), and field "size" with null
                                // text is kept with a null message.
                                if (field == null || StringsKt.isBlank(field)) {
                                    String message = msg.getMessage();
                                    if (message == null || StringsKt.isBlank(message)) {
                                        continue;
                                    }
                                }
                                // A null field is stored as an empty string.
                                errors.add(new ErrorSummary(msg.getField() != null ? msg.getField() : "", msg.getMessage()));
                            }
                        }
                    }
                } else {
                    // Without an AttachmentResponse, errors come from the exception's response
                    // body, which must be a JSON object with its response_status.
                    String apiBody = null;
                    ApiCallException exception = resource.getException();
                    if(exception != null) {
                        apiBody = exception.getErrorMessage();
                    }

                    if(apiBody == null) {
                        continue;
                    }
                    // An empty or whitespace-only body has nothing to parse.
                    if(StringsKt.isBlank(apiBody)) {
                        continue;
                    }

                    List<SDPResponseStatus> statuses = null;
                    // Any parse failure, such as a body that is not an object, is swallowed, and
                    // this failure adds no errors.
                    try {
                        statuses = ResponseStatusParser.parseResponseStatusList(JsonParser.parseString(apiBody).getAsJsonObject());
                    } catch (Exception unused) {
                    }

                    // Every status in the parsed list is scanned with the same blank-message rule
                    // as above.
                    if (statuses != null) {

                        for (SDPResponseStatus status : statuses) {

                            List<SDPResponseStatus.Message> messages = status.getMessages();
                            if (messages != null) {
                                for (SDPResponseStatus.Message msg : messages) {
                                    String field = msg.getField();
                                    if (field == null || StringsKt.isBlank(field)) {
                                        String message = msg.getMessage();
                                        if (message == null || StringsKt.isBlank(message)) {
                                            continue;
                                        }
                                    }
                                    errors.add(new ErrorSummary(msg.getField() != null ? msg.getField() : "", msg.getMessage()));
                                }
                            }
                        }
                    }
                }
            } else {
                // A success without an AttachmentResponse, or one whose attachment is null, adds
                // nothing.
                if (resource.getData() instanceof AttachmentResponse) {
                    AttachmentModel attachment = ((AttachmentResponse) resource.getData()).getAttachment();
                    if (attachment != null) {
                        attachments.add(attachment);
                    }
                }
            }
        }


        // Failures are reported inside the data rather than through the state, and the endpoint
        // path is passed along with no exception.
        ResourceState resourceState = ResourceState.SUCCESS;
        UploadAttachmentsSummary data = new UploadAttachmentsSummary(errors, attachments);
        return new NetWorkResponseResource(resourceState, data, null, "api/v3/attachments/upload");


    }
}
