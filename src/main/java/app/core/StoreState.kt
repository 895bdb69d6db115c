package app.core

// State of a FileDataStore's data (as DataStore's State).
sealed class StoreState

// Nothing has been read yet.
object UnInitialized : StoreState()

// The data read or last written, with its hash code at that time.
class Data(val value: Any?, val hashCode: Int) : StoreState()

// The last read failed; a read message that saw this very state reads again.
class ReadException(val cause: Throwable) : StoreState()

// The store's scope ended; no read or update is served any more.
class Final(val cause: Throwable) : StoreState()
