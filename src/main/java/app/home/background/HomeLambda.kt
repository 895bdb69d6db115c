/*
 * Handles a callback from HomeFragment according to index. Index 0 treats the value as a rating
 * result and starts a rating request. Any other index ignores the value and marks either the loan
 * amount or the monthly payment field as active, based on the view model's payOption. The fragment
 * must be attached and its binding must be a HomeBindingBase when invoke runs, because
 * requireActivity and the cast are used directly.
 */
package app.home.background

import app.binding.HomeBindingBase
import app.feature.HomeBindings
import app.rate.RateState
import app.rating.RateResult
import com.altanex.feature.presentation.page.home.HomeFragment

class HomeLambda(
    val fragment: HomeFragment,
    val index: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                // For index 0, value must be a RateResult, otherwise the cast throws
                // ClassCastException.
                val rateResult = value as RateResult
                // The rate state is assigned before requestRating is called; the request gets
                // SetFlagAction as its action and a HomeBindings built from index 1, the fragment
                // and the result.
                fragment.rateViewModel.rateState = RateState("rating_calculate", 2, true)
                fragment.rateViewModel.requestRating(fragment.requireActivity(),
                    SetFlagAction,
                    HomeBindings(1, fragment, rateResult))
            }
            else -> {
                val inputMode = fragment.viewModel.payOption.value
                // Any mode other than 0, or no mode yet, makes the loan amount the active field
                if (inputMode == null || inputMode != 0) {
                    // Exactly one field is styled active at a time: here the loan amount gets true
                    // and the monthly payment gets false.
                    fragment.updateFieldStyle((fragment.binding as HomeBindingBase).loanAmountView, true)
                    fragment.updateFieldStyle((fragment.binding as HomeBindingBase).monthlyPaymentView, false)

                } else {
                    // payOption 0 is the only value that makes the monthly payment field the
                    // active one.
                    fragment.updateFieldStyle((fragment.binding as HomeBindingBase).loanAmountView, false)
                    fragment.updateFieldStyle((fragment.binding as HomeBindingBase).monthlyPaymentView, true)
                }
            }
        }
    }
}
