/*
 * Offers a suspend wait that returns once a Lifecycle is at least STARTED, using a temporary
 * observer that resumes a cancellable coroutine.
 */
package app.support

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object LifecycleRepeat {
    /** Suspends until [lifecycle] has reached at least STARTED; the observer is always removed again. */
    suspend fun repeatOnState(lifecycle: Lifecycle) {
        // Already started: return at once without registering an observer.
        if (lifecycle.currentState >= Lifecycle.State.STARTED) return

        var observer: LifecycleEventObserver? = null
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                val startObserver = LifecycleEventObserver { source, event ->
                    if (continuation.isActive && source.lifecycle.currentState >= Lifecycle.State.STARTED) {
                        continuation.resume(Unit)
                    }
                }
                observer = startObserver
                lifecycle.addObserver(startObserver)
            }
        } finally {
            // Runs after resume and on cancellation alike.
            observer?.let { lifecycle.removeObserver(it) }
        }
    }
}
