/*
 * One Function0 serves two roles for AttachmentsActivity, chosen by mode. Mode 0 builds the list's
 * ConcatAdapter and sets the footer's retry action to a mode 1 instance. Any other mode starts
 * loading more attachments in the view model's coroutine scope and returns Unit.
 */
package app.attachments;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.sdp.attachments.AttachmentListViewModel;
import com.calvodex.sdp.attachments.AttachmentsActivity;

import app.forms.FooterAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class AttachmentsSetupProvider implements Function0 {
    public final AttachmentsActivity activity;
    public final int mode;

    public AttachmentsSetupProvider(AttachmentsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        AttachmentsActivity attachmentsActivity = activity;
        switch (mode) {
            case 0: {

                FooterAdapter footerAdapter = attachmentsActivity.getFooterAdapter();

                AttachmentsSetupProvider listener = new AttachmentsSetupProvider(attachmentsActivity, 1);
                // Turns on the footer's retry and progress flags; retryAction is the mode 1
                // provider, so a retry loads the next batch.
                footerAdapter.showRetry = true;
                footerAdapter.showProgress = true;
                footerAdapter.retryAction = listener;

                // Attachments come first and the footer second, so the footer always follows the
                // last item.
                RecyclerView.Adapter[] elements = new RecyclerView.Adapter[]{
                        attachmentsActivity.getAttachmentsAdapter(),
                        attachmentsActivity.getFooterAdapter()
                };

                return new ConcatAdapter(elements);
            }
            default: {

                AttachmentListViewModel model = attachmentsActivity.getListViewModel();

                // Derived from the items already shown: with 20 attachments loaded, 21 is passed.
                int page = attachmentsActivity.getAttachmentsAdapter().getItemCount() + 1;

                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(model);
                LoadAttachmentsJob launch = new LoadAttachmentsJob(model, page, null);
                // Runs on the view model's dispatcher with default start; invoke returns without
                // waiting for the load.
                kotlinx.coroutines.BuildersKt.launch(viewModelScope, model.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, launch);

                return Unit.INSTANCE;
            }
        }
    }
}
