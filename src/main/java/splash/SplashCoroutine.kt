package splash

import com.altanex.feature.presentation.page.splash.SplashViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Started by SplashViewModel's constructor: shows the splash for a short while, then sends the
 * app on to Home.
 */
class SplashCoroutine(
    private val viewModel: SplashViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(SPLASH_MILLIS)
        viewModel.navigator.send(HomeDestination)
    }

    companion object {
        const val SPLASH_MILLIS = 1500L
    }
}
