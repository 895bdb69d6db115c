package app.core

// Cleanup task that filterIntoList adds to its target list; running it
// throws a NullPointerException.
internal suspend fun suspendNoop() {
    // Every call ends in this throw; the function never returns normally.
    throw NullPointerException()
}
