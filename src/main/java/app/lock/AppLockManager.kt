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
import androidx.lifecycle.MutableLiveData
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
import app.ui.ProductLogoHelper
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

/**
 * Multi-purpose holder; [kind] selects which behaviour the overridden callbacks use,
 * [first] and [second] carry the state of that behaviour.
 */
@Suppress("UNCHECKED_CAST")
class AppLockManager : C2.b_2<Any?>, B0.u_2, B2.h_2<SQLiteDatabase, Any?>, H.c_2<Any?>, E.h0_2<Any?>, h2.b_2,
    H1.w_2, K6.b_2<Any?>, i3.b_2, N0.o_2<N0.y_2?>, InstallReferrerStateListener {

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

    constructor(name: String, handle: P2.b_2, options: a3.v_2) {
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
                second = S1.k_2<Any?>()
                // This must come after first and second are assigned, because registerCallback
                // casts both.
                registerCallback(H1.w_2.D)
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

    override fun B(e: Throwable) {
        when (kind) {
            5 -> {
                if (e is C.q0) {
                    F.d_2.f(null, (second as a0.k_2<*>).cancel(false))
                } else {
                    F.d_2.f(null, (first as a0.h_2<Any?>).a(null))
                }
            }
            6 -> {
                F.d_2.f(
                    "Camera surface session should only fail with request cancellation. Instead failed due to:\n$e",
                    e is C.q0
                )
                (first as A0.a_2<Any?>).a(C.k_2(1, second as Surface))
            }
            24 -> {
                val targets = (first as M.l_2).f
                // A cancelled VideoCapture target (2) is logged without the exception. Any other
                // failure is logged with it.
                if (targets == 2 && e is java.util.concurrent.CancellationException) {
                    a3.t_2.a("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    a3.t_2.f(
                        "SurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + app.support.K4_2.a(targets),
                        e
                    )
                }
            }
            else -> {
                val targets = (first as M.l_2).f
                if (targets == 2 && e is java.util.concurrent.CancellationException) {
                    a3.t_2.a("DualSurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.")
                } else {
                    a3.t_2.f(
                        "DualSurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + app.support.K4_2.a(targets),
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
            (map[useCaseId] as E.F0_2).e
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

    fun registerCallback(cameraCallback: b3.r0_2) {
        (first as MutableLiveData<Any?>).k(cameraCallback)
        val future = second as S1.k_2<Any?>
        if (cameraCallback is H1.v_2) {
            future.j(cameraCallback)
        } else if (cameraCallback is H1.t_2) {
            future.k(cameraCallback.a)
        }
    }

    override fun L(view: View, insets: B0.B0_2): B0.B0_2 {
        when (kind) {
            2 -> {
                var applied = B0.U_2.i(view, insets)
                if (!applied.a.m()) {
                    val left = applied.b()
                    val rect = first as Rect
                    rect.left = left
                    rect.top = applied.d()
                    rect.right = applied.c()
                    rect.bottom = applied.a()
                    val pager = second as ViewPager
                    val childCount = pager.childCount
                    // Each side narrows to the smallest value reported by the pager or any child,
                    // and the result replaces the applied insets.
                    for (index in 0 until childCount) {
                        val childInsets = B0.U_2.b(pager.getChildAt(index), applied)
                        rect.left = Math.min(childInsets.b(), rect.left)
                        rect.top = Math.min(childInsets.d(), rect.top)
                        rect.right = Math.min(childInsets.c(), rect.right)
                        rect.bottom = Math.min(childInsets.a(), rect.bottom)
                    }
                    applied = applied.f(rect.left, rect.top, rect.right, rect.bottom)
                }
                return applied
            }
            else -> {
                val padding = D3.J_2()
                // The stored padding is copied so the callee gets a fresh object and the initial
                // values are never mutated.
                val initialPadding = second as D3.J_2
                padding.a = initialPadding.a
                padding.b = initialPadding.b
                padding.c = initialPadding.c
                padding.d = initialPadding.d
                return (first as D3.I_2).F(view, insets, padding)
            }
        }
    }

    fun updateUseCase(useCaseId: String, useCase: E.y0_2, sessionCharacteristics: E.H0_2, sessionConfig: E.h_2, outputConfigs: List<Any?>) {
        val map = second as LinkedHashMap<String, Any?>
        if (map.containsKey(useCaseId)) {
            val attachInfo = E.F0_2(useCase, sessionCharacteristics, sessionConfig, outputConfigs)
            val previous = map[useCaseId] as E.F0_2
            // The two flags carry over from the previous entry so replacing the attach info keeps
            // them. Ids that are not already in the map are ignored.
            attachInfo.e = previous.e
            attachInfo.f = previous.f
            map[useCaseId] = attachInfo
        }
    }

    fun prependPrefix(text: String): String {
        // A null prefix returns the text as it is.
        val prefix = second as String? ?: return text
        return prefix + text
    }

    override fun a(database: SQLiteDatabase): Any? {
        val eventStore = first as B2.j
        val events = ArrayList<B2.b_2>()
        val transportContext = second as v2.b_2
        val contextId = B2.j.e(database, transportContext)
        if (contextId != null) {
            B2.j.W(
                database.query(
                    "events",
                    arrayOf("_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"),
                    "context_id = ?",
                    arrayOf(contextId.toString()),
                    null,
                    null,
                    null,
                    eventStore.R.b.toString()
                ),
                B0.o_2(eventStore, events, transportContext, 1)
            )
        }
        val metadataByEvent = HashMap<Long, Set<B2.i>>()
        // Ids are numeric and joined directly, e.g. ids 4, 7 and 9 give "event_id IN (4,7,9)".
        val selection = StringBuilder("event_id IN (")
        for (index in 0 until events.size) {
            selection.append(events[index].a)
            if (index < events.size - 1) {
                selection.append(',')
            }
        }
        selection.append(')')
        B2.j.W(
            database.query("event_metadata", arrayOf("event_id", "name", "value"), selection.toString(), null, null, null, null),
            O4.c_2(metadataByEvent)
        )
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            // Events with no metadata rows stay in the list unchanged.
            if (!metadataByEvent.containsKey(event.a)) {
                continue
            }
            val builder = event.c.c()
            val eventId = event.a
            for (metadata in metadataByEvent[eventId]!!) {
                builder.b(metadata.a, metadata.b)
            }
            // set() replaces the event in place, so the query order is kept.
            iterator.set(B2.b_2(eventId, event.b, builder.d()))
        }
        return events
    }

    override fun b(): N0.y_2? {
        return first as N0.y_2?
    }

    override fun c(drawable: Drawable?) {
    }

    override fun d(task: Task<*>) {
        (second as M2.l_2).b.remove(first as i3.f_2)
    }

    override fun e(): Any? {
        val eventStore = (first as A2.j).c as B2.j
        // The inner instance uses kind 3, whose a() runs the events and metadata query for this
        // transport context.
        return eventStore.i(AppLockManager(3, eventStore, second as v2.b_2)) as Iterable<*>
    }

    override fun f(sequence: CharSequence, start: Int, end: Int, metadata: N0.v_2): Boolean {
        // Emoji rendered by the system need no span.
        if ((metadata.c and 4) > 0) {
            return true
        }
        // The span holder is created on the first match and reused for later ones. A plain
        // CharSequence is wrapped so it can take spans.
        if (first as N0.y_2? == null) {
            first = N0.y_2(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        (first as N0.y_2).setSpan(N0.w_2(metadata), start, end, 33)
        return true
    }

    override fun g(o: Any?) {
        when (kind) {
            5 -> F.d_2.f(null, (first as a0.h_2<Any?>).a(null))
            6 -> (first as A0.a_2<Any?>).a(C.k_2(0, second as Surface))
            24 -> {
                val surfaceOutput = o as M.m_2
                val processor = (second as B0.o_2).P_3 as M.d_2
                // When the processor flag is set, the output is closed at once instead of being
                // handed on.
                if (processor.e.get()) {
                    surfaceOutput.close()
                } else {
                    processor.b(C.c_2(8, processor, surfaceOutput), B.b_2(surfaceOutput, 15))
                }
            }
            else -> {
                val surfaceOutput = o as M.m_2
                val processor = (second as E.e_2).Q as N.e_2
                if (processor.g.get()) {
                    surfaceOutput.close()
                } else {
                    processor.b(C.c_2(12, processor, surfaceOutput), B.b_2(surfaceOutput, 15))
                }
            }
        }
    }

    override fun h(observer: E.g0_2<in Any?>) {
        val observers = second as HashMap<Any?, Any?>
        synchronized(observers) {
            // Removal and flag clearing happen under the map lock, so they cannot interleave with
            // k().
            val wrapper = observers.remove(observer) as E.a0_2?
            if (wrapper != null) {
                wrapper.a.set(false)
                b3.m0_2.d().execute(C.c_2(5, this, wrapper))
            }
        }
    }

    override fun i(drawable: Drawable) {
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
            val context = (second as ProductLogoHelper).context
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

    override fun k(executor: Executor, observer: E.g0_2<in Any?>) {
        val observers = second as HashMap<Any?, Any?>
        synchronized(observers) {
            // The previous wrapper's flag is cleared before the new wrapper replaces it under the
            // same observer key.
            val previous = observers[observer] as E.a0_2?
            if (previous != null) {
                previous.a.set(false)
            }
            val wrapper = E.a0_2(executor, observer as M2.q_2)
            observers[observer] = wrapper
            b3.m0_2.d().execute(E.Z_2(this, previous, wrapper, 0))
        }
    }

    override fun l(drawable: Drawable?) {
    }

    override suspend fun m(collector: K6.c_2<Any?>) {
        when (kind) {
            18 -> {
                // Runs the start action on a safe collector, then delegates to the upstream flow.
                val safeCollector = L6.B_2(collector, coroutineContext)
                // The finally releases the safe collector even if the start action throws. The
                // upstream flow is collected only after the action finishes.
                try {
                    (first as suspend (K6.c_2<Any?>) -> Unit).invoke(safeCollector)
                } finally {
                    safeCollector.r()
                }
                (second as K6.A_2).m(collector)
            }
            19 -> {
                (first as AppLockManager).m(K6.j(y6.l_2(), collector, second as I0.n_2))
            }
            else -> {
                val upstream = first as AppLockManager
                val whileCollector = K6.m_2(second as I0.m_2, collector)
                try {
                    upstream.m(whileCollector)
                } catch (e: L6.a_2) {
                    // Only the abort raised by this collector ends collection quietly.
                    if (e.O !== whileCollector) {
                        throw e
                    }
                }
            }
        }
    }

    fun refreshAutoLockTimeout() {
        authenticator.callOnSuccessfulPrimaryAuthentication(secondaryAuthKeyTag)
        authenticator.callOnSuccessfulPrimaryAuthentication(fingerprintKeyTag)
        // The timeout is stored as text and parsed with toLong, so a non-numeric value throws.
        // With secondary auth off the period becomes 0, which makes shouldLockApp report locked on
        // every check.
        setAlivePeriod(if (isSecondaryAuthEnabled) (second as AppDelegate).getSharedPreferences(buildAuthKeyTag(false), 0).getString("sdp_auto_lock_time_out", "0")?.toLong() ?: 0L else 0L)
    }

    fun getUseCaseGroup(): E.x0_2 {
        val validatingBuilder = E.x0_2()
        val arrayList = ArrayList<String>()
        // Only entries whose flag is set are included, in insertion order.
        for ((key, value) in second as LinkedHashMap<String, E.F0_2>) {
            if (value.e) {
                validatingBuilder.a(value.a)
                arrayList.add(key)
            }
        }
        a3.t_2.a("UseCaseAttachState", "All use case: $arrayList for camera: ${first as String}")
        return validatingBuilder
    }

    fun getActiveUseCases(): Collection<Any?> {
        val arrayList = ArrayList<Any?>()
        for ((_, value) in second as LinkedHashMap<String, E.F0_2>) {
            if (value.e) {
                arrayList.add(value.a)
            }
        }
        // The result is an unmodifiable snapshot, so later map changes do not show in it.
        return Collections.unmodifiableCollection(arrayList)
    }

    fun getActiveUseCaseSessions(): Collection<Any?> {
        val arrayList = ArrayList<Any?>()
        for ((_, value) in second as LinkedHashMap<String, E.F0_2>) {
            if (value.e) {
                arrayList.add(value.b)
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
            1 -> "Bounds{lower=" + (first as r0.c_2) + " upper=" + (second as r0.c_2) + "}"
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

    @Throws(C.Z_2::class)
    fun addCameras(cameraFactory: v.m_2) {
        synchronized(first!!) {
            try {
                // Copying into a LinkedHashSet drops duplicate ids and keeps their order. Cameras
                // added before a failure stay in the map.
                for (cameraId in LinkedHashSet<String>(cameraFactory.f)) {
                    a3.t_2.a("CameraRepository", "Added camera: $cameraId")
                    (second as LinkedHashMap<String, Any?>)[cameraId] = cameraFactory.a(cameraId)
                }
            } catch (e: C.u_2) {
                // The checked creation failure is rethrown wrapped in C.Z_2.
                throw C.Z_2(e)
            }
        }
    }

    val isSecondaryAuthEnabled: Boolean
        get() = authenticator.getCurrentAuthModePreference(secondaryAuthKeyTag) !== AuthenticationMode.NO_SECONDARY_AUTH_MODE_SELECTED

    val isBiometricsEnabled: Boolean
        get() = authenticator.getCurrentAuthModePreference(fingerprintKeyTag) === AuthenticationMode.BIOMETRICS

    /** The app-lock library, set up for this application the first time the lock needs it. */
    private val authenticator: AppAuthenticator
        get() = try {
            AppAuthenticator.dINSTANCE
        } catch (e: UninitializedPropertyAccessException) {
            AppAuthenticator.initialize(second as AppDelegate)
            AppAuthenticator.dINSTANCE
        }

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        handleInstallReferrer(responseCode)
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
