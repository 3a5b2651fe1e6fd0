package app.attachments;

import com.calvodex.sdp.attachments.AttachmentActionsViewModel;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Checks picked images before an upload to url: each must be an image within the size limit; the
 * result goes to the view model's result live data (AttachmentJobs.validateFiles). allowOthers lets
 * files that are not images through the type check.
 */
public final class FilterImageAttachmentsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AttachmentActionsViewModel viewModel;
    public final String url;
    public final List uris;
    public final boolean allowOthers;

    public FilterImageAttachmentsJob(AttachmentActionsViewModel viewModel, String url, List uris, boolean allowOthers, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.url = url;
        this.uris = uris;
        this.allowOthers = allowOthers;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FilterImageAttachmentsJob(this.viewModel, this.url, this.uris, this.allowOthers, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FilterImageAttachmentsJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AttachmentJobs.validateFiles(this.viewModel, this.uris, null, !this.allowOthers);
        return Unit.INSTANCE;
    }
}
