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
    /**
     * Assigning LiveData value directly must happen on the main thread. The delay suspends without
     * blocking, so the copy happens half a second after the call.
     */
    suspend fun loadStatsOnce() {
        delay(500)

        // An empty stored balance selects the default figures. Otherwise each figure is copied
        // only when non-empty, and empty ones leave their live data unchanged.
        val balances = model.balanceText
        if (balances.isNotEmpty()) {
            balances.takeIf { it.isNotEmpty() }?.let {
                (model.balanceLive as MutableLiveData).value = it
            }
            model.priceText.takeIf { it.isNotEmpty() }?.let {
                (model.priceLive as MutableLiveData).value = it
            }
            model.countText.takeIf { it.isNotEmpty() }?.let {
                (model.countLive as MutableLiveData).value = it
            }
            model.averageText.takeIf { it.isNotEmpty() }?.let {
                (model.averageLive as MutableLiveData).value = it
            }
            model.percentText.takeIf { it.isNotEmpty() }?.let {
                (model.percentLive as MutableLiveData).value = it
            }
        } else {
            (model.balanceLive as MutableLiveData).value = "20,000"
            (model.priceLive as MutableLiveData).value = "400.76"
            (model.countLive as MutableLiveData).value = "0"
            (model.averageLive as MutableLiveData).value = "0"
            (model.percentLive as MutableLiveData).value = "7.5"
        }
    }
}
