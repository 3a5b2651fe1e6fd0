/*
 * Runs one page load as a coroutine body: invoke builds a fresh copy through create and starts
 * invokeSuspend, which makes a single call to AttachmentJobs.loadAttachments with itself as the
 * continuation. If that call suspends, the same object is resumed later with state 1 and the job
 * finishes with Unit.
 */
package app.attachments;

import com.calvodex.sdp.attachments.AttachmentListViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Loads the attachment page that starts at start into the list view model (AttachmentJobs.loadAttachments).
 */
public final class LoadAttachmentsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AttachmentListViewModel viewModel;
    public final int start;
    // 0 before the call, 1 once it has been made (and possibly suspended).
    public int state;

    public LoadAttachmentsJob(AttachmentListViewModel viewModel, int start, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.start = start;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadAttachmentsJob(this.viewModel, this.start, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadAttachmentsJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.state) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The state is set before the call, so a resume after suspension lands in case 1
                // and the page is not requested twice.
                this.state = 1;
                if (AttachmentJobs.loadAttachments(this.viewModel, this.start, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume, result carries the load's outcome; a failure is rethrown here so it
                // reaches the completion instead of being dropped.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
