/*
 * Runs one small job later for an editor fragment, script bridge, scanner screen, details screen,
 * plain action or camera, choosing the job by the integer given to the constructor. Callers build
 * a task with a target and a kind and hand it to whatever calls run. The target is stored as a
 * reference, so each job sees the target's state at the moment run executes. Only kinds 0, 1, 3,
 * 8, 10, 11 and 14 have work.
 */
package app.richtext.editor;

import android.app.Activity;
import android.content.res.Resources;
import android.hardware.camera2.CameraDevice;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentContainerView;

import app.asset.AssetActionTask;
import com.calvodex.sdp.assets.SearchListBinding;
import app.databinding.EditorBinding;
import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity;
import com.calvodex.sdp.richtexteditor.RichTextEditorActivity;


import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one deferred job chosen by taskType. target must have the type that case casts to,
 * otherwise a ClassCastException is thrown. A kind without a case fails.
 */
public final class DeferredTask implements Runnable {
    /**
     * Fixed at construction; run switches on it exactly once.
     */
    public final int taskType;

    /**
     * Only kind 10 accepts null here; every other case dereferences or null-checks it and throws
     * on null.
     */
    public final Object target;

    public DeferredTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * Each case reads the target's fields when run executes, so a binding cleared after the task
     * was created fails here, not at creation.
     */
    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                RichEditorFragment this_dismissEditor = (RichEditorFragment) this.target;
                // Throws NullPointerException when the target is null, before any popup work.
                Intrinsics.checkNotNullParameter(this_dismissEditor, "this$0");
                PopupWindow popupWindow = this_dismissEditor.popupWindow;
                // Dismissing first lets the same popup be shown again at a new position below;
                // with no popup the whole reposition is skipped.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                PopupWindow popupWindow2 = this_dismissEditor.popupWindow;
                View contentView = popupWindow2 != null ? popupWindow2.getContentView() : null;
                if (contentView != null) {
                    // The content is made visible again before its height is read.
                    contentView.setVisibility(View.VISIBLE);
                }
                PopupWindow popupWindow3 = this_dismissEditor.popupWindow;
                if (popupWindow3 != null) {
                    EditorBinding editorBinding = this_dismissEditor.binding;
                    // The binding must be non-null here or checkNotNull throws; it supplies the
                    // root layout anchor and the web view height.
                    Intrinsics.checkNotNull(editorBinding);
                    EditorBinding editorBinding2 = this_dismissEditor.binding;
                    Intrinsics.checkNotNull(editorBinding2);
                    // The web view height is the space the fit check measures against.
                    int height = editorBinding2.webView.getHeight();
                    PopupWindow popupWindow4 = this_dismissEditor.popupWindow;
                    // Popup content height, 0 when there is no popup or no content view; a view
                    // that has not been laid out also reports 0.
                    int height2 = (popupWindow4 == null || (contentView = popupWindow4.getContentView()) == null) ? 0 : contentView.getHeight();
                    EditorHost editorHost = this_dismissEditor.editorActivity;
                    int containerTop;
                    if (editorHost != null) {
                        // The host must be a RichTextEditorActivity or this cast throws; its
                        // fragment container's top on screen offsets the popup into screen
                        // coordinates.
                        RichTextEditorActivity richTextEditorActivity = (RichTextEditorActivity) editorHost;
                        int[] location = new int[2];
                        com.calvodex.sdp.databinding.ActivityRichTextEditorBinding activityBinding = richTextEditorActivity.binding;
                        if (activityBinding == null) {
                            // An unset activity binding throws
                            // UninitializedPropertyAccessException instead of returning a
                            // position.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((FragmentContainerView) activityBinding.fragmentContainer).getLocationOnScreen(location);
                        containerTop = location[1];
                    } else {
                        // Without a host there is no container offset.
                        containerTop = 0;
                    }
                    // Show the popup below the selection, or above it when it would not fit.
                    int displayScreenY = (int) (this_dismissEditor.lastSelectedIndex * Resources.getSystem().getDisplayMetrics().density) + containerTop;
                    // The fit check leaves out containerTop: with popup height 300 and web view
                    // height 1000, 200 + 300 = 500 < 1000, so y becomes 330; with web view height
                    // 450 it becomes 280 - 300 = -20.
                    if (((int) (this_dismissEditor.lastSelectedIndex * Resources.getSystem().getDisplayMetrics().density)) + height2 < height) {
                        displayScreenY += 50;
                    } else {
                        displayScreenY -= height2;
                    }
                    // Gravity 0 means no gravity, so x 0 and the computed y are used as given, in
                    // the window of the root layout.
                    popupWindow3.showAtLocation(editorBinding.rootLayout, 0, 0, displayScreenY);
                }
                return;
            }
            case 1: {
                EditorJsBridge this$0 = (EditorJsBridge) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Closes the editor popup through the bridge's fragment; a bridge with no fragment
                // does nothing.
                RichEditorFragment richTextEditorFragment = this$0.editor;
                if (richTextEditorFragment != null) {
                    richTextEditorFragment.dismissEditor();
                }
                return;
            }
            case 3: {
                AssetScannerActivity assetScannerActivity = (AssetScannerActivity) this.target;
                SearchListBinding searchListBinding = assetScannerActivity.binding;
                if (searchListBinding != null) {
                    ((HorizontalScrollView) searchListBinding.headerArea).fullScroll(66);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 8:
                ((AssetDetailsActivity) this.target).getViewModel().refresh(true);
                return;
            case 10: {
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.target;
                // A null action is skipped without error.
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            case 11:
                ((AssetActionTask) this.target).invoke();
                return;
            case 14:
                ((CameraDevice) this.target).close();
                return;
            default:
                // The other kinds of this merged class are library tasks that nothing in the app posts.
                throw new AssertionError(this.taskType);
        }
    }
}
