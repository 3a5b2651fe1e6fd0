/*
 * Receives calls from page JavaScript in a WebView and relays them to the editor fragment. Every
 * void callback checks that the handler's looper thread is alive and then posts a task to it, so
 * the fragment is changed on that thread rather than on the thread WebView uses for JavaScript
 * calls. When that thread has ended, the call is dropped. getAppSpecificMentionScript makes the
 * same check but answers directly. The posted tasks read the shared editor field only when they
 * run, and use the static toHexColor to turn CSS colors into hex strings.
 */
package app.richtext.editor;

import android.graphics.Color;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import app.chain.TaskRunner;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * JavaScript interface bridge between the native editor and the web-based content editor (WebView).
 * Handles callbacks from JS for mention detection, formatting state sync, content changes, and errors.
 */
public final class EditorJsBridge {
    /**
     * Thread on which every callback's work runs; once its looper thread has ended, callbacks are
     * ignored.
     */
    public final Handler handler;

    /**
     * May be null; each posted task checks it when it runs, not when it is posted.
     */
    public RichEditorFragment editor;

    /** Converts a CSS rgb()/rgba() color string to a hex color string. */
    public static String toHexColor(String text) {
        // Strips "rgba(", "rgb(" and ")" and splits on commas, so "rgba(10, 20, 30, 0.5)" gives
        // "10", " 20", " 30", " 0.5" before trimming. Every part must be numeric, or parseInt and
        // parseFloat throw NumberFormatException.
        List parts = StringsKt.split(StringsKt.replace(StringsKt.replace(StringsKt.replace(text, "rgba(", "", false), "rgb(", "", false), ")", "", false), new String[]{","}, false, 0);
        ArrayList list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parts, 10));
        for (Object element : parts) {
            list.add(StringsKt.trim((String) element).toString());
        }
        // Three parts use Color.rgb. Four parts with alpha 0.0 give white. Otherwise the alpha is
        // scaled from 0-1 to 0-255, so "0.5" becomes alpha 128 and "1" becomes alpha 255. Any
        // other count gives black.
        String hex = Integer.toHexString(list.size() == 3
                ? Color.rgb(Integer.parseInt((String) list.get(0)), Integer.parseInt((String) list.get(1)), Integer.parseInt((String) list.get(2)))
                : (list.size() == 4
                        ? (Float.parseFloat((String) list.get(3)) == 0.0f ? Color.rgb(255, 255, 255)
                                : Color.argb(Math.round(Float.parseFloat((String) list.get(3)) * 255), Integer.parseInt((String) list.get(0)), Integer.parseInt((String) list.get(1)), Integer.parseInt((String) list.get(2))))
                        : Color.rgb(0, 0, 0)));
        String status;
        // Integer.toHexString drops leading zeros and yields "0" only for an all-zero color, such
        // as "rgba(0, 0, 0, 0.001)" whose alpha rounds to 0; that case is mapped to "#000000".
        if (Intrinsics.areEqual(hex, "0")) status = "#000000";
        else status = "#" + hex;
        return status;
    }

    @JavascriptInterface
    public final String getAppSpecificMentionScript() {
        // Returns null, so the page gets no script name, when the handler thread has ended or the
        // editor is gone.
        if (!this.handler.getLooper().getThread().isAlive()) return null;
        RichEditorFragment editor = this.editor;
        if (editor == null) return null;
        AppSource src = editor.fromApp;
        if (src == null) {
            // Reading fromApp before it is set throws rather than picking a script.
            Intrinsics.throwUninitializedPropertyAccessException("fromApp");
            throw null;
        }
        // ON_PREMISE selects the on-premise controller script; every other source gets the cloud
        // one.
        return src == AppSource.ON_PREMISE ? "atmention-controller.js" : "cloud-atmention-controller.js";
    }

    @JavascriptInterface
    public final void onAtPressed(String mentionText, int marker, int start, int end, String atPressedViaToolbar) {
        Intrinsics.checkNotNullParameter(atPressedViaToolbar, "atPressedViaToolbar");
        if (this.handler.getLooper().getThread().isAlive()) {
            this.handler.post(new AtMentionTask(this, mentionText, marker, start, end, atPressedViaToolbar));
        }
    }

    @JavascriptInterface
    public final void onError(String message) {
        if (this.handler.getLooper().getThread().isAlive()) {
            // Mode 6 has no case of its own, so EditorCallbackTask runs its default branch: it
            // dismisses the loading dialog and toasts the message.
            this.handler.post(new EditorCallbackTask(this, message, 6));
        }
    }

    @JavascriptInterface
    public final void onHtmlTextChange(String html) {
        if (this.handler.getLooper().getThread().isAlive()) {
            this.handler.post(new EditorCallbackTask(this, html, 2));
        }
    }

    @JavascriptInterface
    public final void onMentionTagClicked(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        if (this.handler.getLooper().getThread().isAlive()) {
            this.handler.post(new EditorCallbackTask(this, id, 0));
        }
    }

    @JavascriptInterface
    public final void onPressedNonAtChar() {
        if (this.handler.getLooper().getThread().isAlive()) {
            this.handler.post(new DeferredTask(this, 1));
        }
    }

    @JavascriptInterface
    public final void setBackGroundColor(String backgroundColor) {
        Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
        if (this.handler.getLooper().getThread().isAlive()) {
            this.handler.post(new EditorCallbackTask(this, backgroundColor, 1));
        }
    }

    @JavascriptInterface
    public final void setFontColor(String fontColor) {
        Intrinsics.checkNotNullParameter(fontColor, "fontColor");
        if (this.handler.getLooper().getThread().isAlive()) {
            this.handler.post(new EditorCallbackTask(this, fontColor, 3));
        }
    }

    @JavascriptInterface
    public final void setFontFamily(String fontFamily) {
        Intrinsics.checkNotNullParameter(fontFamily, "fontFamily");
        if (this.handler.getLooper().getThread().isAlive()) {
            // The two-argument constructor fixes mode 4, the font family branch.
            this.handler.post(new EditorCallbackTask(fontFamily, this));
        }
    }

    @JavascriptInterface
    public final void setFontSize(String fontSize) {
        Intrinsics.checkNotNullParameter(fontSize, "fontSize");
        if (this.handler.getLooper().getThread().isAlive()) {
            this.handler.post(new EditorCallbackTask(this, fontSize, 5));
        }
    }

    @JavascriptInterface
    public final void setSelectedItemsInToolBar(String[] value) {
        if (this.handler.getLooper().getThread().isAlive()) {
            this.handler.post(new TaskRunner(19, this, value));
        }
    }

    public EditorJsBridge(RichEditorFragment editor, Handler handler) {
        this.editor = editor;
        this.handler = handler;
    }

}
