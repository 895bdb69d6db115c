/*
 * Fills the home view model's live text holders after a half-second wait. When a loan amount has
 * been stored, each stored text that is not empty is copied into its holder. Otherwise a fixed set
 * of default figures is written to all five holders.
 */
package app.home.background

import androidx.lifecycle.MutableLiveData
import com.altanex.feature.presentation.page.home.HomeViewModel
import kotlinx.coroutines.delay

/**
 * Copies the stored home figures into the view model's live data holders.
 * Falls back to default figures when no balance has been stored yet.
 */
class HomeStatsLoader(
    private val model: HomeViewModel,
) {
    suspend fun loadStatsOnce() {
        delay(500)

        val storedAmount = model.loanAmount
        if (storedAmount.isNotEmpty()) {
            storedAmount.takeIf { it.isNotEmpty() }?.let {
                model.amount.value = it
            }
            // An empty stored field leaves its holder at the value it already had, so only the
            // stored amount decides between stored and default figures.
            model.monthlyPayment.takeIf { it.isNotEmpty() }?.let {
                model.payment.value = it
            }
            model.monthsText.takeIf { it.isNotEmpty() }?.let {
                model.months.value = it
            }
            model.yearsText.takeIf { it.isNotEmpty() }?.let {
                model.years.value = it
            }
            model.interestRateText.takeIf { it.isNotEmpty() }?.let {
                model.rate.value = it
            }
        } else {
            model.amount.value = "20,000"
            model.payment.value = "400.76"
            model.months.value = "0"
            model.years.value = "0"
            model.rate.value = "7.5"
        }
    }
}
