/*
 * Runs `block` on each item on `Dispatchers.Default`, with a fixed pause before each launch, then
 * waits for all of them. It returns their results in input order, or an empty list for no items.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

suspend fun CoroutineScope.staggeredAwaitAll(
    list: ArrayList<Any?>,
    block: suspend (Any?) -> Any?
): Any? {
    // The pause grows about one second per extra item, capped at 6001 ms. For example, 3 items
    // wait 2001 ms each, so the third starts after about 6 s.
    val delayTime = when (list.size) {
        1 -> 0L
        2 -> 1001L
        3 -> 2001L
        4 -> 3001L
        5 -> 4001L
        6 -> 5001L
        else -> 6001L
    }
    val deferredList = ArrayList<Deferred<Any?>>(list.size)
    for (item in list) {
        delay(delayTime)
        deferredList.add(async(Dispatchers.Default) {
            block.invoke(item)
        })
    }
    // `awaitAll` throws the first failure among the tasks.
    return if (deferredList.isEmpty()) emptyList<Any?>() else deferredList.awaitAll()
}
