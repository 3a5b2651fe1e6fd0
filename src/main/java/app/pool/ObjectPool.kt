/*
 * Fixed-capacity stack of reusable objects, 256 slots by default: acquire pops the most recently
 * released object or returns null when empty, and release pushes one or drops it when full.
 */
package app.pool

class ObjectPool {

    val items: Array<Any?>
    var size = 0

    constructor(maxSize: Int) {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxSize)
    }

    constructor() {
        items = arrayOfNulls(256)
    }

    fun acquire(): Any? {
        if (size <= 0) return null
        val result = items[size - 1]
        items[size - 1] = null
        size--
        return result
    }

    fun release(instance: Any) {
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }

    /**
     * Throws IllegalStateException for an object already pooled; returns false when full.
     */
    fun releaseUnique(instance: Any): Boolean {
        // Only the filled slots are searched, by identity
        check(!(0 until size).any { items[it] === instance }) {"Already in the pool!"}
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

}
