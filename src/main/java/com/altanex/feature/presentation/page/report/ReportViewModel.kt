/*
 * Holds the loan report screen's state. Saved inputs such as currency symbol, loan amount and term
 * text are delegated to the saved-state provider under fixed keys, while schedule rows, totals and
 * result lists sit in plain fields and LiveData. buildDisplayRows turns the monthly schedule rows
 * in outputRows into either one currency-prefixed row per month or one summed row per year,
 * depending on isYearlyView. Export runs through an ad coroutine given viewModelScope.
 */
package com.altanex.feature.presentation.page.report

import android.content.Context
import app.report.AdDialogAction
import app.report.ReportAdCoroutine
import androidx.lifecycle.MutableLiveData
import chart.ChartState
import androidx.lifecycle.viewModelScope
import app.main.BaseViewModel
import com.altanex.feature.domain.entity.OutputData
import com.altanex.feature.domain.entity.OutputDataString
import com.altanex.feature.domain.entity.ReportResult
import datastore.DatastoreRepository
import formatting.MoneyFormatter
import items.ReportItem
import routing.Navigator
import savedstate.SavedStateProvider
import util.ScreenHelpers

class ReportViewModel(
    val navigator: Navigator,
    preferenceFactory: SavedStateProvider,
    val datastoreRepository: DatastoreRepository
) : BaseViewModel() {

    /**
     * Each delegated property reads and writes through preferenceFactory.stateOf under the quoted
     * key, starting from the given default.
     */
    var currencySymbol: String by preferenceFactory.stateOf("$", "currencySymbol")
    var loanAmount: String by preferenceFactory.stateOf("20,000", "loanAmount")
    var monthlyPayment: String by preferenceFactory.stateOf("", "monthlyPayment")
    private var monthsText: String by preferenceFactory.stateOf("", "months")
    private var yearsText: String by preferenceFactory.stateOf("", "years")
    private var interestRateText: String by preferenceFactory.stateOf("", "interestRate")
    var extraPaymentFrequency: Int by preferenceFactory.stateOf(0, "extraPayType")
    private var isShowMessage: Boolean by preferenceFactory.stateOf(false, "isShowMessage")
    val labels =
        arrayOf(
            "Loan amount",
            "Monthly payment",
            "Interest rate",
            "Term",
            "Total payments",
            "Total interest paid"
        )
    /**
     * Same as labels with an Extra Pay row inserted before the two totals, giving seven entries
     * against six.
     */
    val labelsWithExtra = arrayOf(
        "Loan amount",
        "Monthly payment",
        "Interest rate",
        "Term",
        "Extra Pay",
        "Total payments",
        "Total interest paid"
    )

    @JvmField
    val selectedIndex = MutableLiveData(0)
    @JvmField
    val updateCallback = AdDialogAction(this, 3)

    var totalPaid: Double = 0.0
    /**
     * Picks the branch in buildDisplayRows: true sums each year, false lists each month.
     */
    var isYearlyView = true


    var hasExtraPayment: Boolean = false
    /**
     * Monthly schedule rows read by buildDisplayRows; second, third and fourth hold principal,
     * interest and balance text that may contain comma separators.
     */
    val outputRows = ArrayList<OutputDataString>()
    val filteredRows = ArrayList<Any>()
    private var resultList: ArrayList<Any>? = null
    val summaryItems = MutableLiveData<List<ReportItem>>()
    val scheduleRows = MutableLiveData<List<OutputDataString>>()


    val watchAdConfirmed = ChartState()
    val exportUnlocked = ChartState()
    // Ad requests the report screen answers (nothing posts them at present).
    val interstitialEvent = MutableLiveData<Any>()
    val rewardedEvent = MutableLiveData<Any>()
    lateinit var valueOutputs: List<String>
    var reportResult: ReportResult? = null
    lateinit var results: Array<Any?>
    private var yearCount = 0
    /**
     * Number of yearly rows buildDisplayRows produces. It must not exceed the number of twelve-row
     * blocks in outputRows, because a block starting past the end cannot be sliced.
     */
    var pageTotal = 0

    private var principal: Double = 0.0
    var totalInterest: Double = 0.0
    var extraPayment: Double = 0.0
    val yearlyRows = ArrayList<OutputDataString>()
    private var monthlyRows: List<String>? = null
    private var summaryRows: List<String>? = null

    // Filled by the report screen from the result array; read back when it builds its rows.
    var numberOfPayments: Int = 0
    var interestRate: Double = 0.0
    var balances: List<Double> = emptyList()
    var interests: List<Double> = emptyList()
    var principals: List<Double> = emptyList()
    var outputData: List<OutputData> = emptyList()
    // (first schedule row of a year, "Year n"): the monthly list's section headers.
    var sectionHeaders = ArrayList<Pair<Int, String>>()

    /**
     * The toolbar's export action: premium users get the PDF at once, everyone else is asked to
     * watch an ad first.
     */
    suspend fun exportReport(context: Context) {
        ReportAdCoroutine(this, context).invoke(viewModelScope)
    }

    fun buildDisplayRows(): ArrayList<OutputDataString> {
        val displayRows = ArrayList<OutputDataString>()
        if (isYearlyView) {
            // One row per year, summing its block of twelve monthly rows
            for (i in 0 until pageTotal) {
                // Absolute index of the year's last month, clamped to the final row when the
                // schedule ends mid-year.
                var toIndex = (i * 12) + 11
                if (toIndex >= outputRows.size) toIndex =
                    outputRows.size - 1

                var subList = outputRows.subList(i * 12, toIndex + 1)
                // Converts the absolute index to a position inside the block, since it exceeds the
                // block size for every year after the first. For example, with 18 rows, year 2
                // gives toIndex 17 and a block of rows 12..17 (size 6), so toIndex becomes 5, the
                // block's last row.
                if (toIndex > subList.size) {
                    toIndex = subList.size - 1
                }
                // Commas are stripped before parsing, so "1,234.50" sums as 1234.5.
                val totalInterest = subList.sumOf {
                    it.third!!.replace(",", "").toDouble()
                }
                val totalPrincipal = subList.sumOf {
                    it.second!!.replace(",", "").toDouble()
                }
                // The year's closing balance comes from the block's last row; unparsable text
                // falls back to 0.0.
                val endBalance =
                    subList[toIndex].fourth!!.replace(",", "").toDoubleOrNull() ?: 0.0
                val reportRow = OutputDataString()
                reportRow.first = (i + 1).toString()
                reportRow.second = "$currencySymbol${MoneyFormatter.formatMoney(ScreenHelpers.round(2, totalPrincipal))}"
                reportRow.third = "$currencySymbol${MoneyFormatter.formatMoney(ScreenHelpers.round(2, totalInterest))}"
                reportRow.fourth = "$currencySymbol${MoneyFormatter.formatMoney(ScreenHelpers.round(2, endBalance))}"
                // The year's total paid is rounded interest plus rounded principal, so it agrees
                // with the two columns shown beside it.
                reportRow.fifth =
                    "$currencySymbol${MoneyFormatter.formatMoney(ScreenHelpers.round(2, totalInterest) + ScreenHelpers.round(2, totalPrincipal))}"
                displayRows.add(reportRow)
            }
            return displayRows
        } else {
            // Monthly view
            val monthlyRows = ArrayList<OutputDataString>(outputRows.size)
            // Month rows keep their text unchanged; only the currency symbol is prefixed to the
            // four amount columns.
            for (row in outputRows) {
                val reportRow = OutputDataString()
                reportRow.first = row.first!!
                reportRow.second = "$currencySymbol${row.second}"
                reportRow.third = "$currencySymbol${row.third}"
                reportRow.fourth = "$currencySymbol${row.fourth}"
                reportRow.fifth = "$currencySymbol${row.fifth}"
                monthlyRows.add(reportRow)
            }
            return monthlyRows
        }
    }

}
