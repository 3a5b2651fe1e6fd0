/*
 * Routes four kinds of result into the rich-text editor screen. Every branch reads the activity's
 * editor fragment once and allows it to be null. Mention searches fill the mention adapter and
 * open or close a popup on the editor. Checked images are split into rejected files, reported as
 * one message, and accepted ones, uploaded through the view model. A chosen user becomes a mention
 * span inserted through a JavaScript call. Upload results close the loading dialog and then insert
 * the image or show the error. The method always returns Unit.
 */
package app.inject;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import app.assets.ui.ResourceState;
import app.attachments.FileValidationResult;
import app.richtext.editor.DeferredTask;
import app.richtext.editor.RichEditorFragment;

import com.calvodex.sdp.base.model.SDPUserItem;
import com.calvodex.sdp.base.model.UsersListResponse;
import com.calvodex.sdp.rest.NetWorkResponseResource;
import com.calvodex.sdp.richtexteditor.RichTextEditorActivity;
import com.calvodex.sdp.richtexteditor.RichTextEditorViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Results that reach the rich-text editor screen, by kind: 0 the users found for a mention
 * (they fill the suggestion list, shown under the cursor, or close it when none match), 1 the
 * picked images, checked (the rejected ones are named; the others are uploaded as inline images),
 * 2 the user picked from the suggestions (a mention of that user is inserted), 3 the editor's own
 * events: an uploaded inline image (its address is inserted) or a failure (shown).
 */
public final class RichTextResponseHandler implements Function1 {
    public final RichTextEditorActivity activity;
    public final int kind;

    public RichTextResponseHandler(RichTextEditorActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Null when no editor fragment is set; each branch checks this before touching the editor.
        RichEditorFragment editor = this.activity.editorFragment;
        switch (this.kind) {
            case 0: {
                NetWorkResponseResource resource = (NetWorkResponseResource) value;
                // Loading and error states leave both the list and the popup as they are.
                if (resource == null || resource.getState() != ResourceState.SUCCESS) {
                    break;
                }
                List<SDPUserItem> users = new ArrayList<>();
                // When the data is not a UsersListResponse or holds no users, an empty list is
                // submitted, which also closes the popup below.
                if (resource.getData() instanceof UsersListResponse && ((UsersListResponse) resource.getData()).getUsers() != null) {
                    users.addAll(((UsersListResponse) resource.getData()).getUsers());
                }
                this.activity.getUserMentionAdapter().submitList(users);
                // The adapter is updated even without an editor view; the popup is only touched
                // once the fragment has a view.
                if (editor == null || editor.getView() == null) {
                    break;
                }
                if (users.isEmpty()) {
                    PopupWindow popup = editor.popupWindow;
                    if (popup != null) {
                        popup.dismiss();
                    }
                } else {
                    // The popup is created on first need and then reused.
                    if (editor.popupWindow == null) {
                        editor.popupWindow = editor.createMentionPopup();
                    }
                    View editorView = editor.getView();
                    // Showing the popup is posted to the editor view's queue, so it runs after the
                    // current pass rather than inside this callback.
                    editorView.post(new DeferredTask(editor, 0));
                }
                break;
            }
            case 1: {
                NetWorkResponseResource resource = (NetWorkResponseResource) value;
                if (resource == null || !(resource.getData() instanceof FileValidationResult)) {
                    break;
                }
                FileValidationResult checked = (FileValidationResult) resource.getData();
                if (!checked.errorData.isEmpty()) {
                    StringBuilder messages = new StringBuilder();
                    for (Object error : checked.errorData) {
                        // Messages are joined by newlines, so two rejected files give "a\nb"; each
                        // entry is cast to Throwable.
                        messages.append(messages.length() > 0 ? "\n" : "").append(((Throwable) error).getMessage());
                    }
                    this.activity.showError(messages.toString());
                }
                // Both branches can run for one mixed pick: errors are shown and the accepted
                // files still upload.
                if (!checked.succeededUri.isEmpty()) {
                    if (editor != null) {
                        editor.showLoadingDialog();
                    }
                    // A missing upload address is passed on as an empty string.
                    String url = this.activity.getIntent().getStringExtra("inline_image_upload_url");
                    RichTextEditorViewModel viewModel = this.activity.getRichTextEditorViewModel();
                    viewModel.savedStateHandle.uploadInlineImages(viewModel, checked.succeededUri, url != null ? url : "");
                }
                break;
            }
            case 2: {
                SDPUserItem user = (SDPUserItem) value;
                if (editor != null && user != null) {
                    // The email stands in when the user has no name.
                    String name = user.getName() != null ? user.getName() : user.getEmailId();
                    // The id and the name are HTML-escaped before going into the markup; the
                    // trailing non-breaking space keeps further typing outside the span.
                    editor.callJs("richeditor.insertContent",
                            "<span class=\"mention_parent_tag\" data-id=\"" + TextUtils.htmlEncode(String.valueOf(user.getId())) + "\">@"
                                    + TextUtils.htmlEncode(String.valueOf(name)) + "</span>&nbsp;");
                    editor.dismissEditor();
                }
                break;
            }
            default: {
                // Values that are not resources are ignored.
                if (value instanceof NetWorkResponseResource) {
                    NetWorkResponseResource resource = (NetWorkResponseResource) value;
                    // The dialog closes for any state, loading included.
                    if (editor != null && editor.loadingDialog != null) {
                        editor.loadingDialog.dismiss();
                    }
                    // Success inserts an image only when the data is a String address.
                    if (resource.getState() == ResourceState.SUCCESS && resource.getData() instanceof String && editor != null) {
                        editor.callJs("richeditor.insertImage", resource.getData());
                    } else if (resource.getState() == ResourceState.ERROR && resource.getException() != null) {
                        this.activity.showError(resource.getException().getMessage());
                    }
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
