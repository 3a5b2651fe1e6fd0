package app.lock

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.view.Surface
import android.view.View
import android.widget.ImageView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.MutableLiveData
import com.calvodex.sdp.R
import androidx.viewpager.widget.ViewPager
import com.zoho.authentication.util.AuthenticationMode
import app.core.EncryptedAppPreferences
import app.core.SessionHelper
import androidx.security.crypto.MasterKey
import app.feedback.AppticsHelper
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.zoho.authentication.util.AppAuthenticator
import app.pin.PinEntryDialogFragment
import com.google.android.gms.tasks.Task
import com.calvodex.sdp.settings.applock.AppLockActivity
import com.calvodex.sdp.ui.SplashActivity
import com.calvodex.sdp.utils.AppDelegate
import java.io.File
import java.io.FileOutputStream
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.Executor
import kotlin.coroutines.coroutineContext
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.camera.core.Logger
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.UseCaseAttachState
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.processing.DualSurfaceProcessor
import androidx.camera.core.processing.DualSurfaceProcessorNode
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.TargetUtils
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.graphics.Insets
import androidx.core.util.Consumer
import androidx.core.util.Preconditions
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.TypefaceEmojiSpan
import androidx.lifecycle.LiveData
import androidx.work.Operation
import androidx.work.impl.utils.futures.SettableFuture
import app.chain.TaskRunner
import coil.target.Target
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.internal.ViewUtils
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.takeWhile

/**
 * Multi-purpose holder; [kind] selects which behaviour the overridden callbacks use,
 * [first] and [second] carry the state of that behaviour.
 */
@Suppress("UNCHECKED_CAST")
class AppLockManager : FutureCallback<Any?>, OnApplyWindowInsetsListener, CriticalSection<Any?>, Observable<Any?>, Target,
    Operation, Flow<Any?>, OnCompleteListener<Any?>, InstallReferrerStateListener {

    val kind: Int
    var first: Any? = null
    var second: Any? = null

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Arguments come in the order second, then first. The marker only distinguishes this
     * signature.
     */
    constructor(kind: Int, second: Any?, first: Any?, marker: Boolean) {
        this.kind = kind
        this.second = second
        this.first = first
    }

    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(name: String, handle: Any?, options: Any?) {
        kind = 21
        second = name
        first = handle
    }

    constructor(tag: String, prefix: String?) {
        kind = 29
        // Tags longer than 23 characters are rejected.
        if (tag.length > 23) {
            throw IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", tag, 23))
        }
        first = tag
        // An empty prefix is stored as null, so prependPrefix returns the text unchanged.
        second = if (prefix == null || prefix.length <= 0) null else prefix
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                first = MutableLiveData<Any?>()
                second = HashMap<Any?, Any?>()
            }
            14 -> {
                first = Collections.emptyList<Any?>()
                second = Collections.emptyList<Any?>()
            }
            17 -> {
                first = MutableLiveData<Any?>()
                second = SettableFuture.create<Any?>()
                // This must come after first and second are assigned, because registerCallback
                // casts both.
                registerCallback(Operation.IN_PROGRESS)
            }
            else -> {
                first = Any()
                second = LinkedHashMap<Any?, Any?>()
                HashSet<Any?>()
            }
        }
    }

    constructor(cameraId: String) {
        kind = 11
        second = LinkedHashMap<String, Any?>()
        first = cameraId
    }

    constructor(pager: ViewPager) {
        kind = 2
        second = pager
        first = Rect()
    }

    val shouldLockApp: Boolean
        get() {
            val elapsed = SystemClock.elapsedRealtime() - appPauseTime
            val alivePeriod = alivePeriod
            // && binds tighter than ||, so this locks when a pause was recorded and more time has
            // passed than the alive period, or whenever the period is zero. Example: paused at
            // 10000 ms, now 70000 ms, period 30000 ms gives 60000 > 30000, so the app locks.
            // Reaching this branch also persists the locked flag.
            return if (elapsed > alivePeriod && appPauseTime != 0L || alivePeriod == 0L) {
                setAppLocked(true)
                true
            } else {
                (first as EncryptedAppPreferences).prefs.getBoolean("is_app_locked", false)
            }
        }

    override fun onFailure(e: Throwable) {
        when (kind) {
            5 -> {
                if (e is SurfaceRequest.RequestCancelledException) {
                    Preconditions.checkState((second as ListenableFuture<*>).cancel(false), null)
                } else {
                    Preconditions.checkState((first as CallbackToFutureAdapter.Completer<Any?>).set(null), null)
                }
            }
            6 -> {
                Preconditions.checkState(
                    e is SurfaceRequest.RequestCancelledException,
                    "Camera surface session should only fail with request cancellation. Instead failed due to:\n$e"
                )
                (first as Consumer<SurfaceRequest.Result>).accept(SurfaceRequest.Result.of(1, second as Surface))
            }
            24 -> {
                val targets = (first as SurfaceProcessorNode.OutConfig).targets
                // A cancelled VideoCapture target (2) is logged without the exception. Any other
                // failure is logged with it.
                if (targets == 2 && e is java.util.concurrent.CancellationException) {
                    Logger.d("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    Logger.e(
                        "SurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + TargetUtils.getHumanReadableName(targets),
                        e
                    )
                }
            }
            else -> {
                val targets = (first as SurfaceProcessorNode.OutConfig).targets
                if (targets == 2 && e is java.util.concurrent.CancellationException) {
                    Logger.d("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    Logger.e(
                        "DualSurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + TargetUtils.getHumanReadableName(targets),
                        e
                    )
                }
            }
        }
    }

    fun isUseCaseEnabled(useCaseId: String): Boolean {
        val map = second as LinkedHashMap<String, Any?>
        // An unknown id counts as not enabled.
        return if (!map.containsKey(useCaseId)) {
            false
        } else {
            (map[useCaseId] as UseCaseAttachState.UseCaseAttachInfo).attached
        }
    }

    fun requestAppLockAuth(activity: Activity) {
        if (isSecondaryAuthEnabled || (first as EncryptedAppPreferences).prefs.getBoolean("is_app_locked", false)) {
            // The lock screen opens only when secondary auth or app lock is enabled. Its result
            // returns under request code 95.
            activity.startActivityForResult(Intent(activity, AppLockActivity::class.java), 95)
        }
    }

    fun showSecondaryAuthDialog(activity: Activity, requestCode: Int) {
        authenticator.loginWithPin(activity, requestCode, secondaryAuthKeyTag, PinEntryDialogFragment::class.java)
    }

    /** The system's biometric prompt as the lock shows it, with [negativeText] on its other button. */
    fun biometricPrompt(activity: Activity, negativeText: String): BiometricPrompt.PromptInfo =
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.sdp_biometric_prompt_title))
            .setNegativeButtonText(negativeText)
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()

    fun handleInstallReferrer(responseCode: Int) {
        val activity = second as SplashActivity
        // Only response code 0 reads the referrer. Every path, including a thrown exception, still
        // ends in navigateToLogin.
        if (responseCode == 0) {
            try {
                val referrerDetails = (first as InstallReferrerClient).installReferrer
                val responseText = URLDecoder.decode(referrerDetails.installReferrer, "UTF-8")
                activity.sharedPreference.setFirstLaunch()
                val urlAndSiteId = SessionHelper.parseServerUrl(responseText)
                val isValid = urlAndSiteId.first
                val serverUrl = urlAndSiteId.second
                // The server URL changes only when parsing reports it valid and the URL is
                // non-blank.
                if (isValid && serverUrl != null && !serverUrl.isBlank()) {
                    activity.sharedPreference.setServerUrl(serverUrl)
                }
            } catch (e: Exception) {
                AppticsHelper.reportException(e)
            }
        }
        SplashActivity.openLogin(activity)
    }

    fun setAppLocked(locked: Boolean) {
        (first as EncryptedAppPreferences).prefs.edit().putBoolean("is_app_locked", locked).apply()
    }

    fun setAppLockForNotification(enabled: Boolean) {
        (first as EncryptedAppPreferences).prefs.edit().putBoolean("set_app_lock_for_notification", enabled).apply()
    }

    fun setAlivePeriod(period: Long) {
        (first as EncryptedAppPreferences).prefs.edit().putLong("alive_period", period).apply()
    }

    fun setAppPauseTime(time: Long) {
        (first as EncryptedAppPreferences).prefs.edit().putLong("app_pause_time", time).apply()
    }

    fun registerCallback(cameraCallback: Operation.State) {
        (first as MutableLiveData<Any?>).postValue(cameraCallback)
        val future = second as SettableFuture<Any?>
        if (cameraCallback is Operation.State.SUCCESS) {
            future.set(cameraCallback)
        } else if (cameraCallback is Operation.State.FAILURE) {
            future.setException(cameraCallback.throwable)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            2 -> {
                var applied = ViewCompat.onApplyWindowInsets(view, insets)
                if (!applied.isConsumed) {
                    val left = applied.systemWindowInsetLeft
                    val rect = first as Rect
                    rect.left = left
                    rect.top = applied.systemWindowInsetTop
                    rect.right = applied.systemWindowInsetRight
                    rect.bottom = applied.systemWindowInsetBottom
                    val pager = second as ViewPager
                    val childCount = pager.childCount
                    // Each side narrows to the smallest value reported by the pager or any child,
                    // and the result replaces the applied insets.
                    for (index in 0 until childCount) {
                        val childInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(index), applied)
                        rect.left = Math.min(childInsets.systemWindowInsetLeft, rect.left)
                        rect.top = Math.min(childInsets.systemWindowInsetTop, rect.top)
                        rect.right = Math.min(childInsets.systemWindowInsetRight, rect.right)
                        rect.bottom = Math.min(childInsets.systemWindowInsetBottom, rect.bottom)
                    }
                    applied = applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom)
                }
                return applied
            }
            else -> {
                val padding = ViewUtils.RelativePadding(0, 0, 0, 0)
                // The stored padding is copied so the callee gets a fresh object and the initial
                // values are never mutated.
                val initialPadding = second as ViewUtils.RelativePadding
                padding.start = initialPadding.start
                padding.top = initialPadding.top
                padding.end = initialPadding.end
                padding.bottom = initialPadding.bottom
                return (first as ViewUtils.OnApplyWindowInsetsListener).onApplyWindowInsets(view, insets, padding)
            }
        }
    }

    fun updateUseCase(useCaseId: String, useCase: SessionConfig, sessionCharacteristics: UseCaseConfig<*>, sessionConfig: StreamSpec, outputConfigs: List<Any?>) {
        val map = second as LinkedHashMap<String, Any?>
        if (map.containsKey(useCaseId)) {
            val attachInfo = UseCaseAttachState.UseCaseAttachInfo(useCase, sessionCharacteristics, sessionConfig, outputConfigs)
            val previous = map[useCaseId] as UseCaseAttachState.UseCaseAttachInfo
            // The two flags carry over from the previous entry so replacing the attach info keeps
            // them. Ids that are not already in the map are ignored.
            attachInfo.attached = previous.attached
            attachInfo.active = previous.active
            map[useCaseId] = attachInfo
        }
    }

    fun prependPrefix(text: String): String {
        // A null prefix returns the text as it is.
        val prefix = second as String? ?: return text
        return prefix + text
    }

    fun a(database: SQLiteDatabase): Any? {
        return (first as SQLiteEventStore).loadBatch(second as TransportContext)
    }

    fun b(): Spannable? {
        return first as Spannable?
    }

    override fun onStart(placeholder: Drawable?) {
    }

    override fun onComplete(task: Task<Any?>) {
        (second as MutableCollection<Any?>).remove(first as TaskCompletionSource<*>)
    }

    override fun execute(): Any? {
        val eventStore = first as SQLiteEventStore
        // The store's loadBatch runs the events and metadata query for this transport context.
        return eventStore.loadBatch(second as TransportContext)
    }

    fun f(sequence: CharSequence, start: Int, end: Int, metadata: TypefaceEmojiRasterizer): Boolean {
        // Emoji rendered by the system need no span.
        if (metadata.isPreferredSystemRender) {
            return true
        }
        // The span holder is created on the first match and reused for later ones. A plain
        // CharSequence is wrapped so it can take spans.
        if (first as Spannable? == null) {
            first = if (sequence is Spannable) sequence else SpannableString(sequence)
        }
        (first as Spannable).setSpan(TypefaceEmojiSpan(metadata), start, end, 33)
        return true
    }

    override fun onSuccess(o: Any?) {
        when (kind) {
            5 -> Preconditions.checkState((first as CallbackToFutureAdapter.Completer<Any?>).set(null), null)
            6 -> (first as Consumer<SurfaceRequest.Result>).accept(SurfaceRequest.Result.of(0, second as Surface))
            24 -> {
                val surfaceOutput = o as SurfaceOutput
                val processor = (second as SurfaceProcessorNode).surfaceProcessor
                // When the processor flag is set, the output is closed at once instead of being
                // handed on.
                if (processor.isReleased.get()) {
                    surfaceOutput.close()
                } else {
                    processor.executeSafely(TaskRunner(8, processor, surfaceOutput), Runnable { surfaceOutput.close() })
                }
            }
            else -> {
                val surfaceOutput = o as SurfaceOutput
                val processor = (second as DualSurfaceProcessorNode).surfaceProcessor as DualSurfaceProcessor
                if (processor.isReleased.get()) {
                    surfaceOutput.close()
                } else {
                    processor.executeSafely(TaskRunner(12, processor, surfaceOutput), Runnable { surfaceOutput.close() })
                }
            }
        }
    }

    override fun removeObserver(observer: Observable.Observer<in Any?>) {
        val observers = second as HashMap<Any?, Any?>
        synchronized(observers) {
            // Removal and flag clearing happen under the map lock, so they cannot interleave with
            // k().
            val wrapper = observers.remove(observer) as LiveDataObservable.LiveDataObserverAdapter<Any?>?
            if (wrapper != null) {
                wrapper.active.set(false)
                CameraXExecutors.mainThreadExecutor().execute(TaskRunner(5, this, wrapper))
            }
        }
    }

    override fun onSuccess(drawable: Drawable) {
        (first as ImageView).setImageDrawable(drawable)
        val bitmap: Bitmap? = try {
            if (drawable is BitmapDrawable) {
                drawable.bitmap
            } else {
                // A drawable without an intrinsic size makes createBitmap throw. The catch then
                // yields null and nothing is cached.
                val created = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(created)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                created
            }
        } catch (e: Exception) {
            null
        }
        if (bitmap != null) {
            // The logo goes to the app cache; the image view's context reaches the same directory.
            val context = (first as ImageView).context
            try {
                // The file name is fixed, so each logo overwrites the last cached one. PNG is
                // lossless, so the quality argument has no effect.
                val file = File(context.cacheDir.absolutePath, "product_logo" + ".png")
                FileOutputStream(file).use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                }
            } catch (e: Exception) {
                // Caching the logo is best effort; failures are ignored.
            }
        }
    }

    override fun addObserver(executor: Executor, observer: Observable.Observer<in Any?>) {
        val observers = second as HashMap<Any?, Any?>
        synchronized(observers) {
            // The previous wrapper's flag is cleared before the new wrapper replaces it under the
            // same observer key.
            val previous = observers[observer] as LiveDataObservable.LiveDataObserverAdapter<Any?>?
            if (previous != null) {
                previous.active.set(false)
            }
            val wrapper = LiveDataObservable.LiveDataObserverAdapter<Any?>(executor, observer)
            observers[observer] = wrapper
            CameraXExecutors.mainThreadExecutor().execute(Runnable {
                // The previous adapter stops receiving values and the new one starts.
                if (previous != null) {
                    (first as MutableLiveData<Any?>).removeObserver(previous)
                }
                (first as MutableLiveData<Any?>).observeForever(wrapper)
            })
        }
    }

    override fun onError(error: Drawable?) {
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            18 -> {
                // Runs the start action on a safe collector, then delegates to the upstream flow.
                val safeCollector = flow<Any?> { (first as suspend (FlowCollector<Any?>) -> Unit).invoke(this) }
                // The flow builder releases its safe collector even if the start action throws. The
                // upstream flow is collected only after the action finishes.
                safeCollector.collect(collector)
                (second as Flow<Any?>).collect(collector)
            }
            19 -> {
                (first as Flow<Any?>).distinctUntilChanged(second as (Any?, Any?) -> Boolean).collect(collector)
            }
            else -> {
                val upstream = first as Flow<Any?>
                // takeWhile ends collection quietly on the first value the predicate rejects.
                upstream.takeWhile(second as suspend (Any?) -> Boolean).collect(collector)
            }
        }
    }

    fun refreshAutoLockTimeout() {
        authenticator.callOnSuccessfulPrimaryAuthentication(secondaryAuthKeyTag)
        authenticator.callOnSuccessfulPrimaryAuthentication(fingerprintKeyTag)
        // The timeout is stored as text and parsed with toLong, so a non-numeric value throws;
        // without one the period picked in the app-lock settings stays. With secondary auth off
        // the period becomes 0, which makes shouldLockApp report locked on every check.
        setAlivePeriod(if (isSecondaryAuthEnabled) (second as AppDelegate).getSharedPreferences(buildAuthKeyTag(false), 0).getString("sdp_auto_lock_time_out", alivePeriod.toString())?.toLong() ?: 0L else 0L)
    }

    fun getUseCaseGroup(): SessionConfig.ValidatingBuilder {
        val validatingBuilder = SessionConfig.ValidatingBuilder()
        val arrayList = ArrayList<String>()
        // Only entries whose flag is set are included, in insertion order.
        for ((key, value) in second as LinkedHashMap<String, UseCaseAttachState.UseCaseAttachInfo>) {
            if (value.attached) {
                validatingBuilder.add(value.sessionConfig)
                arrayList.add(key)
            }
        }
        Logger.d("UseCaseAttachState", "All use case: $arrayList for camera: ${first as String}")
        return validatingBuilder
    }

    fun getActiveUseCases(): Collection<Any?> {
        val arrayList = ArrayList<Any?>()
        for ((_, value) in second as LinkedHashMap<String, UseCaseAttachState.UseCaseAttachInfo>) {
            if (value.attached) {
                arrayList.add(value.sessionConfig)
            }
        }
        // The result is an unmodifiable snapshot, so later map changes do not show in it.
        return Collections.unmodifiableCollection(arrayList)
    }

    fun getActiveUseCaseSessions(): Collection<Any?> {
        val arrayList = ArrayList<Any?>()
        for ((_, value) in second as LinkedHashMap<String, UseCaseAttachState.UseCaseAttachInfo>) {
            if (value.attached) {
                arrayList.add(value.useCaseConfig)
            }
        }
        return Collections.unmodifiableCollection(arrayList)
    }

    fun getUseCaseValues(): LinkedHashSet<Any?> {
        // This shares the lock on first with addCameras, so the snapshot never sees a
        // half-finished add.
        synchronized(first!!) {
            return LinkedHashSet((second as LinkedHashMap<String?, Any?>).values)
        }
    }

    val fingerprintKeyTag: String
        get() {
            val prefs = (first as EncryptedAppPreferences).prefs
            var string = prefs.getString("fp_secondary_auth_key_tag", "") as String
            if (string.isBlank()) {
                prefs.edit().putString("fp_secondary_auth_key_tag", buildAuthKeyTag(true)).apply()
                // The rebuilt tag always ends in a non-empty suffix, so this second read returns
                // at once provided the stored value is readable straight after apply().
                string = fingerprintKeyTag
            }
            return string
        }

    val alivePeriod: Long
        get() = (first as EncryptedAppPreferences).prefs.getLong("alive_period", 0L)

    override fun toString(): String {
        return when (kind) {
            1 -> "Bounds{lower=" + (first as Insets) + " upper=" + (second as Insets) + "}"
            else -> super.toString()
        }
    }

    val appPauseTime: Long
        get() = (first as EncryptedAppPreferences).prefs.getLong("app_pause_time", 0L)

    val secondaryAuthKeyTag: String
        get() {
            val prefs = (first as EncryptedAppPreferences).prefs
            var string = prefs.getString("secondary_auth_key_tag", "") as String
            if (string.isBlank()) {
                prefs.edit().putString("secondary_auth_key_tag", buildAuthKeyTag(false)).apply()
                // The rebuilt tag always ends in a non-empty suffix, so this second read returns
                // at once provided the stored value is readable straight after apply().
                string = secondaryAuthKeyTag
            }
            return string
        }

    fun buildAuthKeyTag(forFingerprint: Boolean): String {
        val keyBuilder = MasterKey.Builder(second as AppDelegate)
        keyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        val masterKey = keyBuilder.build()
        // The two suffixes differ, so fingerprint and PIN tags built from the same master key
        // never collide.
        val suffix = if (forFingerprint) "fp_secondary_auth_key_tag" else "secondary_auth_key_tag"
        return masterKey.toString() + suffix
    }

    @Throws(InitializationException::class)
    fun addCameras(cameraFactory: CameraFactory) {
        synchronized(first!!) {
            try {
                // Copying into a LinkedHashSet drops duplicate ids and keeps their order. Cameras
                // added before a failure stay in the map.
                for (cameraId in LinkedHashSet<String>(cameraFactory.availableCameraIds)) {
                    Logger.d("CameraRepository", "Added camera: $cameraId")
                    (second as LinkedHashMap<String, Any?>)[cameraId] = cameraFactory.getCamera(cameraId)
                }
            } catch (e: CameraUnavailableException) {
                // The checked creation failure is rethrown wrapped in C.Z_2.
                throw InitializationException(e)
            }
        }
    }

    val isSecondaryAuthEnabled: Boolean
        get() = authenticator.getCurrentAuthModePreference(secondaryAuthKeyTag) !== AuthenticationMode.NO_SECONDARY_AUTH_MODE_SELECTED

    val isBiometricsEnabled: Boolean
        get() = authenticator.getCurrentAuthModePreference(fingerprintKeyTag) === AuthenticationMode.BIOMETRICS

    /** The app-lock library, set up for the running application the first time the lock needs it. */
    val authenticator: AppAuthenticator
        get() {
            if (authenticatorApp !== second) {
                AppAuthenticator.initialize(second as AppDelegate)
                authenticatorApp = second
            }
            return AppAuthenticator.dINSTANCE
        }

    private companion object {
        var authenticatorApp: Any? = null
    }

    /** Kind 17: the operation's state, posted by registerCallback. */
    override fun getState(): LiveData<Operation.State> = first as LiveData<Operation.State>

    /** Kind 17: completes on success, fails with the failure's throwable. */
    override fun getResult(): ListenableFuture<Operation.State.SUCCESS> = second as ListenableFuture<Operation.State.SUCCESS>

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        handleInstallReferrer(responseCode)
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
