package frozen

// An iterable that keeps its elements in the order of its own comparator (as Guava's
// SortedIterable); AppHelpers.isSortedWithComparator compares that comparator.
interface OrderedIterable<T> : Iterable<T> {
    val comparator: Comparator<in T>
}
