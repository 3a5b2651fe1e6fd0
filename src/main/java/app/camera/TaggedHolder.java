/*
 * Packs many unrelated roles into one class: kind selects the role, and the two slots first and
 * second hold that role's state, which methods cast without checking kind. Roles include a
 * loading-screen view binding, a lazily inflated splash overlay, camera manager and
 * capture-session wrappers that route callbacks through executor wrappers, a per-camera surface
 * combination table, a Camera2 capture result adapter, an AES-CMAC function, a font-result relay,
 * an annotation collector for field descriptors and a lookup of transport backends from manifest
 * metadata. Kinds nest: a kind-12 camera holder reads its callback map and Handler from a kind-11
 * holder stored in second. Calling a method on an instance of another role throws
 * ClassCastException or NullPointerException.
 */
package app.camera;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.CameraState;

import androidx.camera.core.impl.CameraCaptureMetaData.AeState;
import androidx.camera.core.impl.CameraCaptureMetaData.AfState;
import androidx.camera.core.impl.CameraCaptureMetaData.AwbState;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraStateRegistry;
import androidx.camera.core.impl.TagBundle;

import androidx.camera.camera2.internal.compat.workaround.ExcludedSupportedSizesContainer;

import androidx.camera.core.Logger;
import androidx.camera.camera2.internal.Camera2CamcorderProfileHelper;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.BaseBundle;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import java.lang.annotation.Annotation;

import app.schema.FieldDescriptor;

import app.crypto.EmptyStateBinding;

import java.util.concurrent.Executor;
import androidx.viewbinding.ViewBindings;

import crypto.aescmac.CmacFunction;


import androidx.camera.core.impl.utils.futures.FutureCallback;


import androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat;


import androidx.core.provider.FontsContractCompat;

import android.graphics.Typeface;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

import android.os.Looper;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;

import android.view.LayoutInflater;


import androidx.viewbinding.ViewBinding;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.material.textview.MaterialTextView;
import com.calvodex.sdp.ui.DotAnimation;
import com.calvodex.sdp.ui.SplashActivity;

import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import androidx.camera.camera2.internal.SupportedSurfaceCombination;
import androidx.camera.view.CameraController;
import androidx.camera.camera2.internal.compat.CameraDeviceCompat;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.camera2.internal.compat.CameraManagerCompat;
import kotlin.LazyKt;
import kotlin.Lazy;

public class TaggedHolder implements ViewBinding, CmacFunction, CameraCaptureResult, FutureCallback<Object> {
    // Selects which role this instance plays; first and second hold that role's state.
    public final int kind;
    /**
     * Both slots stay mutable: setFieldAnnotation and getBackendFactory fill second after
     * construction, and release clears first.
     */
    public Object first;
    public Object second;

    /** Kind 0 (the loading view binding): its root layout and dots view under the names the screens use. */
    public Object root;
    public Object rootLayout;
    public Object container;
    public Object dotAnimation;

    /**
     * Kind 0 also fills the four view aliases, with root, rootLayout and container all naming the
     * same view; other kinds leave the aliases null.
     */
    public TaggedHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        if (kind == 0) {
            this.root = first;
            this.rootLayout = first;
            this.container = first;
            this.dotAnimation = second;
        }
    }

    /**
     * getClass() on the session serves as a null check, throwing NullPointerException before
     * anything is stored.
     */
    public TaggedHolder(CameraCaptureSession cameraCaptureSession, CameraCaptureSessionCompat.CompatParams sessionHandler) {
        this.kind = 10;
        cameraCaptureSession.getClass();
        this.first = cameraCaptureSession;
        this.second = sessionHandler;
    }

    public TaggedHolder(CameraStateRegistry cameraStateSource) {
        this.kind = 8;
        this.first = cameraStateSource;
        MutableLiveData cameraState = new MutableLiveData();
        this.second = cameraState;
        // postValue hands the value to the main thread, so an observer sees CLOSED only once the
        // main looper runs.
        cameraState.postValue(CameraState.create(CameraState.Type.CLOSED));
    }

    /**
     * second starts null, which setFieldAnnotation and build read as no annotations yet and
     * getBackendFactory reads as metadata not yet loaded.
     */
    public TaggedHolder(Object obj, int i) {
        this.kind = i;
        this.second = null;
        this.first = obj;
    }

    /**
     * handlerHolder is read as a kind-11 holder: registerAvailabilityCallback and
     * unregisterCallback lock and use its callback map, and openCamera and registration use its
     * Handler.
     */
    public TaggedHolder(Context context, TaggedHolder handlerHolder) {
        this.kind = 12;
        this.first = (CameraManager) context.getSystemService("camera");
        this.second = handlerHolder;
    }

    /**
     * Only the root layout and the first text view are kept; getRoot returns the ConstraintLayout
     * through its default branch.
     */
    public TaggedHolder(ConstraintLayout constraintLayout, MaterialTextView materialTextView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, MaterialTextView materialTextView2) {
        this.kind = 1;
        this.first = constraintLayout;
        this.second = materialTextView;
    }

    public TaggedHolder(String str) {
        this.kind = 16;
        // DeviceQuirks.get gives null when the quirk does not apply to this device, so first may
        // be null.
        this.first = DeviceQuirks.get(ExtraSupportedOutputSizeQuirk.class);
        this.second = new ExcludedSupportedSizesContainer(str);
    }

    /**
     * Kind 7. It builds one SupportedSurfaceCombination per id, keyed by id, and all units share one Camera2CamcorderProfileHelper.
     * An empty set gives an empty map. A failure from any unit aborts construction.
     */
    public TaggedHolder(Context context, Object cameraManager, LinkedHashSet cameraIds) throws CameraUnavailableException {
        this.kind = 7;
        Camera2CamcorderProfileHelper dialogFactory = new Camera2CamcorderProfileHelper();
        this.first = new HashMap<>();
        this.second = dialogFactory;
        // A CameraManagerCompat argument is reused; anything else, null included, gets a new one
        // whose handler is an async handler on the main looper.
        CameraManagerCompat managerWrapper = cameraManager instanceof CameraManagerCompat
                ? (CameraManagerCompat) cameraManager
                : CameraManagerCompat.from(context, Handler.createAsync(Looper.getMainLooper()));
        // Ids are visited in set order, but the HashMap does not keep that order; the set holds
        // each id at most once, so no unit is replaced.
        for (String cameraId : (LinkedHashSet<String>) cameraIds) {
            SupportedSurfaceCombination cameraUnit = new SupportedSurfaceCombination(context, cameraId, managerWrapper, (Camera2CamcorderProfileHelper) this.second);
            ((HashMap) this.first).put(cameraId, cameraUnit);
        }
    }

    public TaggedHolder(byte[] keyBytes, Provider provider) throws GeneralSecurityException {
        this.kind = 3;
        // The FIPS check runs before the key is built, so without BoringCrypto in FIPS mode no
        // instance is created.
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            throw new GeneralSecurityException("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
        }
        this.first = new SecretKeySpec(keyBytes, "AES");
        this.second = provider;
    }

    public TaggedHolder(SplashActivity splashActivity) {
        this.kind = 15;
        this.first = splashActivity;
        // The Lazy defers inflation until getContainer is first called; null root with attach
        // false means the view has no parent until addToSplash adds it.
        this.second = LazyKt.lazy(() -> (ViewGroup) LayoutInflater.from(splashActivity).inflate(androidx.core.splashscreen.R.layout.splash_screen_view, null, false));
    }

    public TaggedHolder(Handler handler) {
        this.kind = 11;
        // Maps each listener to its executor wrapper and doubles as the lock for registration and
        // removal; handler is passed to CameraManager calls.
        this.first = new HashMap<>();
        this.second = handler;
    }

    public TaggedHolder(CameraController cameraController) {
        this.kind = 6;
        this.second = cameraController;
        // release reads first as an optional holder of an AtomicBoolean and a ScheduledFuture, so
        // null here means nothing is pending.
        this.first = null;
    }

    /**
     * The cast requires a RelativeLayout root; id tracks the child being looked up, so the
     * exception names the first missing view. The two TextViews are checked for presence only and
     * not kept.
     */
    public static TaggedHolder bind(View view) {
        RelativeLayout relativeLayout = (RelativeLayout) view;
        int id = 2131297097;
        DotAnimation dotAnimation = (DotAnimation) ViewBindings.findChildViewById(view, 2131297097);
        if (dotAnimation != null) {
            id = 2131297901;
            if ((TextView) ViewBindings.findChildViewById(view, 2131297901) != null) {
                id = 2131297987;
                if ((TextView) ViewBindings.findChildViewById(view, 2131297987) != null) {
                    return new TaggedHolder(0, relativeLayout, dotAnimation);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public void addToSplash() {
        ViewGroup viewGroup;
        // getRootView climbs from the content frame to the topmost view; if that is not a
        // ViewGroup nothing is added. The first call inflates the overlay through getContainer.
        View rootView = ((ViewGroup) ((SplashActivity) this.first).findViewById(android.R.id.content)).getRootView();
        if (rootView instanceof ViewGroup) {
            viewGroup = (ViewGroup) rootView;
        } else {
            viewGroup = null;
        }
        if (viewGroup != null) {
            viewGroup.addView(getContainer());
        }
    }

    /**
     * Reuses the wrapper already mapped to this listener, so registering the same listener twice
     * hands CameraManager the same wrapper; the map lock makes lookup and insert atomic against
     * unregisterCallback.
     */
    public void registerAvailabilityCallback(Executor serialExecutor, CameraManager.AvailabilityCallback availabilityListener) {
        CameraManagerCompat.AvailabilityCallbackExecutorWrapper availabilityCallback;
        TaggedHolder taggedHolder = (TaggedHolder) this.second;
        synchronized (((HashMap) taggedHolder.first)) {
            availabilityCallback = (CameraManagerCompat.AvailabilityCallbackExecutorWrapper) ((HashMap) taggedHolder.first).get(availabilityListener);
            if (availabilityCallback == null) {
                availabilityCallback = new CameraManagerCompat.AvailabilityCallbackExecutorWrapper(serialExecutor, availabilityListener);
                ((HashMap) taggedHolder.first).put(availabilityListener, availabilityCallback);
            }
        }
        ((CameraManager) this.first).registerAvailabilityCallback(availabilityCallback, (Handler) taggedHolder.second);
    }

    /**
     * Kind 3 builds a fresh Mac per call and truncates its 16-byte tag: i=8 keeps the first 8
     * bytes, i=16 returns it whole, i=17 throws, and a negative i fails in Arrays.copyOf. Other
     * kinds send inputs up to 64 bytes to first and longer ones to the holder in second, which
     * dispatches again by its own kind.
     */
    @Override // CmacFunction
    public byte[] computeCmac(int i, byte[] bArr) {
        try {
            switch (this.kind) {
                case 3:
                    if (i <= 16) {
                        Mac instance = Mac.getInstance("AESCMAC", (Provider) this.second);
                        instance.init((SecretKeySpec) this.first);
                        byte[] doFinal = instance.doFinal(bArr);
                        if (i == doFinal.length) {
                            return doFinal;
                        }
                        return Arrays.copyOf(doFinal, i);
                    }
                    throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
                default:
                    if (bArr.length <= 64) {
                        return ((CmacFunction) this.first).computeCmac(i, bArr);
                    }
                    return ((TaggedHolder) this.second).computeCmac(i, bArr);
            }
        } catch (Throwable th) {
            // Lets checked exceptions such as GeneralSecurityException escape although the
            // interface does not declare them; sneakyThrow itself throws, so this throw is never
            // reached.
            throw sneakyThrow(th);
        }
    }

    /**
     * Releases the Surface in first, then the SurfaceTexture in second, once the awaited future
     * succeeds.
     */
    @Override // FutureCallback
    public void onSuccess(Object result) {
        ((Surface) this.first).release();
        ((SurfaceTexture) this.second).release();
    }

    /**
     * getContainer inflates the overlay if it was never created; such a view has no parent, so
     * nothing is removed.
     */
    public void detach() {
        ViewGroup viewGroup;
        ViewParent parent = getContainer().getParent();
        if (parent instanceof ViewGroup) {
            viewGroup = (ViewGroup) parent;
        } else {
            viewGroup = null;
        }
        if (viewGroup != null) {
            viewGroup.removeView(getContainer());
        }
    }

    @Override // CameraCaptureResult
    public TagBundle getTagBundle() {
        return (TagBundle) this.first;
    }

    @Override // CameraCaptureResult
    public long getTimestamp() {
        // A result without a sensor timestamp is reported as -1.
        Long timestamp = ((TotalCaptureResult) this.second).get(CaptureResult.SENSOR_TIMESTAMP);
        if (timestamp == null) {
            return -1L;
        }
        return timestamp;
    }

    @Override // CameraCaptureResult
    public AeState getAeState() {
        Integer state = ((TotalCaptureResult) this.second).get(CaptureResult.CONTROL_AE_STATE);
        AeState unknown = AeState.UNKNOWN;
        if (state == null) {
            return unknown;
        }
        int value = state;
        // Camera2 codes map as 0 INACTIVE, 1 searching and 5 precapture both SEARCHING, 2
        // CONVERGED, 3 LOCKED, 4 FLASH_REQUIRED.
        if (value != 0) {
            if (value != 1) {
                if (value == 2) {
                    return AeState.CONVERGED;
                }
                if (value == 3) {
                    return AeState.LOCKED;
                }
                if (value == 4) {
                    return AeState.FLASH_REQUIRED;
                }
                // Value 5 skips this block and falls through to SEARCHING alongside value 1; any
                // code above 5 is logged and gives UNKNOWN.
                if (value != 5) {
                    Logger.e("C2CameraCaptureResult", "Undefined ae state: " + state);
                    return unknown;
                }
            }
            return AeState.SEARCHING;
        }
        return AeState.INACTIVE;
    }

    @Override // CameraCaptureResult
    public AwbState getAwbState() {
        Integer state = ((TotalCaptureResult) this.second).get(CaptureResult.CONTROL_AWB_STATE);
        AwbState unknown = AwbState.UNKNOWN;
        if (state == null) {
            return unknown;
        }
        int value = state;
        // Camera2 codes map as 0 INACTIVE, 1 searching to METERING, 2 CONVERGED, 3 LOCKED; other
        // codes are logged and give UNKNOWN.
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        Logger.e("C2CameraCaptureResult", "Undefined awb state: " + state);
                        return unknown;
                    }
                    return AwbState.LOCKED;
                }
                return AwbState.CONVERGED;
            }
            return AwbState.METERING;
        }
        return AwbState.INACTIVE;
    }

    @Override // CameraCaptureResult
    public CaptureResult getCaptureResult() {
        return (TotalCaptureResult) this.second;
    }

    @Override // CameraCaptureResult
    public AfState getAfState() {
        Integer state = ((TotalCaptureResult) this.second).get(CaptureResult.CONTROL_AF_STATE);
        AfState unknown = AfState.UNKNOWN;
        if (state == null) {
            return unknown;
        }
        switch (state) {
            case 0:
                return AfState.INACTIVE;
            // Passive scan (1) and active scan (3) both report SCANNING.
            case 1:
            case 3:
                return AfState.SCANNING;
            case 2:
                return AfState.PASSIVE_FOCUSED;
            case 4:
                return AfState.LOCKED_FOCUSED;
            case 5:
                return AfState.LOCKED_NOT_FOCUSED;
            case 6:
                return AfState.PASSIVE_NOT_FOCUSED;
            default:
                Logger.e("C2CameraCaptureResult", "Undefined af state: " + state);
                return unknown;
        }
    }

    public FieldDescriptor build() {
        // Copies the collected annotations into an unmodifiable map, so later setFieldAnnotation
        // calls do not change a built descriptor; with none added the map is empty. first supplies
        // the String argument.
        return new FieldDescriptor((HashMap) this.second == null ? Collections.emptyMap()
                : Collections.unmodifiableMap(new HashMap<>((HashMap) this.second)), (String) this.first);
    }

    @Override // ViewBinding
    public View getRoot() {
        switch (this.kind) {
            case 0:
                // Any kind other than 0 casts first to ConstraintLayout, which matches what the
                // kind-1 constructor stores.
                return (RelativeLayout) this.first;
            default:
                return (ConstraintLayout) this.first;
        }
    }

    public ViewGroup getContainer() {
        // The first call inflates the overlay, and later calls return the same ViewGroup cached by
        // the Lazy.
        return (ViewGroup) ((Lazy) this.second).getValue();
    }

    @Override // FutureCallback
    public void onFailure(Throwable th) {
        // Any failure becomes an unchecked exception on the thread that runs the callback.
        throw new IllegalStateException("Future should never fail. Did it get completed by GC?", th);
    }

    /**
     * Clearing first at the end makes a second call skip the block, so the flag is set and the
     * future cancelled at most once per pending holder; cancel(true) may interrupt a running task.
     */
    public void release() {
        TaggedHolder emptyStateBinding = (TaggedHolder) this.first;
        if (emptyStateBinding != null) {
            ((AtomicBoolean) emptyStateBinding.first).set(true);
            ((ScheduledFuture) emptyStateBinding.second).cancel(true);
        }
        ((TaggedHolder) this).first = null;
    }

    /**
     * Wraps the callback so its events go to serialExecutor, while the session call still uses the
     * handler from the CompatParams in second; returns the burst's sequence id.
     */
    public int captureBurst(ArrayList requests, Executor serialExecutor, CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper executorCaptureCallback = new CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper(serialExecutor, captureCallback);
        return ((CameraCaptureSession) this.first).captureBurst(requests, executorCaptureCallback, ((CameraCaptureSessionCompat.CompatParams) this.second).handler);
    }

    /**
     * Builds the name-to-class map from the TransportBackendDiscovery service metadata on the
     * first call and caches it in second, an empty map on any failure included, so metadata is
     * read at most once; 128 is the GET_META_DATA flag.
     */
    public CctBackendFactory getBackendFactory(String name) {
        if ((Map) this.second == null) {
            Context context = (Context) this.first;
            BaseBundle bundle;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    bundle = null;
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                            TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        bundle = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                bundle = null;
            }
            Map backends;
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.emptyMap();
            } else {
                HashMap backendMap = new HashMap<>();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    // substring(8) drops the eight characters of "backend:", so a key
                    // "backend:x.Factory" with value "cct, ,gcp" maps cct and gcp to x.Factory.
                    if (value instanceof String && key.startsWith("backend:")) {
                        // Limit -1 keeps empty and blank pieces, which the trim and isEmpty check
                        // then drop; a name listed under two keys keeps whichever key comes last.
                        String[] names = ((String) value).split(",", -1);
                        for (String entry : names) {
                            String trimmed = entry.trim();
                            if (!trimmed.isEmpty()) {
                                // Maps each listed name to the class name after the "backend:" prefix.
                                backendMap.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
                backends = backendMap;
            }
            this.second = backends;
        }
        // Unknown names give null, and so does every lookup failure below, which is logged rather
        // than thrown.
        String className = (String) ((Map) this.second).get(name);
        if (className == null) {
            return null;
        }
        try {
            return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        }
        return null;
    }

    public CameraCharacteristics getCameraCharacteristics(String cameraId) throws CameraAccessExceptionCompat {
        try {
            return ((CameraManager) this.first).getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            // Wraps the platform exception so callers handle one compat exception type.
            throw new CameraAccessExceptionCompat(e);
        }
    }

    public Set getConcurrentCameraIds() throws CameraAccessExceptionCompat {
        // Reports no concurrent camera sets.
        return Collections.emptySet();
    }

    /**
     * Status 0 hands the typeface to the callback, and any other status is passed on as the
     * failure reason; both run on the executor in second, not on the caller's thread.
     */
    public void deliverResult(int status, Typeface typeface) {
        Executor callbackExecutor = (Executor) this.second;
        FontsContractCompat.FontRequestCallback resultCallback = (FontsContractCompat.FontRequestCallback) this.first;
        if (status == 0) {
            callbackExecutor.execute(() -> resultCallback.onTypefaceRetrieved(typeface));
        } else {
            callbackExecutor.execute(() -> resultCallback.onTypefaceRequestFailed(status));
        }
    }

    /**
     * The getClass calls reject a null executor or callback with NullPointerException before the
     * camera opens; state events reach stateCallback through the wrapper on serialExecutor, while
     * CameraManager uses the kind-11 holder's Handler.
     */
    public void openCamera(String cameraId, Executor serialExecutor, CameraDevice.StateCallback stateCallback) throws CameraAccessExceptionCompat {
        serialExecutor.getClass();
        stateCallback.getClass();
        CameraDeviceCompat.StateCallbackExecutorWrapper executorStateCallback = new CameraDeviceCompat.StateCallbackExecutorWrapper(serialExecutor, stateCallback);
        TaggedHolder handlerHolder = (TaggedHolder) this.second;
        try {
            ((CameraManager) this.first).openCamera(cameraId, executorStateCallback, (Handler) handlerHolder.second);
        } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
        }
    }

    public int setRepeatingRequest(CaptureRequest captureRequest, Executor serialExecutor, CameraCaptureSession.CaptureCallback captureCallback)
            throws CameraAccessException {
        CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper executorCaptureCallback = new CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper(serialExecutor, captureCallback);
        // Same routing as captureBurst, for a repeating request; returns its sequence id.
        return ((CameraCaptureSession) this.first).setRepeatingRequest(captureRequest, executorCaptureCallback, ((CameraCaptureSessionCompat.CompatParams) this.second).handler);
    }

    /**
     * Removes the wrapper under the map lock, then marks it disabled under its own lock before
     * unregistering it; a null or never-registered listener leaves executorCallback null, which is
     * still passed on.
     */
    public void unregisterCallback(CameraManager.AvailabilityCallback availabilityCallback) {
        CameraManagerCompat.AvailabilityCallbackExecutorWrapper executorCallback;
        if (availabilityCallback != null) {
            TaggedHolder taggedHolder = (TaggedHolder) this.second;
            synchronized (((HashMap) taggedHolder.first)) {
                executorCallback = (CameraManagerCompat.AvailabilityCallbackExecutorWrapper) ((HashMap) taggedHolder.first).remove(availabilityCallback);
            }
        } else {
            executorCallback = null;
        }
        if (executorCallback != null) {
            synchronized (executorCallback.lock) {
                executorCallback.disabled = true;
            }
        }
        ((CameraManager) this.first).unregisterAvailabilityCallback(executorCallback);
    }

    /**
     * Annotations are keyed by type, so a second one of the same type replaces the first; the map
     * is created on first use.
     */
    public void setFieldAnnotation(Annotation annotationValue) {
        if ((HashMap) this.second == null) {
            this.second = new HashMap<>();
        }
        ((HashMap) this.second).put(annotationValue.annotationType(), annotationValue);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so no check runs and the original throwable
        // propagates; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
