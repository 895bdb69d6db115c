package app.rate

import alertdialog.AlertDialogScope
import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import com.altanex.ui.helper.rate.RateViewModel
import app.dialogs.DialogClickListener as DialogListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import navigation.ActionLambda
import navigation.NavigationController

/**
 * Shared callback selected by [kind]: 0 handles the "rate now" click, 1 fills the rate
 * dialog, any other value records a back stack entry.
 */
class RateDialogClickHandler(private val viewModel: Any?, private val activity: Any?, private val onRate: Any?, private val onLater: Any?, private val kind: Int) : Function1<Any?, Any?> {
    /**
     * value is ignored for kind 0, an AlertDialogScope for kind 1, a NavBackStackEntry otherwise.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                (viewModel as RateViewModel).canShowRate = false
                val rateActivity = activity as Activity
                val onRateAction = onRate as () -> Unit
                val onLaterAction = onLater as () -> Unit
                // Runs in viewModelScope, so it is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    RestartRateFlowCoroutine(rateActivity, viewModel, onRateAction, onLaterAction)
                }
            }
            1 -> {
                val params = (value as AlertDialogScope).content
                params.title = "Rate & Review"
                params.message = "Your feedback is very important to us. We'd love to get your feedback on the Google Play."
                // The positive button gets a fresh kind 0 handler sharing this handler's
                // arguments.
                val rateListener = DialogListener(0, RateDialogClickHandler(viewModel as RateViewModel, activity as Activity, onRate as () -> Unit, onLater as () -> Unit, 0))
                params.positiveText = "RATE NOW!"
                params.positiveListener = rateListener
                // "Remind later" routes through ActionLambda kind 3 with the view model and
                // onLater.
                val laterListener = DialogListener(1, ActionLambda(3, viewModel, onLater))
                params.negativeText = "REMIND LATER"
                params.negativeListener = laterListener
                // Only the two buttons close it, so the prompt always ends in one of their handlers.
                params.cancelable = false
            }
            else -> {
                // In this branch the viewModel slot holds a BooleanRef, set true once the entry is
                // added.
                val entry = value as NavBackStackEntry
                (viewModel as Ref.BooleanRef).element = true
                (activity as NavigationController).addToBackStack(onRate as NavDestination, onLater as Bundle?, entry, emptyList())
            }
        }
        // Every kind returns Unit, so callers cannot tell branches apart by result.
        return Unit
    }
}
