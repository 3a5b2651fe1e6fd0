/*
 * Combines three roles in one class, chosen by the constructor used: a wrapper around a
 * ReaderProxy that counts the images it hands out and closes the reader once closing is requested,
 * a builder that gathers surfaces, options, callbacks and tags into a ChainConfig, and one link of
 * a suspend interceptor chain. The untyped fields mean something different in each role, and
 * methods cast them to their own role's types, so calling a method of another role can fail with
 * ClassCastException.
 */
package app.chain

import android.util.ArrayMap
import android.view.Surface
import app.callback.ListenerWrapper
import app.camera.CaptureCallback
import app.camera.CaptureResult
import app.camera.ChainConfig
import app.camera.ChainOptionsSource
import app.camera.MutableOptions
import app.camera.OnImageAvailableListener
import app.camera.OptionsBundle
import app.camera.OptionsMap
import app.camera.OptionsSnapshot
import app.camera.ReaderProxy
import app.event.EventListener
import app.intercept.ChainInterceptor
import app.request.ChainData
import app.request.ChainRequest
import app.request.ChainResult
import app.size.ImageSize
import java.util.concurrent.Executor

class ChainLink : ReaderProxy {
    /**
     * Monitor object in the reader role, set of surfaces in the builder role, first request in the
     * chain role.
     */
    val lock: Any
    var delegate: Any
    /**
     * Images handed out in the reader role, template type in the builder role (-1 unless a config
     * sets it), position of the current interceptor in the chain role.
     */
    var index: Int
    /**
     * Reader's surface (released by close), callback list, or the request this link carries.
     */
    val list: Any?
    var options: Any?
    var listener: Any?
    var cancelled: Boolean

    constructor(
        proxy: ReaderProxy
    ) {
        lock = Any()
        index = 0
        cancelled = false
        // This one listener instance is attached to every image acquired below.
        listener = ChainListener(this, 1)
        delegate = proxy
        list = proxy.surface
        options = null
    }

    constructor() {
        lock = HashSet<Any>()
        delegate = MutableOptions.create()
        index = -1
        list = ArrayList<Any>()
        cancelled = false
        options = OptionsMap.create()
        listener = null
    }

    constructor(config: ChainConfig) {
        lock = HashSet<Any>()
        delegate = MutableOptions.create()
        index = -1
        list = ArrayList<Any>()
        cancelled = false
        options = OptionsMap.create()
        listener = null
        (lock as HashSet<Any?>).addAll(config.surfaces)
        delegate = MutableOptions.from(config.implementationOptions)
        index = config.templateType
        (list as ArrayList<Any?>).addAll(config.callbacks)
        cancelled = config.useRepeatingSurface
        // Tags are copied key by key into a new map, so changing this builder's tags leaves
        // config.tagBundle's map untouched.
        val map = ArrayMap<String, Any?>()
        val tags = config.tagBundle
        for (key in tags.map.keys) {
            map[key] = tags.map[key]
        }
        options = OptionsMap(map)
    }

    constructor(
        initialRequest: ChainRequest,
        interceptors: ArrayList<ChainInterceptor>,
        index: Int,
        request: ChainRequest,
        size: ImageSize,
        eventListener: EventListener,
        cancelled: Boolean
    ) {
        this.lock = initialRequest
        this.delegate = interceptors
        this.index = index
        this.list = request
        this.options = size
        this.listener = eventListener
        this.cancelled = cancelled
    }

    /**
     * For every option listed by config, writes its value and priority into delegate; the lookup
     * raises IllegalArgumentException for an option delegate lacks, and catching it lets new
     * options be added too.
     */
    fun apply(config: ChainOptionsSource) {
        for (option in config.listOptions()) {
            try {
                (delegate as MutableOptions).retrieveOption(option)
            } catch (e: IllegalArgumentException) {
                // An option that is not set yet is not an error here
            }
            val value: Any? = config.retrieveOption(option)
            (delegate as MutableOptions).insertOption(option, config.getOptionPriority(option), value)
        }
    }

    fun build(): ChainConfig {
        val defaultConfig: Any = ChainConfig.DEFAULT
        // Surfaces come from a HashSet, so their order in the config need not match the order they
        // were added in.
        val surfaces = ArrayList(lock as HashSet<Any?>)
        val implementationOptions = OptionsSnapshot.from(delegate as MutableOptions)
        val templateType = index
        val callbacks = ArrayList(list as ArrayList<Any?>)
        val repeating = cancelled
        val emptyBundle = OptionsBundle.EMPTY
        val map = ArrayMap<String, Any?>()
        val tags = options as OptionsMap
        for (key in tags.map.keys) {
            map[key] = tags.map[key]
        }
        // Callbacks and tags go in as copies, so edits to this builder after build leave the
        // returned config unchanged.
        return ChainConfig(
            surfaces,
            implementationOptions,
            templateType,
            callbacks,
            repeating,
            OptionsBundle(map),
            listener as CaptureResult?
        )
    }

    override fun getWidth(): Int {
        synchronized(lock) { return (delegate as ReaderProxy).width }
    }

    override fun getHeight(): Int {
        synchronized(lock) { return (delegate as ReaderProxy).height }
    }

    override fun getImageFormat(): Int {
        synchronized(lock) { return (delegate as ReaderProxy).imageFormat }
    }

    override fun getMaxImages(): Int {
        synchronized(lock) { return (delegate as ReaderProxy).maxImages }
    }

    override fun getSurface(): Surface? {
        synchronized(lock) { return (delegate as ReaderProxy).surface }
    }

    override fun acquireLatestImage(): ImageProxy? {
        synchronized(lock) {
            val image = (delegate as ReaderProxy).acquireLatestImage()
            return if (image != null) {
                // Only a non-null image raises the count; nothing in this class lowers index
                // again.
                index++
                val forwardingImage = ForwardingImage(image)
                forwardingImage.addOnImageCloseListener(listener as ChainListener?)
                forwardingImage
            } else {
                null
            }
        }
    }

    override fun acquireNextImage(): ImageProxy? {
        synchronized(lock) {
            val image = (delegate as ReaderProxy).acquireNextImage()
            return if (image != null) {
                index++
                val forwardingImage = ForwardingImage(image)
                forwardingImage.addOnImageCloseListener(listener as ChainListener?)
                forwardingImage
            } else {
                null
            }
        }
    }

    override fun setOnImageAvailableListener(
        listener: OnImageAvailableListener,
        executor: Executor
    ) {
        // The caller's listener is not registered directly; a ListenerWrapper built with this link
        // is registered with the wrapped reader instead.
        synchronized(lock) {
            (delegate as ReaderProxy).setOnImageAvailableListener(
                ListenerWrapper(
                    2, this, listener
                ), executor
            )
        }
    }

    override fun clearOnImageAvailableListener() {
        synchronized(lock) { (delegate as ReaderProxy).clearOnImageAvailableListener() }
    }

    /**
     * Goes through add, so callbacks already held or repeated in the argument are skipped and
     * first-seen order is kept.
     */
    fun addAll2(callbacks: Collection<CaptureCallback>) {
        for (callback in callbacks) {
            add(callback)
        }
    }

    fun add(callback: CaptureCallback) {
        val callbacks = list as ArrayList<CaptureCallback>
        if (callbacks.contains(callback)) {
            return
        }
        callbacks.add(callback)
    }

    /**
     * Also called from safeClose while lock is held, which works because JVM monitors are
     * reentrant.
     */
    override fun close() {
        synchronized(lock) {
            val surface = list as Surface?
            surface?.release()
            (delegate as ReaderProxy).close()
        }
    }

    // Passes the request to the next interceptor and checks the request of its result
    suspend fun intercept(request: ChainRequest): ChainResult {
        val interceptors = delegate as ArrayList<ChainInterceptor>
        // Example: with three interceptors and position 1, the request is first checked against
        // interceptors[0], which produced it, then interceptors[1] gets a link at position 2;
        // position must stay below the list size, or the lookup throws IndexOutOfBoundsException.
        val position = index
        if (position > 0) {
            validate(request, interceptors[position - 1])
        }
        val interceptor = interceptors[position]
        // The next link shares the first request, interceptor list, size, event listener and flag,
        // changing only position and current request.
        val next = ChainLink(
            lock as ChainRequest,
            interceptors,
            position + 1,
            request,
            options as ImageSize,
            listener as EventListener,
            cancelled
        )
        val result = interceptor.intercept(next)
        // Checked again on the way back, so a change made by the interceptor to the returned
        // request is caught too.
        validate(result.request, interceptor)
        return result
    }

    // Marks this as closed and closes it at once when the image count is zero
    fun safeClose() {
        synchronized(lock) {
            // Flag set and image-available listener cleared before the count test; with images
            // still out, close is not called here.
            cancelled = true
            (delegate as ReaderProxy).clearOnImageAvailableListener()
            if (index == 0) {
                close()
            }
        }
    }

    /**
     * Compares by identity with the first request: context, target, lifecycle and size resolver
     * must be the same objects, and data must not be ChainData.INSTANCE; a failure throws
     * IllegalStateException naming the interceptor.
     */
    fun validate(request: ChainRequest, interceptor: ChainInterceptor) {
        val initialRequest = lock as ChainRequest
        check(!(request.context !== initialRequest.context)) { "Interceptor '$interceptor' cannot modify the request's context." }
        check(!(request.data === ChainData.INSTANCE)) { "Interceptor '$interceptor' cannot set the request's data to null." }
        check(!(request.target !== initialRequest.target)) { "Interceptor '$interceptor' cannot modify the request's target." }
        check(!(request.lifecycle !== initialRequest.lifecycle)) { "Interceptor '$interceptor' cannot modify the request's lifecycle." }
        check(!(request.sizeResolver !== initialRequest.sizeResolver)) { "Interceptor '$interceptor' cannot modify the request's size resolver. Use `Interceptor.Chain.withSize` instead." }
    }
}
