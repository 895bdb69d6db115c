package app.core

// Handles one actor message. A read loads the data unless it is already
// loaded; a read failure is only retried when it is the one the message saw.
// An update message is applied.
internal suspend fun readData(store: FileDataStore, message: Message?) {
    if (message is ReadMessage) {
        val state = store.state.value
        // Loaded data means no read happens.
        if (state is Data) {
            // already loaded
        } else if (state is ReadException) {
            // Identity, not equality: a failure newer than the one the message saw is kept rather
            // than reread.
            if (state === message.lastState) {
                store.readAndInit()
            }
        } else if (state == UnInitialized) {
            store.readAndInit()
        } else if (state is Final) {
            // Once final, every read message throws.
            throw IllegalStateException("Can't read in final state.")
        }
    } else if (message is UpdateMessage) {
        store.handleUpdate(message)
    }
}
