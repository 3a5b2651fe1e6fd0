package flow.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

// Collects the upstream and then runs the action with the failure cause, or null on success
class SafeCollector<T>(
    val upstream: Flow<T>,
    val downstream: suspend FlowCollector<T>.(Throwable?) -> Unit
) : Flow<T> {

    override suspend fun collect(
        collector: FlowCollector<T>
    ) {
        // On failure the action runs with the cause, and the original exception is still rethrown.
        try {
            upstream.collect(collector)
        } catch (e: Throwable) {
            ThrowingCollector(e).invokeSafely(downstream, e)
            throw e
        }
        // On success the action emits through a context-checked collector, which is released even
        // if the action throws.
        val safeCollector = kotlinx.coroutines.flow.internal.SafeCollector(collector, coroutineContext)
        try {
            safeCollector.downstream(null)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
