package app.util.sequence

internal class GeneratorIterator<T : Any>(private val sequence: GeneratorSequence<T>) : Iterator<T> {
    /** Iteration state: -2 before the first value, -1 after a value was taken, 0 when done, 1 when a value is ready. */
    private var state: Int = -2
    /** Holds the last computed value. */
    private var fetchedValue: Any? = null

    /** Computes the next value of [GeneratorSequence] and sets the internal state accordingly. */
    private fun tryHandleNext() {
        val lastItem = fetchedValue
        fetchedValue = if (state == -2) {
            sequence.initializer()
        } else {
            // lastItem is non-null here because a null result sets state 0, and tryHandleNext
            // never runs again.
            sequence.nextFunction(lastItem!!)
        }
        state = if (fetchedValue == null) {
            0
        } else {
            1
        }
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            tryHandleNext()
        }
        return state == 1
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (state < 0) {
            tryHandleNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        // Resetting to -1 makes the next hasNext or next compute a fresh value exactly once.
        return (fetchedValue as T)
            .also { state = -1 }
    }
}
