/*
 * Keeps up to maxSize reusable objects in a fixed array used as a stack. release pushes onto the
 * top, and acquire pops the most recently released item. size counts the filled slots from index
 * 0. Mode 0 stores anything, including null, while other modes require non-null items and refuse
 * one already pooled.
 */
package pool

open class ObjectPool(maxSize: Int, val mode: Int) {
    val items: Array<Any?>
    var size = 0

    init {
        // maxSize 0 or below is rejected, so every pool has room for at least one item.
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxSize)
    }

    open fun acquire(): Any? {
        val localItems = items
        return when (mode) {
            0 -> {
                // size - 1 is the top slot; an empty pool gives -1, so acquire returns null.
                val lastPooledIndex = size - 1
                if (lastPooledIndex >= 0) {
                    val instance: Any? = localItems[lastPooledIndex]
                    // The popped slot is cleared so the array keeps no reference to an item that
                    // has been handed out.
                    localItems[lastPooledIndex] = null
                    size--
                    instance
                } else null
            }

            else -> {
                val lastPooledIndex = size - 1
                if (lastPooledIndex >= 0) {
                    // The cast to Any throws if the popped slot holds null.
                    val instance: Any = localItems[lastPooledIndex] as Any
                    localItems[lastPooledIndex] = null
                    size--
                    instance
                } else null
            }
        }
    }

    // Mode 0 accepts null and skips the duplicate check; other modes reject both.
    open fun release(instance: Any?): Boolean {
        val localItems = items
        return when (mode) {
            0 -> {
                // When the pool is full, release returns false and leaves the array and size
                // unchanged.
                if (size < localItems.size) {
                    localItems[size] = instance
                    size++
                    true
                } else false
            }

            else -> {
                // The duplicate scan runs before the capacity check, so a repeat throws
                // IllegalStateException even on a full pool. For example, with maxSize 2 in mode
                // 1, release(a) returns true and a second release(a) throws.
                check(!this.isInPool(instance!!)) { "Already in the pool!" }
                if (size < localItems.size) {
                    localItems[size] = instance
                    size++
                    true
                } else false
            }
        }
    }

    private fun isInPool(instance: Any): Boolean {
        val localItems = items
        var found = false
        for (i in 0 until size) {
            // The comparison uses identity (===), so an equal but distinct object is not treated
            // as already pooled.
            if (localItems[i] === instance) {
                found = true
                break
            }
        }
        return found
    }
}
