/*
 * Holds the loan result state for ResultFragment. The fragment fills the plain fields and lists
 * from the report while binding, and the layout reads summaryText, axisLabelText, titleText and
 * isDarkMode.
 */
package com.altanex.feature.presentation.page.result

import androidx.lifecycle.MutableLiveData
import app.main.BaseViewModel
import routing.Navigator
import savedstate.SavedStateProvider
import com.altanex.feature.domain.entity.ReportResult
import com.altanex.feature.domain.entity.OutputData

class ResultViewModel(
    val navigator: Navigator,
    defaults: SavedStateProvider
) : BaseViewModel() {

    lateinit var reportData: ReportResult
    var resultValues: Array<Any?>? = null
    var originResultValues: Array<Any?>? = null
    var principal: Double = 0.0
    var numberOfPayments: Int = 0
    var monthlyPayment: Double = 0.0
    var interestRate: Double = 0.0
    var totalInterest: Double = 0.0
    var extraPayment: Double = 0.0
    lateinit var balances: List<Double>
    lateinit var interests: List<Double>
    lateinit var principals: List<Double>
    /**
     * These hold one total per period, built by the fragment's grouping loop. Each index pairs
     * with the same index in the other list.
     */
    lateinit var newInterests: MutableList<Double>
    lateinit var newPrincipals: MutableList<Double>
    lateinit var outputs: List<OutputData>

    /**
     * Order matters: the fragment uses index 0 for the principal slice and index 1 for interest.
     */
    val legendLabels: List<String> = listOf("Principal", "Interest")
    val summaryText = MutableLiveData<String>()
    val axisLabelText = MutableLiveData<String>()
    val titleText = MutableLiveData<String>()
    // Whether the app shows its night theme; the saved chart images switch colours for it.
    val isDarkMode = MutableLiveData<Boolean>()

    /**
     * Calls stateOf on the provider for four keys with default values and discards the results.
     */
    init {
        defaults.stateOf("", "depositAmount")
        defaults.stateOf("", "terms")
        defaults.stateOf("", "interestRate")
        defaults.stateOf(4, "selectedCompound")
    }
}
