package app.core

import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref

class DataUpdater(
    private val store: Mutex,
    private val version: Ref.BooleanRef,
    private val ref: Ref.ObjectRef<Any?>,
    private val updater: FileDataStore
) {
    suspend fun update(transform: suspend (Any?) -> Any?): Any? {
        store.lock()
        try {
            if (version.element)
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")

            val value = transform(ref.element)
            if (value != ref.element) {
                updater.writeData(value)
                ref.element = value
            }
            return ref.element
        } finally {
            store.unlock()
        }
    }
}
