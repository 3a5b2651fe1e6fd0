package app.richtext.editor;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.C_2;
import androidx.lifecycle.T_2;
import androidx.lifecycle.f0_2;

import app.asset.AssetActionTask;
import com.calvodex.sdp.assets.SearchListBinding;
import app.databinding.EditorBinding;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.calvodex.sdp.assets.AssetScannerActivity;
import com.calvodex.sdp.assets.assetdetails.AssetDetailsActivity;
import com.calvodex.sdp.richtexteditor.RichTextEditorActivity;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;

import v.O_2;
import v.V_2;
import v.d0_2;
import v.w_2;
import v.x_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one deferred job chosen by taskType. target must have the type that case casts to,
 * otherwise a ClassCastException is thrown. Any value above 17 falls to the default case.
 */
public final class DeferredTask implements Runnable {
    public final int taskType;

    public final Object target;

    public DeferredTask(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                RichEditorFragment this_dismissEditor = (RichEditorFragment) this.target;
                Intrinsics.checkNotNullParameter(this_dismissEditor, "this$0");
                PopupWindow popupWindow = this_dismissEditor.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                PopupWindow popupWindow2 = this_dismissEditor.popupWindow;
                // The popup is dismissed first, so the showAtLocation below re-shows it at the
                // newly computed position.
                View contentView = popupWindow2 != null ? popupWindow2.getContentView() : null;
                if (contentView != null) {
                    contentView.setVisibility(View.VISIBLE);
                }
                PopupWindow popupWindow3 = this_dismissEditor.popupWindow;
                if (popupWindow3 != null) {
                    EditorBinding editorBinding = this_dismissEditor.binding;
                    Intrinsics.checkNotNull(editorBinding);
                    EditorBinding editorBinding2 = this_dismissEditor.binding;
                    Intrinsics.checkNotNull(editorBinding2);
                    int height = editorBinding2.webView.getHeight();
                    PopupWindow popupWindow4 = this_dismissEditor.popupWindow;
                    // The popup height is 0 when the popup or its content view is missing.
                    // Placement then only checks the selection offset.
                    int height2 = (popupWindow4 == null || (contentView = popupWindow4.getContentView()) == null) ? 0 : contentView.getHeight();
                    EditorHost editorHost = this_dismissEditor.editorActivity;
                    int containerTop;
                    if (editorHost != null) {
                        RichTextEditorActivity richTextEditorActivity = (RichTextEditorActivity) editorHost;
                        int[] location = new int[2];
                        V_2 activityBinding = richTextEditorActivity.binding;
                        if (activityBinding == null) {
                            // A null activity binding throws here rather than placing the popup at
                            // a wrong offset.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((FragmentContainerView) activityBinding.S).getLocationOnScreen(location);
                        containerTop = location[1];
                    } else {
                        containerTop = 0;
                    }
                    // Show the popup below the selection, or above it when it would not fit.
                    int displayScreenY = (int) (this_dismissEditor.lastSelectedIndex * Resources.getSystem().getDisplayMetrics().density) + containerTop;
                    // The fit check leaves out containerTop. Example: index 100 at density 2.0
                    // gives 200 px, and containerTop 300 gives y 500. With a 150 px popup and a
                    // 600 px editor, 350 < 600, so y becomes 550. Otherwise y becomes 350.
                    if (((int) (this_dismissEditor.lastSelectedIndex * Resources.getSystem().getDisplayMetrics().density)) + height2 < height) {
                        displayScreenY += 50;
                    } else {
                        displayScreenY -= height2;
                    }
                    // Gravity 0 with x 0 makes displayScreenY an absolute y offset in the root
                    // window.
                    popupWindow3.showAtLocation(editorBinding.rootLayout, 0, 0, displayScreenY);
                }
                return;
            }
            case 1: {
                EditorJsBridge this$0 = (EditorJsBridge) this.target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                RichEditorFragment richTextEditorFragment = this$0.editor;
                if (richTextEditorFragment != null) {
                    richTextEditorFragment.dismissEditor();
                }
                return;
            }
            case 2: {
                T_2 lifecycleOwner = (T_2) this.target;
                int activeCount = lifecycleOwner.P;
                C_2 registry = lifecycleOwner.T;
                // ON_PAUSE is sent only when P is zero, and Q records that it was sent.
                if (activeCount == 0) {
                    lifecycleOwner.Q = true;
                    registry.i(androidx.lifecycle.p_2.ON_PAUSE);
                }
                // ON_STOP follows only when O is zero and pause was already dispatched, so stop
                // never precedes pause.
                if (lifecycleOwner.O == 0 && lifecycleOwner.Q) {
                    registry.i(androidx.lifecycle.p_2.ON_STOP);
                    lifecycleOwner.R = true;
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
            case 4: {
                c.f_2 reporter = (c.f_2) this.target;
                Runnable runnable = reporter.P;
                if (runnable != null) {
                    // The runnable runs before the field is cleared. If it throws, P keeps it and
                    // it can run again.
                    runnable.run();
                    reporter.P = null;
                }
                return;
            }
            case 5:
                c.k_2.a((c.k_2) this.target);
                return;
            case 6: {
                d1.k_2 pending = (d1.k_2) this.target;
                // The f flag lets e.c() run at most once per object.
                if (!pending.f) {
                    pending.f = true;
                    pending.e.c();
                }
                return;
            }
            case 7:
                ((d1.g_2) this.target).a = true;
                return;
            case 8:
                ((AssetDetailsActivity) this.target).getViewModel().refresh(true);
                return;
            case 9: {
                Activity activity = (Activity) this.target;
                // A finishing activity is not recreated.
                if (activity.isFinishing()) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                Class<?> recreatorClass = l0.b_2.a;
                if (sdkInt >= 28) {
                    activity.recreate();
                    return;
                }
                // Older releases recreate through reflection; whenever that path is unavailable or fails, a plain recreate follows.
                boolean reflectiveCall = sdkInt == 26 || sdkInt == 27;
                Method method = l0.b_2.f;
                boolean recreated = false;
                // The reflective path is tried only when its prerequisites were resolved.
                // Otherwise recreated stays false and the plain recreate below runs.
                if ((!reflectiveCall || method != null) && (l0.b_2.e != null || l0.b_2.d != null)) {
                    try {
                        Object token = l0.b_2.c.get(activity);
                        Object receiver = token != null ? l0.b_2.b.get(activity) : null;
                        if (receiver != null) {
                            Application application = activity.getApplication();
                            l0.a_2 callbacks = new l0.a_2(activity);
                            application.registerActivityLifecycleCallbacks(callbacks);
                            Handler handler = l0.b_2.g;
                            // The callbacks are registered and the first post is queued before
                            // recreating. The second post sits in finally, so it is queued even
                            // when the call throws.
                            handler.post(new H.h_2(22, callbacks, token));
                            try {
                                if (reflectiveCall) {
                                    // The nine arguments must fit the parameter list of method f.
                                    // A mismatch throws, is swallowed, and falls through to a
                                    // plain recreate.
                                    method.invoke(receiver, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                } else {
                                    activity.recreate();
                                }
                            } finally {
                                handler.post(new H.h_2(23, application, callbacks));
                            }
                            // This is reached only when no exception escaped. Any Throwable above
                            // leaves recreated false.
                            recreated = true;
                        }
                    } catch (Throwable ignored) {
                    }
                }
                if (!recreated) {
                    activity.recreate();
                }
                return;
            }
            case 10: {
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.target;
                // A null action is tolerated and does nothing.
                if (action != null) {
                    action.invoke();
                }
                return;
            }
            case 11:
                ((AssetActionTask) this.target).invoke();
                return;
            case 12:
                ((CarouselLayoutManager) this.target).p0();
                return;
            case 13: {
                x_2 camera = (x_2) this.target;
                camera.i0 = false;
                camera.h0 = false;
                camera.t("OpenCameraConfigAndClose is done, state: ".concat(v.u_2.j(camera.v0)), null);
                int state = v.u_2.i(camera.v0);
                // States 1 and 4 continue with u(). State 6 either closes through V when Y holds a
                // nonzero error or calls J(false). Any other state is only logged.
                if (state != 1 && state != 4) {
                    if (state != 6) {
                        camera.t("OpenCameraConfigAndClose finished while in state: ".concat(v.u_2.j(camera.v0)), null);
                    } else {
                        int error = camera.Y;
                        if (error != 0) {
                            camera.t("OpenCameraConfigAndClose in error: ".concat(x_2.v(error)), null);
                            camera.V.b();
                        } else {
                            camera.J(false);
                        }
                    }
                } else {
                    // Receives whether a0 is empty before u() proceeds.
                    F.d_2.f(null, camera.a0.isEmpty());
                    camera.u();
                }
                return;
            }
            case 14:
                ((CameraDevice) this.target).close();
                return;
            case 15: {
                f0_2 closeTask = (f0_2) this.target;
                // Does nothing once P is set. Otherwise v0 is expected to be 7 or 6 when checked
                // here.
                if (!closeTask.P) {
                    F.d_2.f(null, ((w_2) closeTask.R).f.v0 == 7 || ((w_2) closeTask.R).f.v0 == 6);
                    if (((w_2) closeTask.R).c()) {
                        ((w_2) closeTask.R).f.I(true);
                    } else {
                        ((w_2) closeTask.R).f.J(true);
                    }
                }
                return;
            }
            case 16: {
                O_2 queue = (O_2) this.target;
                // The whole batch is delivered and cleared under lock a.
                synchronized (queue.a) {
                    if (!queue.b.isEmpty()) {
                        try {
                            queue.i(queue.b);
                        } finally {
                            // Clearing in finally drops the batch even if delivery throws, so a
                            // failing batch is not retried.
                            queue.b.clear();
                        }
                    }
                }
                return;
            }
            case 17:
                for (d0_2 listener : (LinkedHashSet<d0_2>) this.target) {
                    // getClass() throws NullPointerException for a null entry before c() is
                    // called.
                    listener.getClass();
                    listener.c(listener);
                }
                return;
            default:
                ((w.n_2) this.target).b.onCameraAccessPrioritiesChanged();
                return;
        }
    }
}
