/*
 * Serves AttachmentsActivity both as a permission-request result callback and as its
 * swipe-to-refresh handler. The kind number picks which permission result is checked: kind 0
 * checks storage writing and any other kind checks notification posting, and a denial shows a
 * toast. A refresh clears the footer and starts attachment loading again through the list view
 * model.
 */
package app.attachments;

import androidx.lifecycle.ViewModelKt;

import com.calvodex.sdp.attachments.AttachmentListViewModel;
import com.calvodex.sdp.attachments.AttachmentsActivity;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import java.util.Collections;

public final class AttachmentsPermissionCallback implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final AttachmentsActivity activity;

    public AttachmentsPermissionCallback(AttachmentsActivity attachmentsActivity, int kind) {
        this.kind = kind;
        this.activity = attachmentsActivity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The result maps each requested permission name to whether it was granted.
        Map permissionsMap = (Map) result;
        final AttachmentsActivity attachmentsActivity = this.activity;
        switch (this.kind) {
            case 0:
                int initialState = AttachmentsActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(permissionsMap, "permissionsMap");
                // The toast appears only when the permission is present in the map and its value
                // is not TRUE. A map without the key shows nothing.
                if (permissionsMap.containsKey("android.permission.WRITE_EXTERNAL_STORAGE") && !Intrinsics.areEqual(permissionsMap.get("android.permission.WRITE_EXTERNAL_STORAGE"), Boolean.TRUE)) {
                    String string = attachmentsActivity.getString(2131887586);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    attachmentsActivity.showToast(string);
                    return;
                }
                return;
            default:
                int defaultState = AttachmentsActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(permissionsMap, "permissionsMap");
                // Uses the same present-and-not-granted test as kind 0, but for notification
                // posting and with its own message.
                if (permissionsMap.containsKey("android.permission.POST_NOTIFICATIONS") && !Intrinsics.areEqual(permissionsMap.get("android.permission.POST_NOTIFICATIONS"), Boolean.TRUE)) {
                    String string2 = attachmentsActivity.getString(2131887088);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    attachmentsActivity.showToast(string2);
                    return;
                }
                return;
        }
    }

    @Override
    public void onRefresh() {
        int initialState = AttachmentsActivity.INITIAL_STATE;
        final AttachmentsActivity attachmentsActivity = this.activity;
        // The footer is emptied first, so any earlier footer row from a page load or an error
        // disappears before the new load reports its state.
        attachmentsActivity.getFooterAdapter().submitList(Collections.emptyList());
        AttachmentListViewModel listViewModel = attachmentsActivity.getListViewModel();
        // Starts LoadAttachmentsJob with 0 and null as its other arguments, on the view model's
        // scope and dispatcher. The job is therefore cancelled when the view model is cleared.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(listViewModel), listViewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadAttachmentsJob(listViewModel, 0, null));
    }
}
