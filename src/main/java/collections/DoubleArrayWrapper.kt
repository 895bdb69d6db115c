package collections

/**
 * A read-only List<Double> over a DoubleArray, so the arrays in a calculation result can be read
 * as List<Double> and written to a Parcel as a list.
 */
class DoubleArrayWrapper(private val array: DoubleArray) : AbstractList<Double>(), RandomAccess {
    override val size: Int
        get() = array.size

    override fun get(index: Int): Double = array[index]
}
