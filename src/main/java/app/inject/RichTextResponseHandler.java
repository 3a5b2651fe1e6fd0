package app.inject;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import app.assets.ui.ResourceState;
import app.richtext.editor.DeferredTask;
import app.richtext.editor.RichEditorFragment;

import com.calvodex.sdp.base.model.SDPCommonListResponse;
import com.calvodex.sdp.base.model.SDPUserItem;
import com.calvodex.sdp.rest.GsonUtil;
import com.calvodex.sdp.rest.NetWorkResponseResource;
import com.calvodex.sdp.richtexteditor.RichTextEditorActivity;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Results that reach the rich-text editor screen, by kind: 0 the users found for a mention
 * (they fill the suggestion list, shown under the cursor, or close it when none match), 1 an
 * inline image upload (its address is inserted), 2 the user picked from the suggestions (a
 * mention of that user is inserted), 3 the editor's own events (failures are shown).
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
        RichEditorFragment editor = this.activity.editorFragment;
        switch (this.kind) {
            case 0: {
                NetWorkResponseResource resource = (NetWorkResponseResource) value;
                if (resource == null || resource.getState() != ResourceState.SUCCESS) {
                    break;
                }
                List<SDPUserItem> users = new ArrayList<>();
                if (resource.getData() instanceof SDPCommonListResponse) {
                    List<JsonElement> rows = ((SDPCommonListResponse) resource.getData()).getListJson();
                    if (rows != null) {
                        for (JsonElement row : rows) {
                            users.add(GsonUtil.Companion.getGson().fromJson(row, SDPUserItem.class));
                        }
                    }
                }
                this.activity.getUserMentionAdapter().submitList(users);
                if (editor == null || editor.getView() == null) {
                    break;
                }
                if (users.isEmpty()) {
                    PopupWindow popup = editor.popupWindow;
                    if (popup != null) {
                        popup.dismiss();
                    }
                } else {
                    if (editor.popupWindow == null) {
                        editor.popupWindow = editor.createMentionPopup();
                    }
                    View editorView = editor.getView();
                    editorView.post(new DeferredTask(editor, 0));
                }
                break;
            }
            case 1: {
                NetWorkResponseResource resource = (NetWorkResponseResource) value;
                if (resource == null) {
                    break;
                }
                if (resource.getState() == ResourceState.SUCCESS && resource.getData() instanceof String && editor != null) {
                    editor.callJs("richeditor.insertImage", resource.getData());
                } else if (resource.getState() == ResourceState.ERROR && resource.getException() != null) {
                    this.activity.showError(resource.getException().getMessage());
                }
                break;
            }
            case 2: {
                SDPUserItem user = (SDPUserItem) value;
                if (editor != null && user != null) {
                    String name = user.getName() != null ? user.getName() : user.getEmailId();
                    editor.callJs("richeditor.insertContent",
                            "<span class=\"mention_parent_tag\" data-id=\"" + TextUtils.htmlEncode(String.valueOf(user.getId())) + "\">@"
                                    + TextUtils.htmlEncode(String.valueOf(name)) + "</span>&nbsp;");
                    editor.dismissEditor();
                }
                break;
            }
            default: {
                if (value instanceof NetWorkResponseResource) {
                    NetWorkResponseResource resource = (NetWorkResponseResource) value;
                    if (resource.getState() == ResourceState.ERROR && resource.getException() != null) {
                        this.activity.showError(resource.getException().getMessage());
                    }
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
