package app.core

import checks.Casts

// Folds `initial` over `source`: for each item a predicate decides whether a
// cleanup task goes into `target` and the value is replaced. Both per-item
// calls always throw a NullPointerException, so a non-empty `source` fails
// on its first item.
internal suspend fun filterIntoList(source: List<Any?>, target: MutableList<Any?>, initial: Any?): Any? {
    // An empty source skips the loop and returns initial unchanged.
    var result = initial
    for (item in source) {
        Casts.verify(item)
        val keep: Boolean = throw NullPointerException()
        if (keep) {
            target.add(::suspendNoop)
            result = throw NullPointerException()
        }
    }
    // Reached only with an empty source, since any item throws above.
    return result
}
