/*
 * Holds four values whose meaning depends on a variant number set by the constructor used, and
 * serves as a view binding, a camera zoom control or a login helper. In variant 2, setZoomRatio
 * turns a ratio into a centered crop region of the sensor's active array, and addRequestOption
 * puts that region on capture requests. onCaptureResult then completes the caller's future once a
 * result reports the same region. Variant 3 carries the login repository's parts for
 * submitRequest, which runs MFA authentication on the IO dispatcher. Variant 4 finishes a login by
 * recording it and opening the dashboard. Each method casts the fields to the types its own
 * variant stores.
 */
package app.camera;

import androidx.camera.core.CameraControl;
import androidx.camera.camera2.impl.Camera2ImplConfig;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import app.core.ShortcutPublisher;
import app.core.EncryptedAppPreferences;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;
import com.calvodex.sdp.base.AssetDashboardActivity;

import com.calvodex.sdp.rest.RetrofitApiProvider;

import app.network.PortalDataSource;
import app.personalization.PersonalizationLaunchTask;
import app.feedback.AppticsHelper;
import app.login.listeners.MfaAuthenticateCoroutineKt;
import app.coroutines.internal.ArityLambda;

import androidx.viewbinding.ViewBinding;
import androidx.camera.camera2.internal.ZoomControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ZoomLoginHolder implements ViewBinding, ZoomControl.ZoomImpl {

    /**
     * 2 is zoom, 3 the login repository, 4 login completion and 5 four empty collections. The view
     * constructor takes its variant from the caller, and getRoot treats only 0 as a
     * LinearLayoutCompat.
     */
    public final int variant;

    /**
     * In variant 2 the camera characteristics, read for the active array size and the maximum
     * digital zoom; in variant 4 the activity that starts the dashboard.
     */
    public final Object first;

    /**
     * In variant 2 the crop region applied to requests, null after a reset; in variant 4 the
     * encrypted preferences.
     */
    public Object second;

    /**
     * In variant 2 the completer of the pending setZoomRatio call, null when none is waiting; in
     * variant 4 the analytics helper.
     */
    public Object third;

    /**
     * In variant 2 the crop region a capture result must report before the pending completer is
     * set; in variant 4 the shortcut publisher.
     */
    public Object fourth;

    /** Variant 0 (the attachments card of the details list): its views under the names the list uses. */
    public Object host;
    public Object sharedData;
    public Object placeholderView;
    public Object cachedValue;

    public ZoomLoginHolder(ViewGroup viewGroup, Object content, View view, AppCompatTextView appCompatTextView, int variant) {
        this.variant = variant;
        this.first = viewGroup;
        this.second = content;
        this.third = view;
        this.fourth = appCompatTextView;
        this.host = viewGroup;
        this.sharedData = content;
        this.placeholderView = view;
        this.cachedValue = appCompatTextView;
    }

    public ZoomLoginHolder(Activity activity, EncryptedAppPreferences encryptedAppPreferences, AppticsHelper appticsHelper, ShortcutPublisher shortcutPublisher) {
        this.variant = 4;
        this.first = activity;
        this.second = encryptedAppPreferences;
        this.third = appticsHelper;
        this.fourth = shortcutPublisher;
    }

    public ZoomLoginHolder(RetrofitApiProvider retrofitApiProvider, EncryptedAppPreferences encryptedAppPreferences, PortalDataSource portalDataSource, PersonalizationLaunchTask personalizationLaunchTask) {
        this.variant = 3;
        this.first = retrofitApiProvider;
        this.second = encryptedAppPreferences;
        this.third = portalDataSource;
        this.fourth = personalizationLaunchTask;
        // The login calls read the repository's parts under the names the card's views have.
        this.host = retrofitApiProvider;
        this.sharedData = encryptedAppPreferences;
        this.placeholderView = portalDataSource;
        this.cachedValue = personalizationLaunchTask;
    }

    /**
     * Starts with four empty collections: two ArrayMaps, a SparseArray and a LongSparseArray.
     */
    public ZoomLoginHolder() {
        this.variant = 5;
        this.first = new ArrayMap(0);
        this.second = new SparseArray<>();
        this.third = new LongSparseArray();
        this.fourth = new ArrayMap(0);
    }

    /**
     * The zoom form has no crop region and no pending completer until setZoomRatio is called.
     */
    public ZoomLoginHolder(CameraCharacteristicsCompat characteristicsWrapper) {
        this.variant = 2;
        this.second = null;
        this.fourth = null;
        this.first = characteristicsWrapper;
    }

    // The login repository form (variant 3) under the names its calls use.
    public Object getHost() {
        return this.first;
    }

    public Object getSharedData() {
        return this.second;
    }

    public PortalDataSource getPortalDataSource() {
        return (PortalDataSource) this.third;
    }

    public Object getCachedValue() {
        return this.fourth;
    }

    // Bits of the mask mark arguments that fall back to null.
    public static Object submitRequest(ZoomLoginHolder zoomLoginHolder, String str, String str1, String str2, String str3, Boolean bool, Boolean bool2, ArityLambda continuation, int i) {
        if ((i & 2) != 0) {
            str1 = null;
        }
        String str4 = str2;
        if ((i & 4) != 0) {
            str4 = null;
        }
        String str5 = str3;
        if ((i & 8) != 0) {
            str5 = null;
        }
        Boolean bool3 = bool;
        if ((i & 0x10) != 0) {
            bool3 = null;
        }
        Boolean bool4 = bool2;
        if ((i & 0x20) != 0) {
            bool4 = null;
        }
        // Copied into finals so the lambda can capture them.
        final String mfaType = str1, code = str4, currUser = str5;
        final Boolean trustDevice = bool3, rememberDevice = bool4;
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, frame) -> MfaAuthenticateCoroutineKt.mfaAuthenticateCoroutine(zoomLoginHolder, str, mfaType, code, currUser, trustDevice, rememberDevice, frame), continuation);
    }

    @Override
    public void onCaptureResult(TotalCaptureResult result) {
        // Nothing is waiting for a zoom change, so the result is ignored.
        if (this.third == null) {
            return;
        }
        CaptureRequest captureRequest = result.getRequest();
        Rect rect = captureRequest == null ? null : captureRequest.get(CaptureRequest.SCALER_CROP_REGION);
        Rect rect2 = (Rect) this.fourth;
        // The completer is set only when the result's crop region equals the target. Both fields
        // are then cleared, so later results with the same region do not complete it again.
        if (rect2 != null && rect2.equals(rect)) {
            ((CallbackToFutureAdapter.Completer) this.third).set(null);
            this.third = null;
            this.fourth = null;
        }
    }

    @Override
    public void addRequestOption(Camera2ImplConfig.Builder builder) {
        Rect rect = (Rect) this.second;
        // A null region, before any zoom or after resetZoom, adds no crop option.
        if (rect != null) {
            builder.setCaptureRequestOption(CaptureRequest.SCALER_CROP_REGION, rect);
        }
    }

    @Override
    public void setZoomRatio(float zoomRatio, CallbackToFutureAdapter.Completer<Void> callback) {
        // The crop keeps the array's aspect and is centered. With a 4000 by 3000 array and ratio 2
        // the size is 2000 by 1500 and the offsets are 1000 and 750, giving the rect from (1000,
        // 750) to (3000, 2250). A ratio below 1 makes the offsets negative.
        Rect rect = (Rect) ((CameraCharacteristicsCompat) this.first).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        float width = rect.width() / zoomRatio;
        float height = rect.height() / zoomRatio;
        float f = (rect.width() - width) / 2.0f;
        float height2 = (rect.height() - height) / 2.0f;
        this.second = new Rect((int) f, (int) height2, (int) (f + width), (int) (height2 + height));
        CallbackToFutureAdapter.Completer pending = (CallbackToFutureAdapter.Completer) this.third;
        // A previous call still waiting is failed before the new callback replaces it, so each
        // completer is finished only once.
        if (pending != null) {
            pending.setException(new CameraControl.OperationCanceledException("There is a new zoomRatio being set"));
        }
        // The new region becomes the target that onCaptureResult waits for.
        this.fourth = (Rect) this.second;
        this.third = callback;
    }

    @Override
    public float getMaxZoom() {
        Float maxZoom = (Float) ((CameraCharacteristicsCompat) this.first).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // A missing value or one below 1 is reported as 1.
        if (maxZoom == null) {
            return 1.0f;
        }
        if (maxZoom < 1.0f) {
            return 1.0f;
        }
        return maxZoom;
    }

    @Override
    public float getMinZoom() {
        return 1.0f;
    }

    @Override
    public void resetZoom() {
        // With the region cleared, addRequestOption stops cropping, and any waiting completer is
        // failed and dropped.
        this.fourth = null;
        this.second = null;
        CallbackToFutureAdapter.Completer pending = (CallbackToFutureAdapter.Completer) this.third;
        if (pending != null) {
            pending.setException(new CameraControl.OperationCanceledException("Camera is not active."));
            this.third = null;
        }
    }

    @Override
    public View getRoot() {
        // Variant 0's root is a LinearLayoutCompat; every other variant's first value is cast to
        // MaterialCardView.
        switch(this.variant) {
            case 0:
                return (LinearLayoutCompat) this.first;
            default:
                return (MaterialCardView) this.first;
        }
    }

    /**
     * Records the login type, marks the session logged in, publishes shortcuts and opens the
     * dashboard. samlLogin decides both the tracked type and the stored SAML flag.
     */
    public void completeLogin(boolean samlLogin) {
        AppticsHelper appticsHelper = (AppticsHelper) this.third;
        // SAML takes precedence. Otherwise the selected auth type maps ad_auth and ldap_auth to
        // themselves, and anything else, null included, to local_auth.
        String authType;
        if (samlLogin) {
            authType = "SAML";
        } else {
            String loginType = ((EncryptedAppPreferences) this.second).getSelectedAuthType();
            authType = "ad_auth";
            if (!Intrinsics.areEqual(loginType, "ad_auth")) {
                authType = "ldap_auth";
                if (!Intrinsics.areEqual(loginType, "ldap_auth")) {
                    authType = "local_auth";
                }
            }
        }
        AppticsHelper.trackEvent("Login", authType);
        Intent intent = new Intent((Activity) this.first, AssetDashboardActivity.class);
        EncryptedAppPreferences encryptedAppPreferences = (EncryptedAppPreferences) this.second;
        encryptedAppPreferences.setSamlLoginEnabled(samlLogin);
        Boolean loggedIn = Boolean.TRUE;
        SharedPreferences.Editor editor = encryptedAppPreferences.getPrefs().edit();
        // Stores the value according to its type.
        KClass valueType = Reflection.getOrCreateKotlinClass(Boolean.class);
        // Kotlin gives Boolean and boolean the same class, so this first branch is taken and
        // logged_in is written as true.
        if (valueType.equals(Reflection.getOrCreateKotlinClass(boolean.class))) {
            editor.putBoolean("logged_in", true);
        } else if (valueType.equals(Reflection.getOrCreateKotlinClass(float.class))) {
            float floatValue = (Float) (Object) loggedIn;
            editor.putFloat("logged_in", floatValue);
        } else if (valueType.equals(Reflection.getOrCreateKotlinClass(int.class))) {
            int intValue = (Integer) (Object) loggedIn;
            editor.putInt("logged_in", intValue);
        } else if (valueType.equals(Reflection.getOrCreateKotlinClass(long.class))) {
            long longValue = (Long) (Object) loggedIn;
            editor.putLong("logged_in", longValue);
        } else if (valueType.equals(Reflection.getOrCreateKotlinClass(String.class))) {
            String stringValue = (String) (Object) loggedIn;
            editor.putString("logged_in", stringValue);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the flag is already readable when the dashboard starts.
        editor.apply();
        ((ShortcutPublisher) this.fourth).createShortcuts();
        intent.addFlags(67108864);
        intent.addFlags(268435456);
        intent.addFlags(32768);
        ((Activity) this.first).startActivity(intent);
    }
}
