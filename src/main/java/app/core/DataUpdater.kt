/*
 * Applies a transform to the data held in memory during initialization. A mutex makes concurrent
 * updates run one at a time, a result equal to the current value skips the write, and calls made
 * after initialization completes throw.
 */
package app.core

import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref

class DataUpdater(
    private val updateLock: Mutex,
    private val initializationComplete: Ref.BooleanRef,
    private val initData: Ref.ObjectRef<Any?>,
    private val dataStore: FileDataStore
) {
    suspend fun update(transform: suspend (Any?) -> Any?): Any? {
        updateLock.lock()
        try {
            if (initializationComplete.element)
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")

            val value = transform(initData.element)
            if (value != initData.element) {
                // The write happens before the in-memory value is replaced, so a failing write
                // leaves initData as it was, and the finally block still releases the lock.
                dataStore.writeData(value)
                initData.element = value
            }
            return initData.element
        } finally {
            updateLock.unlock()
        }
    }
}
