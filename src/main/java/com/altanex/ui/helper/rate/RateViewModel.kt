package com.altanex.ui.helper.rate

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.main.BaseViewModel
import app.rate.RateFlowCoroutine
import app.rate.RateState
import app.rate.ResetCountCoroutine
import datastore.DatastoreRepository
import kotlinx.coroutines.launch

/**
 * Rate prompt: below the state's threshold onSkip runs; at it onShow runs and the "Rate & Review"
 * dialog (or, once a review has completed, the in-app review) is shown. canShowRate is true while
 * a prompt is open, and no second one starts then.
 */
class RateViewModel(val rateRepository: DatastoreRepository) : BaseViewModel() {
    var rateState: RateState = RateState()
    var canShowRate: Boolean = false

    fun showRate(activity: Activity, onShow: () -> Unit, onSkip: () -> Unit) {
        viewModelScope.launch {
            RateFlowCoroutine(activity, this@RateViewModel, onShow, onSkip)
        }
    }

    fun requestRating(activity: Activity, onShow: () -> Unit, onSkip: () -> Any?) {
        showRate(activity, onShow) { onSkip() }
    }

    suspend fun resetCount() {
        ResetCountCoroutine(this)
    }
}
