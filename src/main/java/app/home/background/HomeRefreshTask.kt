package app.home.background

import com.altanex.feature.presentation.page.home.HomeViewModel
import kotlinx.coroutines.delay

/**
 * Asks the home view model to reload after a short wait.
 */
class HomeRefreshTask(private val model: HomeViewModel) {
    /**
     * The delay suspends without blocking, and cancelling the coroutine during the wait skips the
     * refresh.
     */
    suspend fun run() {
        // Wait a second before triggering the reload.
        delay(1000)
        model.calculate(null, isLoad = true, updateViews = true)
    }
}
