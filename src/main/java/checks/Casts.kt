package checks

// Type check on a value that is otherwise unused; it accepts every value.
object Casts {
    @JvmStatic
    fun verify(value: Any?) {
    }
}
