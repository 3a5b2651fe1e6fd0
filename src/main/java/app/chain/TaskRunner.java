/*
 * Runs one of twenty-nine small jobs, chosen by an id fixed at construction, on two stored objects
 * whose types depend on that id. Each case casts the objects and does its job once per run() call,
 * so passing objects of the wrong types fails with ClassCastException only when the job runs. The
 * jobs forward camera surface requests and consumer callbacks, create or release preview surfaces
 * on a GL thread, run a runnable under a cancellation guard or serial executor, or update editor,
 * dialog, list and activity state. The insert-link job reads a URL's content type and then posts
 * more instances built with the id-18 constructor to the main thread.
 */
package app.chain;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.util.Consumer;
import app.camera.SearchListBinding;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import androidx.lifecycle.Lifecycle;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.functions.Function0;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.camera.core.processing.util.GLUtils;
import app.guard.CancellationGuard;
import app.lambdas.LambdaBase;
import app.lock.AppLockManager;
import androidx.camera.core.Logger;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.OpenGlRenderer;
import androidx.camera.core.SurfaceOutput;
import app.producttype.ProductTypeAdapter;
import app.producttype.ProductTypesFragment;
import app.producttype.TreeNode2;
import app.richtext.editor.DeferredTask;
import app.richtext.editor.EditorJsBridge;
import app.richtext.editor.InputConfirmAction;
import app.richtext.editor.InsertLinkDialog;
import app.richtext.editor.RichEditorFragment;
import app.scanner.CameraXViewModel;
import androidx.camera.view.PreviewViewImplementation;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.SurfaceRequest;
import androidx.room.TransactionExecutor;
import androidx.lifecycle.DispatchQueue;
import androidx.camera.core.Preview;
import androidx.camera.core.SafeCloseImageReaderProxy;
import kotlin.text.StringsKt;
import androidx.camera.core.processing.DualSurfaceProcessor;
import androidx.camera.core.processing.DualOpenGlRenderer;
import androidx.camera.view.TextureViewImplementation;
import app.viewtag.ViewTagUpdater;
import com.calvodex.sdp.assets.sytabex.SytaBexListActivity;
import com.calvodex.sdp.assets.sytabex.loandetail.SytaBexDetailActivity;
import com.calvodex.sdp.assets.sytabex.model.SytaBex;
import com.calvodex.sdp.ui.SDPSearchView;
import com.calvodex.sdp.ui.SuggestionTextView;
import com.zoho.apptics.feedback.ui.AppticsFeedbackViewModel;
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable that performs one of several small tasks, selected by {@code taskId},
 * on the two objects it was created with.
 */
public final class TaskRunner implements Runnable {
    /**
     * Receiver or input of the selected job; its runtime type must match what the case for taskId
     * casts it to.
     */
    public final Object firstArg;
    /**
     * Second operand of the job; only case 1, which skips a null reader, and case 19, which treats
     * a null name array as empty, check it for null.
     */
    public final Object secondArg;
    /**
     * Picks the switch case in run(); ids 0 to 28 each have their own case, and any other id falls
     * to the default branch, which hands a typeface to a font callback.
     */
    public final int taskId;

    /**
     * General constructor; the caller must pair the id with objects of the types that the id's
     * case casts to.
     */
    public TaskRunner(int taskId, Object firstArg, Object secondArg) {
        this.taskId = taskId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Builds job 18, which invokes function0 only while the dialog's binding is non-null, so a
     * posted job does nothing once the binding is null.
     */
    public TaskRunner(InsertLinkDialog insertLinkDialog, Function0 function0) {
        this.taskId = 18;
        this.firstArg = insertLinkDialog;
        this.secondArg = function0;
    }

    /**
     * Does the job for taskId on the caller's thread; each case returns right after its work, and
     * cases 4, 16 and 17 may block on a future or a network call.
     */
    @Override
    public final void run() {
        // Flag that starts false on every call: case 11 sets it for a non-primary surface request
        // and case 17 for an image link; other cases ignore it.
        boolean z = false;
        switch (this.taskId) {
            // Cases 0 and 2 hand firstArg to the consumer in secondArg.
            case 0:
                Object pendingRequest = this.firstArg;
                ((Consumer) this.secondArg).accept(pendingRequest);
                return;
            // Closes the first image reader, then the second one only if it is non-null.
            case 1:
                ((SafeCloseImageReaderProxy) this.firstArg).safeClose();
                SafeCloseImageReaderProxy chainLink = (SafeCloseImageReaderProxy) this.secondArg;
                if (chainLink != null) {
                    chainLink.safeClose();
                    return;
                }
                return;
            case 2:
                Object pendingResponse = this.firstArg;
                ((Consumer) this.secondArg).accept(pendingResponse);
                return;
            // Passes the surface request straight to the given surface provider.
            case 3:
                ((Preview.SurfaceProvider) this.firstArg).onSurfaceRequested((SurfaceRequest) this.secondArg);
                return;
            // Blocks until the surface's termination future completes, then logs the new active
            // count; for example, with 3 surfaces created and 2 active, the log reports 1 active
            // of 3.
            case 4:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.firstArg;
                String str = (String) this.secondArg;
                try {
                    deferrableSurface.getTerminationFuture().get();
                    deferrableSurface.logStatus("Surface terminated", DeferrableSurface.activeCount.decrementAndGet(), DeferrableSurface.totalCount.get());
                    return;
                } catch (Exception e) {
                    Logger.w("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + str);
                    // The lock is held while reading closed and useCount, so both values in the
                    // message come from one consistent moment.
                    synchronized (deferrableSurface.lock) {
                        String format = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, deferrableSurface.closed, Integer.valueOf(deferrableSurface.useCount));
                        throw new IllegalArgumentException(format, e);
                    }
                }
            case 5:
                ((androidx.lifecycle.MutableLiveData) ((AppLockManager) this.firstArg).getFirst()).removeObserver((androidx.camera.core.impl.LiveDataObservable.LiveDataObserverAdapter) this.secondArg);
                return;
            case 6:
                LiveDataObservable.LiveDataObserverAdapter eventGate = (LiveDataObservable.LiveDataObserverAdapter) this.firstArg;
                // Data reaches the observer only while the adapter is still active; anything
                // delivered after deactivation is dropped.
                if (eventGate.active.get()) {
                    eventGate.observer.onNewData(this.secondArg);
                    return;
                }
                return;
            case 7:
                // Applies the iterable in secondArg as chips on the suggestion view.
                SuggestionTextView.applyChips((SuggestionTextView) this.firstArg, (Iterable) this.secondArg);
                return;
            case 8:
                // Gets a Surface from the output; the output's close event, run on the processor's
                // executor, calls closeOutput for that output.
                DefaultSurfaceProcessor previewPipeline = (DefaultSurfaceProcessor) this.firstArg;
                Surface createSurface = ((SurfaceOutput) this.secondArg).getSurface(previewPipeline.executor, event -> closeOutput(previewPipeline, previewPipeline.surfaceHolder, (SurfaceOutput) this.secondArg));
                previewPipeline.surfaceHolder.registerOutputSurface(createSurface);
                // The map is keyed by output so closeOutput can later find the Surface it must
                // unregister.
                previewPipeline.surfaces.put((SurfaceOutput) this.secondArg, createSurface);
                return;
            case 9:
                DefaultSurfaceProcessor previewPipeline2 = (DefaultSurfaceProcessor) this.firstArg;
                // Counts input surfaces in use; the result callback given to provideSurface below
                // decrements it, which keeps the count balanced for each request.
                previewPipeline2.openCount++;
                OpenGlRenderer previewSurfaceHolder = previewPipeline2.surfaceHolder;
                // Both checks throw unless the renderer is initialized and this code runs on its
                // GL thread, where creating a texture-backed surface is valid.
                GLUtils.checkInitializedOrThrow(previewSurfaceHolder.initialized, true);
                GLUtils.checkGlThreadOrThrow(previewSurfaceHolder.glThread);
                // The texture is bound to the renderer's texture name, and its buffer takes the
                // request's resolution, for example 1920 by 1080.
                SurfaceTexture surfaceTexture = new SurfaceTexture(previewSurfaceHolder.textureName);
                Size size = ((SurfaceRequest) this.secondArg).getResolution();
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                ((SurfaceRequest) this.secondArg).setTransformationInfoListener(previewPipeline2.executor, () -> { });
                ((SurfaceRequest) this.secondArg).provideSurface(surface, previewPipeline2.executor, result -> {
                    // The input surface is done with: its texture and surface are released.
                    surfaceTexture.setOnFrameAvailableListener(null);
                    // Called once the request no longer uses the surface; the texture and surface
                    // are released and the open count drops by one.
                    surfaceTexture.release();
                    surface.release();
                    previewPipeline2.openCount--;
                });
                // Set after the surface is provided, so frame callbacks reach the processor on its
                // handler thread.
                surfaceTexture.setOnFrameAvailableListener(previewPipeline2, previewPipeline2.handler);
                return;
            case 10:
                SurfaceOutput surfaceOutput = (SurfaceOutput) this.firstArg;
                ((Consumer) ((AtomicReference) this.secondArg).get()).accept(surfaceOutput);
                return;
            case 11:
                // Mirrors case 9 for the two-texture processor, with frameCount counting the
                // surfaces handed out.
                DualSurfaceProcessor texturePipeline = (DualSurfaceProcessor) this.firstArg;
                texturePipeline.frameCount++;
                DualOpenGlRenderer textureConfig = texturePipeline.config;
                GLUtils.checkInitializedOrThrow(textureConfig.initialized, true);
                GLUtils.checkGlThreadOrThrow(textureConfig.glThread);
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.secondArg;
                // A non-primary request sets z, which selects the secondary texture name and the
                // frontTexture slot.
                if (!surfaceRequest.isPrimary()) {
                    z = true;
                }
                SurfaceTexture surfaceTexture2 = new SurfaceTexture(z ? textureConfig.secondaryTextureName : textureConfig.primaryTextureName);
                Size size2 = ((SurfaceRequest) this.secondArg).getResolution();
                surfaceTexture2.setDefaultBufferSize(size2.getWidth(), size2.getHeight());
                Surface surface2 = new Surface(surfaceTexture2);
                ((SurfaceRequest) this.secondArg).provideSurface(surface2, texturePipeline.executor, result -> {
                    surfaceTexture2.setOnFrameAvailableListener(null);
                    surfaceTexture2.release();
                    surface2.release();
                    // Undoes the increment above once the request has finished with this surface.
                    texturePipeline.frameCount--;
                });
                // Only the primary texture gets a frame-available listener; frames on the
                // secondary texture do not notify the processor by themselves.
                if (z) {
                    texturePipeline.frontTexture = surfaceTexture2;
                    return;
                } else {
                    texturePipeline.backTexture = surfaceTexture2;
                    surfaceTexture2.setOnFrameAvailableListener(texturePipeline, texturePipeline.handler);
                    return;
                }
            case 12:
                // Same registration as case 8, for the two-texture processor and its renderer.
                DualSurfaceProcessor texturePipeline2 = (DualSurfaceProcessor) this.firstArg;
                Surface createSurface2 = ((SurfaceOutput) this.secondArg).getSurface(texturePipeline2.executor, event -> closeOutput(texturePipeline2, texturePipeline2.config, (SurfaceOutput) this.secondArg));
                texturePipeline2.config.registerOutputSurface(createSurface2);
                texturePipeline2.surfaces.put((SurfaceOutput) this.secondArg, createSurface2);
                return;
            case 13:
                // The guard is checked when the job runs rather than when it was posted, so a
                // cancel issued in between skips the runnable.
                CancellationGuard cancellationGuard = (CancellationGuard) this.firstArg;
                Runnable runnable = (Runnable) this.secondArg;
                if (cancellationGuard.isCancelled.get()) {
                    return;
                }
                runnable.run();
                return;
            case 14:
                ((PreviewView) this.firstArg).getSurfaceProvider().onSurfaceRequested((SurfaceRequest) this.secondArg);
                return;
            case 15:
                TextureViewImplementation previewState = (TextureViewImplementation) this.firstArg;
                SurfaceRequest surfaceRequest4 = previewState.surfaceRequest;
                // Clears the held request and surface only if the finished request is the one
                // still held, so a newer request set in the meantime is kept.
                if (surfaceRequest4 != null && surfaceRequest4 == ((SurfaceRequest) this.secondArg)) {
                    previewState.surfaceRequest = null;
                    previewState.surfaceRef = null;
                }
                PreviewViewImplementation.OnSurfaceNotInUseListener cancellable = previewState.pendingCancel;
                if (cancellable != null) {
                    cancellable.onSurfaceNotInUse();
                    // Cleared after firing, so the not-in-use listener runs at most once per
                    // registration.
                    previewState.pendingCancel = null;
                    return;
                }
                return;
            case 16:
                CameraXViewModel viewModel = (CameraXViewModel) this.firstArg;
                // get() blocks until the future completes; the LiveData is updated with setValue,
                // which must run on the main thread.
                ListenableFuture resultFuture = (ListenableFuture) this.secondArg;
                try {
                    androidx.lifecycle.MutableLiveData liveData = viewModel.liveData;
                    liveData.setValue(resultFuture.get());
                    return;
                } catch (ExecutionException e2) {
                    // A failed or interrupted future is only logged, and the LiveData keeps its
                    // previous value.
                    Log.e("CameraXViewModel", "Unhandled exception", e2);
                    return;
                } catch (InterruptedException e3) {
                    Log.e("CameraXViewModel", "Unhandled exception", e3);
                    return;
                }
            case 17:
                // Runs the network lookup on the current thread; every dialog update is posted to
                // the main thread as a job-18 instance.
                InsertLinkDialog insertLinkDialog = (InsertLinkDialog) this.firstArg;
                String url = (String) this.secondArg;
                LambdaBase lambdaBase = new LambdaBase(insertLinkDialog, 16);
                Looper mainLooper = Looper.getMainLooper();
                // Posted before the lookup, so the lambda in lambdaBase runs on the main thread
                // while the content type is still being fetched.
                new Handler(mainLooper).post(new TaskRunner(insertLinkDialog, lambdaBase));
                try {
                    // Treat the link as an image when the server reports an image content type
                    URLConnection connection = new URL(url).openConnection();
                    String headerField;
                    // The header is read inside try/finally so an HTTP connection is disconnected
                    // even if reading it throws.
                    try {
                        headerField = connection.getHeaderField("Content-Type");
                    } finally {
                        if (connection instanceof HttpURLConnection) {
                            ((HttpURLConnection) connection).disconnect();
                        }
                    }
                    // The match is case-sensitive: "image/png; charset=x" counts as an image, but
                    // "Image/png" and "text/html" do not, and a missing header also gives false.
                    if (headerField != null && StringsKt.startsWith(headerField, "image/", false)) {
                        z = true;
                    }
                    InputConfirmAction inputConfirmAction = new InputConfirmAction(insertLinkDialog, z, url);
                    Looper mainLooper2 = Looper.getMainLooper();
                    new Handler(mainLooper2).post(new TaskRunner(insertLinkDialog, inputConfirmAction));
                    return;
                } catch (Exception unused) {
                    InputConfirmAction inputConfirmAction2 = new InputConfirmAction(insertLinkDialog, false, url);
                    Looper mainLooper3 = Looper.getMainLooper();
                    new Handler(mainLooper3).post(new TaskRunner(insertLinkDialog, inputConfirmAction2));
                    return;
                }
            case 18:
                InsertLinkDialog insertLinkDialog2 = (InsertLinkDialog) this.firstArg;
                // The function runs only while the dialog's binding is non-null; otherwise the job
                // does nothing.
                if (insertLinkDialog2.binding != null) {
                    ((Function0) this.secondArg).invoke();
                    return;
                }
                return;
            case 19:
                // Tints each editor toolbar button: names listed in the array get a theme color,
                // all others get a fixed color resource.
                EditorJsBridge editorJsBridge = (EditorJsBridge) this.firstArg;
                String[] strArr = (String[]) this.secondArg;
                RichEditorFragment richTextEditorFragment = editorJsBridge.editor;
                // Nothing happens while the bridge has no editor attached.
                if (richTextEditorFragment != null) {
                    Set<String> set;
                    if (strArr != null) {
                        // Sized with mapCapacity so the names fit without rehashing; a null array
                        // yields an empty set, so every button gets the fixed color.
                        set = new HashSet<>(MapsKt.mapCapacity(strArr.length));
                        for (String activeName : strArr) {
                            set.add(activeName);
                        }
                    } else {
                        set = new HashSet<>();
                    }
                    // The editor's lazy map links each button name to the view id of its image
                    // button.
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) richTextEditorFragment.lazyThird.getValue()).entrySet()) {
                        String buttonName = (String) entry.getKey();
                        int intValue = ((Number) entry.getValue()).intValue();
                        if (set.contains(buttonName)) {
                            AppCompatImageButton appCompatImageButton = (AppCompatImageButton) richTextEditorFragment.requireView().findViewById(intValue);
                            Context requireContext = richTextEditorFragment.requireContext();
                            TypedValue typedValue = new TypedValue();
                            // The theme attribute is resolved to a style, and the color is then
                            // read from that style, with -1 as the fallback if none is set.
                            requireContext.getTheme().resolveAttribute(2130968893, typedValue, true);
                            int[] iArr = {2130968893};
                            TypedArray obtainStyledAttributes = requireContext.obtainStyledAttributes(typedValue.data, iArr);
                            int color = obtainStyledAttributes.getColor(0, -1);
                            // The TypedArray is recycled right after reading, before the tint is
                            // applied.
                            obtainStyledAttributes.recycle();
                            appCompatImageButton.setImageTintList(ColorStateList.valueOf(color));
                        } else {
                            AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) richTextEditorFragment.requireView().findViewById(intValue);
                            appCompatImageButton2.setImageTintList(ColorStateList.valueOf(richTextEditorFragment.requireContext().getColor(2131100486)));
                        }
                    }
                    return;
                }
                return;
            case 20:
                DispatchQueue serialExecutor = (DispatchQueue) this.firstArg;
                Runnable runnable2 = (Runnable) this.secondArg;
                // Hands the runnable to the dispatch queue with an empty coroutine context.
                serialExecutor.dispatchAndEnqueue(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, runnable2);
                return;
            case 21:
                ComponentActivity activityHost = (ComponentActivity) this.firstArg;
                OnBackPressedDispatcher activityResultHandler = (OnBackPressedDispatcher) this.secondArg;
                // On ON_CREATE, and only on API 33 or later, the back dispatcher is linked to the
                // activity's platform back-invoked dispatcher; on older APIs the observer does
                // nothing.
                activityHost.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> { if (event == Lifecycle.Event.ON_CREATE && android.os.Build.VERSION.SDK_INT >= 33) activityResultHandler.setOnBackInvokedDispatcher(activityHost.getOnBackInvokedDispatcher()); });
                return;
            case 22:
                IZAFeedbackActivity iZAFeedbackActivity = (IZAFeedbackActivity) this.firstArg;
                AppCompatSpinner appCompatSpinner = (AppCompatSpinner) this.secondArg;
                AppticsFeedbackViewModel appticsFeedbackViewModel = iZAFeedbackActivity.viewModel;
                // Selects the entry two before the end of the accounts list; with 5 accounts the
                // index is 3, and with 1 account it is -1.
                appticsFeedbackViewModel.setSelectedIndex(appticsFeedbackViewModel.getAccountsList().size() - 2);
                AppticsFeedbackViewModel appticsFeedbackViewModel2 = iZAFeedbackActivity.viewModel;
                // The spinner is set from the stored index so the view and the view model agree.
                appCompatSpinner.setSelection(appticsFeedbackViewModel2.getSelectedIndex());
                return;
            case 23:
                SytaBexListActivity sytaBexListActivity = (SytaBexListActivity) this.firstArg;
                // Replaces the view model's item list and then refreshes the footer from it.
                sytaBexListActivity.getViewModel().items = (ArrayList) this.secondArg;
                sytaBexListActivity.updateFooter();
                return;
            case 24:
                // Cases 24 and 26 differ only in argument order: the runnable runs, and the
                // executor schedules its next task in finally.
                Runnable runnable3 = (Runnable) this.firstArg;
                TransactionExecutor releaser = (TransactionExecutor) this.secondArg;
                try {
                    runnable3.run();
                    return;
                } finally {
                    // Runs even if the runnable throws, so the queue keeps advancing while the
                    // exception still propagates.
                    releaser.scheduleNext();
                }
            case 25:
                ViewTagUpdater viewTagUpdater = (ViewTagUpdater) this.firstArg;
                View[] viewArr = (View[]) this.secondArg;
                // A key of -1 turns off that step; otherwise each view is stamped with the current
                // System.nanoTime value.
                int timestampKey = viewTagUpdater.timestampTagKey;
                if (timestampKey != -1) {
                    for (View view : viewArr) {
                        view.setTag(timestampKey, Long.valueOf(System.nanoTime()));
                    }
                }
                int clearKey = viewTagUpdater.clearTagKey;
                // The second key's tag is set to null on every view, after any timestamping above.
                if (clearKey != -1) {
                    int length2 = viewArr.length;
                    for (int i8 = 0; i8 < length2; i8++) {
                        viewArr[i8].setTag(clearKey, null);
                    }
                    return;
                }
                return;
            case 26:
                TransactionExecutor releaser2 = (TransactionExecutor) this.firstArg;
                Runnable runnable4 = (Runnable) this.secondArg;
                try {
                    runnable4.run();
                    return;
                } finally {
                    releaser2.scheduleNext();
                }
            case 27:
                SytaBexDetailActivity sytaBexDetailActivity = (SytaBexDetailActivity) this.firstArg;
                SytaBex sytaBex = (SytaBex) this.secondArg;
                // Binds the loan details in secondArg to the detail screen.
                sytaBexDetailActivity.bindLoanDetails(sytaBex);
                return;
            case 28:
                ProductTypesFragment productTypesFragment = (ProductTypesFragment) this.firstArg;
                List<TreeNode2> list = (List) this.secondArg;
                ProductTypeAdapter adapter = productTypesFragment.getAdapter();
                TreeNode2[] rootNodes = new TreeNode2[1];
                // Takes the first node as the root; an empty list makes first throw
                // NoSuchElementException.
                TreeNode2 rootNode = (TreeNode2) CollectionsKt.first(list);
                rootNodes[0] = rootNode;
                // Expanded ids are cleared before the root's subtree is expanded again, so only
                // that subtree ends up expanded.
                adapter.expandedIds.clear();
                adapter.expandAllChildren(rootNode);
                ArrayList collectChildren = adapter.collectChildren(rootNode);
                List listOf = CollectionsKt.mutableListOf(rootNodes);
                // The root comes first, followed by its collected children, to form the flattened
                // list shown by the adapter.
                listOf.addAll(collectChildren);
                DeferredTask deferredTask = new DeferredTask(null, 10);
                adapter.differ.submitList(listOf, deferredTask);
                // Scroll to the first node whose name matches the current search query
                int matchIndex = -1;
                // The index counts positions in the flattened list submitted above.
                int position = 0;
                for (TreeNode2 treeNode2 : (List<TreeNode2>) listOf) {
                    String nodeName = treeNode2.data.name;
                    if (nodeName != null) {
                        SearchListBinding searchListBinding = productTypesFragment.binding;
                        String query = ((SDPSearchView) searchListBinding.searchEditText).getQuery();
                        // A null query counts as empty, so only a node whose name is empty would
                        // match it.
                        if (query == null) {
                            query = "";
                        }
                        // Names are compared ignoring case; for example, with the list All,
                        // Laptops, Phones and the query "phones", matchIndex is 2.
                        if (StringsKt.equals(nodeName, query, true)) {
                            matchIndex = position;
                            break;
                        }
                    }
                    position++;
                }
                // No match leaves the scroll position unchanged.
                if (matchIndex >= 0) {
                    SearchListBinding searchListBinding2 = productTypesFragment.binding;
                    ((RecyclerView) searchListBinding2.contentView).scrollToPosition(matchIndex);
                    return;
                }
                return;
            default:
                ((ResourcesCompat.FontCallback) this.firstArg).onFontRetrieved((Typeface) this.secondArg);
                return;
        }
    }

    /** An output surface's consumer asked for it back: it is closed and no longer drawn on. */
    private static void closeOutput(DefaultSurfaceProcessor processor, OpenGlRenderer renderer, SurfaceOutput surfaceOutput) {
        surfaceOutput.close();
        Surface removed = processor.surfaces.remove(surfaceOutput);
        // A second close finds nothing in the map and skips unregistering, so the renderer only
        // drops surfaces it was given.
        if (removed != null) {
            renderer.unregisterOutputSurface(removed);
        }
    }
}
