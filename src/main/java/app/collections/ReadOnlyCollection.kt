/*
 * A base class whose size comes from viewItemCount. Emptiness, membership and the string form
 * follow from that count and from the iteration that subclasses supply.
 */
package app.collections

abstract class ReadOnlyCollection<E : Any> : Collection<E> {

    abstract val viewItemCount: Int

    final override val size: Int get() = viewItemCount

    override fun contains(element: E): Boolean = !isEmpty() && any { it == element }

    final override fun containsAll(elements: Collection<E>): Boolean =
        elements.isEmpty() || elements.all { it in this }

    override fun isEmpty(): Boolean = viewItemCount == 0

    final override fun toString(): String =
        "[${joinToString(", ") { it.toString() }}]"

}
