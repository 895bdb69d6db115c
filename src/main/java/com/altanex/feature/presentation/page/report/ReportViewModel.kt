package com.altanex.feature.presentation.page.report

import app.report.AdDialogAction
import androidx.lifecycle.MutableLiveData
import app.main.BaseViewModel
import chart.ChartState
import com.altanex.feature.domain.entity.OutputDataString
import com.altanex.feature.domain.entity.ReportResult
import datastore.DatastoreRepository
import model.ReportRow
import navigation.Navigator
import preference.PreferenceFactory
import provider.ProviderBase
import util.round

class ReportViewModel(
    private val navigator: Navigator,
    preferenceFactory: PreferenceFactory,
    private val datastoreRepository: DatastoreRepository
) : BaseViewModel() {

    var currencySymbol: String by preferenceFactory.preference("$", "currencySymbol")
    private var loanAmount: String by preferenceFactory.preference("20,000", "loanAmount")
    private var monthlyPayment: String by preferenceFactory.preference("", "monthlyPayment")
    private var monthsText: String by preferenceFactory.preference("", "months")
    private var yearsText: String by preferenceFactory.preference("", "years")
    private var interestRateText: String by preferenceFactory.preference("", "interestRate")
    private var extraPayType: Int by preferenceFactory.preference(0, "extraPayType")
    private var isShowMessage: Boolean by preferenceFactory.preference(false, "isShowMessage")
    private val shortLabels =
        arrayOf(
            "Loan amount",
            "Monthly payment",
            "Interest rate",
            "Term",
            "Total payments",
            "Total interest paid"
        )
    private val labelsWithExtraPay = arrayOf(
        "Loan amount",
        "Monthly payment",
        "Interest rate",
        "Term",
        "Extra Pay",
        "Total payments",
        "Total interest paid"
    )

    val selectedIndex = MutableLiveData(0)
    val updateCallback = AdDialogAction(this)

    private var totalLoanCost: Double = 0.0
    private var isYearlyView = true


    private var hasExtraPayment: Boolean = false
    val outputRows = ArrayList<OutputDataString>()
    val filteredRows = ArrayList<Any>()
    private var resultList: ArrayList<Any>? = null
    val messageState = MutableLiveData<String>()
    val extraPayState = MutableLiveData<Int>()


    val yearlyChartState = ChartState()
    val monthlyChartState = ChartState()
    lateinit var valueOutputs: List<String>
    private var reportResult: ReportResult? = null
    lateinit var inputValues: Array<Any?>
    private var yearCount = 0
    var pageTotal = 0

    private var principal: Double = 0.0
    private var totalInterest: Double = 0.0
    private var extraPayTotal: Double = 0.0
    private var yearlyRows: List<String>? = null
    private var monthlyRows: List<String>? = null
    private var summaryRows: List<String>? = null

    fun buildDisplayRows(): ArrayList<Any> {
        val displayRows = ArrayList<Any>()
        if (isYearlyView) {
            // One row per year, summing its block of twelve monthly rows
            for (i in 0 until pageTotal) {
                // Last index of year i's block, clamped when the schedule is not a multiple of 12.
                // With 30 monthly rows, year 3 (i = 2) gives 35, clamped to 29, so the block is
                // rows 24 to 29.
                var toIndex = (i * 12) + 11
                if (toIndex >= outputRows.size) toIndex =
                    outputRows.size - 1

                var subList = outputRows.subList(i * 12, toIndex + 1)
                // Turns the absolute index into the block's last position. For i = 1, index 23
                // becomes 11. For i = 0 it is already 11.
                if (toIndex > subList.size) {
                    toIndex = subList.size - 1
                }
                // Amounts are stored with thousands separators, so commas are stripped before
                // parsing. A null or non-numeric field throws.
                val totalInterest = subList.sumOf {
                    it.third!!.replace(",", "").toDouble()
                }
                val totalPrincipal = subList.sumOf {
                    it.second!!.replace(",", "").toDouble()
                }
                // The balance shown for a year is the last month's, not a sum. An unparsable value
                // falls back to 0.0.
                val endPaymentString =
                    subList[toIndex].fourth!!.replace(",", "").toDoubleOrNull() ?: 0.0
                val reportRow = ReportRow()
                reportRow.first = (i + 1).toString()
                reportRow.second = "$currencySymbol${ProviderBase.formatValue(round(2, totalPrincipal))}"
                reportRow.third = "$currencySymbol${ProviderBase.formatValue(round(2, totalInterest))}"
                reportRow.fourth = "$currencySymbol${ProviderBase.formatValue(round(2, endPaymentString))}"
                // The two parts are added after rounding, so this total matches the two figures
                // shown beside it.
                reportRow.fifth =
                    "$currencySymbol${ProviderBase.formatValue(round(2, totalInterest) + round(2, totalPrincipal))}"
                displayRows.add(reportRow)
            }
            return displayRows
        } else {
            // Monthly view
            val monthlyRows = ArrayList<Any>(outputRows.size)
            // Monthly fields are already formatted and only get the currency symbol prefixed.
            for (row in outputRows) {
                val reportRow = ReportRow()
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
