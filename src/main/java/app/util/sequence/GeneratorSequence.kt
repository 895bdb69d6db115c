package app.util.sequence

// Sequence of a first value and each next value computed from the previous one, ending at the
// first null (as the stdlib's generateSequence); iterated by GeneratorIterator.
internal class GeneratorSequence<T : Any>(
    private val getInitialValue: () -> T?,
    private val getNextValue: (T) -> T?,
) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator(this)

    fun initializer(): T? = getInitialValue()

    // The iterator keeps the previous value untyped; it is always a value this sequence produced.
    @Suppress("UNCHECKED_CAST")
    fun nextFunction(previous: Any): T? = getNextValue(previous as T)
}
