/*
 * One collector class serves two flow operators. The constructor used sets the kind and decides
 * what the untyped fields hold. For kind 0 they hold the match flag, the downstream collector and
 * the predicate. For kind 1 they hold the emit context, its thread context elements and a lambda
 * that forwards to the downstream. The emit method casts the fields back according to the kind.
 */
package flow.state

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

// Kind 0 drops values until the predicate first fails; kind 1 emits in the given context
class FlowOperator : FlowCollector<Any?> {

    val kind: Int
    val owner: Any
    val delegate: Any
    val predicate: Any

    /**
     * The flag comes from the caller, so whoever created this collector also sees when matching
     * has started.
     */
    constructor(
        matched: Ref.BooleanRef,
        collector: FlowCollector<Any?>,
        predicate: suspend (Any?) -> Boolean
    ) {
        kind = 0
        owner = matched
        delegate = collector
        this.predicate = predicate
    }

    /**
     * Thread context elements are computed once here and reused by every emit.
     */
    constructor(
        downstream: FlowCollector<Any?>,
        emitContext: CoroutineContext
    ) {
        kind = 1
        owner = emitContext
        delegate = threadContextElements(emitContext)
        val emitRef: suspend (Any?) -> Unit = { downstream.emit(it) }
        predicate = emitRef
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val matched = owner as Ref.BooleanRef
                // Once matched, every later value is forwarded without calling the predicate
                // again.
                if (matched.element) {
                    (delegate as FlowCollector<Any?>).emit(value)
                    return
                }

                // The first value that fails the predicate is itself emitted; values that pass
                // before it are dropped.
                if (!(predicate as suspend (Any?) -> Boolean)(value)) {
                    matched.element = true
                    (delegate as FlowCollector<Any?>).emit(value)
                }
            }
            else -> withContextUndispatched(
                owner as CoroutineContext,
                value,
                delegate,
                predicate as suspend (Any?) -> Unit
            )
        }
    }
}
