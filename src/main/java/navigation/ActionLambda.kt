package navigation

import com.altanex.ui.helper.rate.RateViewModel

/**
 * Merged small lambdas; kind selects the body. Kind 3 is the rate dialog's "remind later" button:
 * the prompt is over (first = the RateViewModel) and the caller's onLater (second) runs.
 */
class ActionLambda(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            3 -> {
                (first as RateViewModel).canShowRate = false
                (second as () -> Unit).invoke()
            }
        }
    }
}
