/*
 * Opens one attachment as a coroutine body that holds only the view model and the attachment to
 * fetch. invoke copies the job through create with the caller's continuation, then runs
 * invokeSuspend. That method calls AttachmentJobs.openAttachment once, passing itself as the
 * continuation, and tracks with state whether that call has already been made, so a resume after
 * suspension only checks the outcome.
 */
package app.attachments;

import com.calvodex.sdp.attachments.AttachmentActionsViewModel;
import com.calvodex.sdp.attachments.AttachmentModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Downloads one attachment to open it (AttachmentJobs.openAttachment).
 */
public final class OpenAttachmentJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AttachmentActionsViewModel viewModel;
    public final AttachmentModel attachment;
    // 0 before the call, 1 once it has been made (and possibly suspended).
    public int state;

    /**
     * The continuation given here becomes the completion that receives Unit or the failure once
     * invokeSuspend stops suspending.
     */
    public OpenAttachmentJob(AttachmentActionsViewModel viewModel, AttachmentModel attachment, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.attachment = attachment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OpenAttachmentJob(this.viewModel, this.attachment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OpenAttachmentJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.state = 1;
                // Returning the suspend marker hands control back to the caller; the download
                // later resumes this object, which re-enters invokeSuspend at case 1.
                if (AttachmentJobs.openAttachment(this.viewModel, this.attachment, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any state other than 0 or 1 means the body was resumed without first being
                // started through invoke or create.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
