package app.prefetch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * onResult always runs on the main dispatcher, whatever dispatcher the caller used.
 */
suspend fun checkCache(
    cache: CacheSource,
    onResult: (Boolean) -> Unit,
) {
    // Do the I/O work on the IO dispatcher.
    val key = cache.current()
    val hasCache = withContext(Dispatchers.IO) {
        loadCache(key)
    }
    // Deliver the result on the main dispatcher.
    withContext(Dispatchers.Main) {
        onResult(hasCache)
    }
}
