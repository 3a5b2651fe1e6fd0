/*
 * A mutable state flow keeps one current value in a volatile field, with null stored as the NULL
 * marker. Every write goes through updateState. It swaps the value under the object's lock and
 * then wakes each collector's slot. The sequence counter lets one thread at a time run that
 * wake-up pass, while other writers only bump the counter. Each collector owns a slot, which moves
 * between NONE, PENDING and a suspended continuation. The collector emits whenever the value it
 * reads differs from the last one it sent.
 */
package flow.state

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.AbstractSharedFlow
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

class StateFlowImpl(
    initialState: Any?
) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<Any?>, FusibleFlow<Any?> {

    /**
     * The field is read and written through stateUpdater, and it is written only inside the lock
     * in updateState.
     */
    @Volatile
    private var _state: Any? = initialState

    // Odd while an update is being delivered to the slots
    var sequence = 0

    override var value: Any?
        get() {
            val result = stateUpdater.get(this@StateFlowImpl)
            return if (result === NULL) null else result
        }
        set(value) {
            // Null is boxed as NULL, so the stored state is never a real null; the getter unboxes
            // it.
            updateState(null, value ?: NULL)
        }

    override suspend fun emit(
        value: Any?
    ) {
        updateState(null, value ?: NULL)
    }

    override val replayCache: List<Any?>
        get() = listOf(value)

    /**
     * A state flow has no buffer to fill, so emitting never has to suspend and always reports
     * success.
     */
    override fun tryEmit(value: Any?): Boolean {
        this.value = value
        return true
    }

    override fun resetReplayCache() {
        throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
    }

    /**
     * A null expect is boxed to NULL, so it must match a stored null. A raw null expectedState in
     * updateState instead means an unconditional update.
     */
    override fun compareAndSet(expect: Any?, update: Any?): Boolean =
        updateState(expect ?: NULL, update ?: NULL)

    override fun createSlot(): StateFlowSlot = StateFlowSlot()

    override fun createSlotArray(size: Int): Array<StateFlowSlot?> = arrayOfNulls(size)

    fun updateState(
        expectedState: Any?,
        newState: Any
    ): Boolean {
        var curSequence: Int
        var curSlots: Array<StateFlowSlot?>?
        synchronized(this) {
            val oldState =
                stateUpdater.get(this@StateFlowImpl)

            // Comparison uses equals, so a new value that is equal to the old one counts as no
            // change and wakes no collector.
            if (expectedState != null && oldState != expectedState) return false
            if (oldState == newState) return true

            stateUpdater.set(
                this@StateFlowImpl,
                newState
            )
            curSequence = sequence
            // An odd sequence means another thread is delivering. For example, 3 becomes 5, and
            // that thread sees the change when it finishes and runs its pass again.
            if ((curSequence and 1) != 0) {
                // a running delivery pass notices the changed sequence and loops again
                sequence = curSequence + 2
                return true
            }
            // An even sequence becomes odd, for example 4 becomes 5, and this thread takes over
            // delivery.
            curSequence++
            sequence = curSequence
            curSlots = slots
        }
        while (true) {
            val slotArray = curSlots
            if (slotArray != null) {
                for (slot in slotArray) {
                    if (slot == null) continue
                    // mark the slot pending, waking its collector if it is suspended
                    while (true) {
                        val slotState = StateFlowSlot.stateUpdater.get(slot) ?: break
                        if (slotState === PENDING) break
                        // A collector that has not suspended yet is only marked PENDING; it will
                        // see the mark and loop instead of waiting.
                        if (slotState === NONE) {
                            if (StateFlowSlot.stateUpdater.compareAndSet(slot, slotState, PENDING)) break
                        } else if (StateFlowSlot.stateUpdater.compareAndSet(slot, slotState, NONE)) {
                            @Suppress("UNCHECKED_CAST")
                            val waiter = slotState as CancellableContinuation<Unit>
                            waiter.resume(Unit)
                            break
                        }
                    }
                }
            }
            synchronized(this) {
                val latestSequence = sequence
                // If no update arrived during the pass, the sequence goes back to even (5 becomes
                // 6). Otherwise the pass repeats with the latest slots and sequence.
                if (latestSequence == curSequence) {
                    sequence = curSequence + 1
                    return true
                }
                curSlots = slots
                curSequence = latestSequence
            }
        }
    }

    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): Flow<Any?> =
        if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST) this
        else fuseStateFlow(this, context, capacity, onBufferOverflow)

    override suspend fun collect(
        collector: FlowCollector<Any?>
    ): Nothing {
        // The slot is held for the collector's whole life and is freed in finally, even on
        // cancellation.
        val slot = allocateSlot()
        try {
            val collectorJob = coroutineContext[Job]
            // Because oldState starts as null, the first pass always emits. Later passes emit only
            // the newest unequal value, so quick successive updates can collapse into one.
            var oldState: Any? = null
            while (true) {
                val newState = stateUpdater.get(this@StateFlowImpl)
                collectorJob?.ensureActive()
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === NULL) null else newState)
                    oldState = newState
                }
                // Resetting the slot to NONE consumes a mark. If the slot was PENDING, an update
                // landed during the emit, so the loop reads again without suspending.
                val previous = StateFlowSlot.stateUpdater.getAndSet(slot, NONE)!!
                if (previous === PENDING) continue
                // wait until an update marks this slot again
                suspendCancellableCoroutine<Unit> { cont ->
                    while (true) {
                        // The continuation is published only while the slot is still NONE. If an
                        // update marked the slot in the meantime, the continuation resumes at once
                        // so the wake-up is not lost.
                        if (StateFlowSlot.stateUpdater.compareAndSet(slot, NONE, cont)) break
                        if (StateFlowSlot.stateUpdater.get(slot) !== NONE) {
                            cont.resume(Unit)
                            break
                        }
                    }
                }
            }
        } finally {
            freeSlot(slot)
        }
    }

    companion object {

        /**
         * This updater gives atomic access to the private state field for both the getter and
         * updateState.
         */
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<StateFlowImpl, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                StateFlowImpl::class.java,
                Any::class.java,
                "_state"
            )
    }
}
