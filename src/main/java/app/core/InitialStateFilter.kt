package app.core

// dropWhile predicate of FileDataStore.data: the state seen when collection started is skipped
// (a read is on its way), unless it already holds data or is final.
class InitialStateFilter(private val initial: StoreState) : suspend (StoreState) -> Boolean {
    override suspend fun invoke(state: StoreState): Boolean =
        if (initial is Data || initial is Final) false else state === initial
}
