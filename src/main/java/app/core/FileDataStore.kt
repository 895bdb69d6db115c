package app.core

import actor.MessageActor
import androidx.datastore.core.Serializer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

// A value kept in one file (as DataStore's SingleProcessDataStore). Reads and updates are
// messages handled one at a time by the actor; the file is claimed by one store at a time
// (FactoryLambda mode 0) and released when the scope ends (ViewActionLambda kind 0).
class FileDataStore(
    val fileProvider: () -> File,
    private val serializer: Serializer<Any?>,
    initTasks: List<suspend (DataUpdater) -> Unit> = emptyList(),
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
) {
    private val fileLazy = lazy(FactoryLambda(this, 0))
    val file: File get() = fileLazy.value as File

    val state = MutableStateFlow<StoreState>(UnInitialized)

    // Run once, on the first successful read, before the data is published.
    private var initTasks: List<suspend (DataUpdater) -> Unit>? = initTasks.toList()

    val actor = MessageActor(
        scope = scope,
        onComplete = ViewActionLambda(0, this),
        onUndeliveredElement = CancelScopeHandler,
        consumeMessage = { readData(this, it as Message?) },
    )

    val data: Flow<Any?> = flow { StateSyncCollector(this@FileDataStore).collect(this) }

    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        val ack = CompletableDeferred<Any?>()
        actor.offer(UpdateMessage(transform, ack, state.value, coroutineContext))
        return ack.await()
    }

    // Reads the file and runs the init tasks; a failure becomes the ReadException state.
    suspend fun readAndInit() {
        check(state.value == UnInitialized || state.value is ReadException)
        try {
            val updateLock = Mutex()
            val initializationComplete = Ref.BooleanRef()
            val initData = Ref.ObjectRef<Any?>()
            initData.element = readDataFromFile()
            val api = DataUpdater(updateLock, initializationComplete, initData, this)
            initTasks?.forEach { it(api) }
            initTasks = null
            updateLock.withLock { initializationComplete.element = true }
            state.value = Data(initData.element, initData.element.hashCode())
        } catch (t: Throwable) {
            state.value = ReadException(t)
        }
    }

    // Completes the message's ack with the transformed data, reading first when nothing (or only
    // the failure the sender saw) is loaded.
    suspend fun handleUpdate(update: UpdateMessage) {
        update.ack.completeWith(runCatching {
            when (val currentState = state.value) {
                is Data -> transformAndWrite(update)
                is ReadException, is UnInitialized -> {
                    if (currentState === update.lastState) {
                        readAndInit()
                        (state.value as? ReadException)?.let { throw it.cause }
                        transformAndWrite(update)
                    } else {
                        throw (currentState as ReadException).cause
                    }
                }
                is Final -> throw currentState.cause
            }
        })
    }

    private suspend fun transformAndWrite(update: UpdateMessage): Any? {
        val curData = (state.value as Data).value
        val newData = withContext(update.callerContext) { update.transform(curData) }
        if (curData == newData) return curData
        writeData(newData)
        state.value = Data(newData, newData.hashCode())
        return newData
    }

    // Writes to a scratch file first and renames it over the file, so a failed write leaves the
    // old data in place.
    suspend fun writeData(newData: Any?) {
        file.parentFile?.mkdirs()
        val scratchFile = File(file.absolutePath + ".tmp")
        try {
            FileOutputStream(scratchFile).use { stream ->
                serializer.writeTo(newData, stream)
                stream.fd.sync()
            }
            if (!scratchFile.renameTo(file)) {
                throw IOException("Unable to rename $scratchFile to $file.")
            }
        } catch (ex: IOException) {
            if (scratchFile.exists()) scratchFile.delete()
            throw ex
        }
    }

    // A missing file gives the serializer's default value.
    private suspend fun readDataFromFile(): Any? {
        return try {
            FileInputStream(file).use { stream -> serializer.readFrom(stream) }
        } catch (ex: FileNotFoundException) {
            if (file.exists()) throw ex
            serializer.defaultValue
        }
    }

    companion object {
        // Absolute paths of the files claimed by a live store, guarded by activeFilesLock.
        @JvmField
        val activeFiles = mutableSetOf<String>()

        @JvmField
        val activeFilesLock = Any()
    }
}
