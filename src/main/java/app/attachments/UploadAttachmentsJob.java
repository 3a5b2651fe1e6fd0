/*
 * Uploads the picked files as a coroutine body. invoke makes a fresh copy through create, bound to
 * the caller's continuation, and runs invokeSuspend. That method passes all five inputs unchanged
 * to AttachmentJobs.uploadAttachments in a single call, with this job as the continuation. state
 * records that the call was made, so when a suspended upload resumes the job, it only rethrows a
 * failure or ends with Unit.
 */
package app.attachments;

import com.calvodex.sdp.attachments.AttachmentActionsViewModel;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Uploads the picked files to url, each as the part apiKeyName; isInline sends them with the update call (AttachmentJobs.uploadAttachments).
 */
public final class UploadAttachmentsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AttachmentActionsViewModel viewModel;
    public final List uris;
    public final String url;
    public final String apiKeyName;
    public final boolean isInline;
    // 0 before the call, 1 once it has been made (and possibly suspended).
    public int state;

    public UploadAttachmentsJob(AttachmentActionsViewModel viewModel, List uris, String url, String apiKeyName, boolean isInline, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.uris = uris;
        this.url = url;
        this.apiKeyName = apiKeyName;
        this.isInline = isInline;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy starts at state 0 with the same uris, url, part name and inline flag, so each
        // run issues the whole upload once.
        return new UploadAttachmentsJob(this.viewModel, this.uris, this.url, this.apiKeyName, this.isInline, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UploadAttachmentsJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Setting state first means that a resume after suspension skips case 0, so the
                // files are never sent a second time.
                this.state = 1;
                // When the upload finishes without suspending, control falls through to return
                // Unit at once; otherwise the suspend marker travels up to the caller.
                if (AttachmentJobs.uploadAttachments(this.viewModel, this.uris, this.url, this.apiKeyName, this.isInline, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // result holds the resumed upload's outcome, and a failed upload surfaces here as
                // a thrown exception.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Reached only if invokeSuspend runs while state is neither 0 nor 1.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
