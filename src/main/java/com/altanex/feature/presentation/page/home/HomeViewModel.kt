/*
 * Holds the state of a loan calculator screen and builds its amortization schedule. The binding
 * reads and writes the LiveData fields, mostly through @JvmField aliases of the same objects.
 * calculate parses those strings and, depending on payOption, derives either the payment from the
 * loan amount or the loan amount from the payment, then walks the periods to fill the schedule and
 * the chart arrays. Results go back into the display LiveData and into properties delegated to
 * savedState, and are also returned as an untyped array. Companion helpers give Java a
 * default-argument call and strip or add number separators.
 */
package com.altanex.feature.presentation.page.home

import rounding.RoundingPolicy
import routing.Navigator
import savedstate.SavedStateProvider
import formatting.MoneyFormatter
import android.app.AlertDialog
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.home.background.HomeIntSetter
import app.home.background.HomeRefreshTask
import app.home.background.HomeStatsLoader
import app.rating.RateResult
import output.OutputHolder
import com.altanex.feature.domain.entity.OutputData
import com.altanex.feature.domain.entity.PayType
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlinx.coroutines.launch
import app.main.BaseViewModel
import collections.DoubleArrayWrapper
import util.ScreenHelpers

class HomeViewModel(navigator: Navigator, savedState: SavedStateProvider) : BaseViewModel() {
    val navigator: Navigator = navigator
    var loanAmount: String by savedState.stateOf("20,000", "loanAmount")
    var monthlyPayment: String by savedState.stateOf("", "monthlyPayment")
    var monthsText: String by savedState.stateOf("", "months")
    var yearsText: String by savedState.stateOf("", "years")
    var interestRateText: String by savedState.stateOf("", "interestRate")
    /**
     * Copied from extraPayTypeIndex at the end of each successful calculate, so it holds the last
     * value used rather than live edits.
     */
    private var extraPayType: Int by savedState.stateOf(0, "extraPayType")
    /**
     * Indexed in parallel with payFrequencies. calculate reads only this list, using it as the
     * divisor that turns the annual rate into a per-period rate and as the group size for long
     * terms.
     */
    private val periodsPerYear: List<Int> = listOf(52, 12, 12, 26, 24, 12, 4, 2, 1)
    private val paymentsPerYear: List<Int> = listOf(52, 52, 26, 26, 24, 12, 4, 2, 1)
    private val payFrequencies: List<String> = listOf("weekly", "accelerated weekly", "accelerated bi-weekly", "bi-weekly", "semi-monthly", "monthly", "quarterly", "semi-annual", "annual")
    private val extraPayFrequencies: List<String> = listOf("weekly", "accelerated weekly", "accelerated bi-weekly", "bi-weekly", "semi-monthly", "monthly", "quarterly", "semi-annual", "annual")
    private val acceleratedFlags: List<Boolean> = listOf(false, true, true, false, false, false, false, false, false)
    /**
     * Reused and cleared by every calculate call that is not a recalculation. A recalculation
     * fills a fresh list, so this one keeps the schedule without extras.
     */
    private val schedule: ArrayList<OutputData> = ArrayList<OutputData>()
    /**
     * When true, a recalculation adds the extra amount every period; when false, it adds it once
     * every 12 periods, on periods 1, 13, 25 and so on.
     */
    var extraEveryPeriod: Boolean = true
    val amount: MutableLiveData<String> = MutableLiveData()
    private val extra: MutableLiveData<String> = MutableLiveData()
    private val totalInterest: MutableLiveData<String> = MutableLiveData()
    private val totalPaid: MutableLiveData<String> = MutableLiveData()
    private val summary: MutableLiveData<String> = MutableLiveData("-")
    val extraPayTypeIndex: MutableLiveData<Int> = MutableLiveData(0)
    val payOption: MutableLiveData<Int> = MutableLiveData(0)
    private val primarySetter: HomeIntSetter = HomeIntSetter(this, 0)
    private val secondarySetter: HomeIntSetter = HomeIntSetter(this, 1)
    val years: MutableLiveData<String> = MutableLiveData()
    val months: MutableLiveData<String> = MutableLiveData()
    val rate: MutableLiveData<String> = MutableLiveData()
    val payment: MutableLiveData<String> = MutableLiveData()
    private val payType: PayType = PayType.MONTHLY
    private val statusLive: MutableLiveData<String> = MutableLiveData()
    private val outputHolder: OutputHolder = OutputHolder()
    private var interestSum: Double = 0.0
    private var paymentSum: Double = 0.0
    private var isCalculated: Boolean = false

    // The names the fragment_home binding (ExtraPayBinding) reads as fields; each is the same
    // object as the property it is set from.
    @JvmField val summaryText: MutableLiveData<String> = summary
    @JvmField val firstSelection: MutableLiveData<Int> = extraPayTypeIndex
    @JvmField val firstSetter: HomeIntSetter = primarySetter
    @JvmField val secondSelection: MutableLiveData<Int> = payOption
    @JvmField val secondSetter: HomeIntSetter = secondarySetter
    @JvmField val amountLive: MutableLiveData<String> = amount
    @JvmField val paymentLive: MutableLiveData<String> = payment
    @JvmField val yearsLive: MutableLiveData<String> = years
    @JvmField val monthsLive: MutableLiveData<String> = months
    @JvmField val rateLive: MutableLiveData<String> = rate
    @JvmField val extraLive: MutableLiveData<String> = extra
    @JvmField val totalInterestLive: MutableLiveData<String> = totalInterest
    @JvmField val totalPaidLive: MutableLiveData<String> = totalPaid

    // Whether Calculate and Report include the extra payment; follows isExtraPayOn (the
    // extra-pay switch).
    @JvmField var includeExtra: Boolean = false
    /**
     * Overriding setValue also covers postValue, because LiveData delivers posted values through
     * setValue, so includeExtra never lags the switch.
     */
    val isExtraPayOn: MutableLiveData<Boolean> = object : MutableLiveData<Boolean>(false) {
        override fun setValue(value: Boolean?) {
            includeExtra = value == true
            super.setValue(value)
        }
    }

    // Set by the Report button; HomeFragment consumes it and opens Result through the rate prompt.
    @JvmField val reportResultEvent: MutableLiveData<RateResult?> = MutableLiveData()

    // Whether the extra-pay panel is shown, and its pending info; CheckedChangeDispatcher sets them.
    @JvmField var extraPayShown: Boolean = false
    @JvmField val extraPayInfo: MutableLiveData<String?> = MutableLiveData()

    // Observed by HomeFragment; nothing in the app sets them.
    val mapRef: MutableLiveData<Any?> = MutableLiveData()
    val visibility: MutableLiveData<Unit> = MutableLiveData()

    /**
     * Both jobs run on viewModelScope and are cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch { HomeStatsLoader(this@HomeViewModel).loadStatsOnce() }
        viewModelScope.launch { HomeRefreshTask(this@HomeViewModel).run() }
    }

    /**
     * Reads the bound string fields, strips commas and falls back to 0 when parsing fails. It
     * returns an empty array on bad input or any exception, and otherwise an 11-element array
     * ordered as in the return statement. isRecalc applies the extra payment and isLoad suppresses
     * the alert.
     */
    fun calculate(context: Context? = null, isRecalc: Boolean = false, isLoad: Boolean = false, updateViews: Boolean = true): Array<Any> {
        try {
            // A recalculation must not overwrite the base schedule kept in the shared list.
            val output = if (isRecalc) ArrayList<OutputData>() else schedule.apply { clear() }
            var paymentAmount = amount.value?.replace(",", "")?.toDoubleOrNull() ?: 0.0
            val rateValue = rate.value?.replace(",", "")?.toDoubleOrNull() ?: 0.0
            val extraValue = extra.value?.replace(",", "")?.toDoubleOrNull() ?: 0.0
            val typeIndex = payType.ordinal
            // Term in months, for example 2 years and 6 months gives 30. Both parts must parse as
            // whole numbers, or they count as 0.
            val totalPeriods = (years.value?.toIntOrNull() ?: 0) * 12 + (months.value?.toIntOrNull() ?: 0)
            // An empty array doubles as the "nothing to show" result. The alert needs a context,
            // so background or load calls stay silent.
            if (totalPeriods == 0 || paymentAmount == 0.0) {
                if (!isLoad && context != null) {
                    showAlert(context)
                }
                return arrayOf()
            }
            val periods = periodsPerYear[typeIndex]
            val periodCount = totalPeriods / periods
            val periodsValue = periods.toDouble()
            // A 6 percent rate split over 12 periods gives 0.005 per period.
            val periodRate = rateValue / (100.0 * periodsValue)
            val option = payOption.value
            val installment: Double
            // Any option other than 0, including an unset one, treats the payment field as the
            // input.
            if (option == null || option != 0) {
                // The loan amount is derived from the entered payment
                installment = payment.value?.replace(",", "")?.toDoubleOrNull() ?: 0.0
                val count = totalPeriods.toDouble()
                val futureValue = if (periodRate == 0.0) {
                    count * installment
                } else {
                    installment / periodRate * (Math.pow(1 + periodRate, count) - 1)
                }
                // Discounting the annuity's future value back n periods gives the present loan
                // amount. At a 0 rate, 100 over 12 periods gives 1200. The -1.0 check avoids
                // dividing by a zero power.
                paymentAmount = ScreenHelpers.roundTo(if (periodRate == -1.0) 0.0 else futureValue / Math.pow(1 + periodRate, count), RoundingPolicy.ONES)
                val formatted = DecimalFormat("#.##").format(ScreenHelpers.round(2, paymentAmount))
                amount.value = formatted
            } else {
                // The payment is derived from the loan amount
                val count = totalPeriods.toDouble()
                // Standard annuity payment. 20,000 at 0.005 over 12 periods gives 100 / (1 -
                // 1.005^-12), about 1721.33. A single period repays the principal plus one period
                // of interest.
                val rawPayment = if (count <= 0.0) {
                    paymentAmount
                } else if (count <= 1.0) {
                    (1 + periodRate) * paymentAmount
                } else if (periodRate != 0.0) {
                    paymentAmount * periodRate / (1 - Math.pow(1 + periodRate, count * -1))
                } else {
                    paymentAmount / count
                }
                installment = ScreenHelpers.roundTo(rawPayment, RoundingPolicy.HUNDREDTHS)
            }

            // Long terms are grouped by year instead of listed per period
            val groupThreshold = periods * 5
            var rows: Int
            // With 12 periods per year the threshold is 60. A 70-month term becomes 5 full years
            // plus a partial one, so 6 rows.
            if (totalPeriods > groupThreshold) {
                rows = (totalPeriods / periodsValue).toInt()
                if (totalPeriods % periods != 0) {
                    rows++
                }
            } else {
                rows = totalPeriods
            }
            // Index 0 of balances and chartLabels holds the opening point, so both have one more
            // slot than there are rows. chartLabels[0] stays null.
            val balances = DoubleArray(rows + 1)
            val interests = DoubleArray(rows)
            val principals = DoubleArray(rows)
            val labels = arrayOfNulls<String>(rows)
            val chartLabels = arrayOfNulls<String>(rows + 1)
            balances[0] = paymentAmount
            var interestTotal: Double
            var paidTotal: Double
            if (1 <= totalPeriods) {
                var payAmount = installment
                var balance = paymentAmount
                var period = 1
                var index = 0
                var groupInterest = 0.0
                var groupPrincipal = 0.0
                interestTotal = 0.0
                paidTotal = 0.0
                while (true) {
                    val periodIndex = period - 1
                    if (totalPeriods > groupThreshold) {
                        val yearOffset = periodIndex % periods
                    }
                    var principal: Double
                    val interest: Double
                    if (balance == 0.0) {
                        interest = 0.0
                        balance = 0.0
                        principal = 0.0
                        payAmount = 0.0
                    } else {
                        // Interest is rounded to cents each period, so totals match the row sums
                        // rather than an exact formula.
                        interest = ScreenHelpers.roundTo(periodRate * balance, RoundingPolicy.HUNDREDTHS)
                        val basePrincipal = installment - interest
                        val periodExtra = if (isRecalc && extraEveryPeriod) extraValue else 0.0
                        // Extras only reduce principal, so a recalculated schedule can end before
                        // totalPeriods.
                        principal = basePrincipal + periodExtra + (if (isRecalc && !extraEveryPeriod && periodIndex % 12 == 0) extraValue else 0.0)
                        balance -= principal
                        // An overshoot shrinks the last payment. A balance of -3.20 turns this
                        // period's payment (extras included) into that payment - 3.20, and
                        // principal is recomputed from it.
                        if (balance <= 0.0) {
                            payAmount = principal + interest + balance
                            principal = payAmount - interest
                            balance = 0.0
                        } else {
                            payAmount = principal + interest
                        }
                        // On the last scheduled period, a remainder above half a cent is folded
                        // into the payment, and any smaller remainder is dropped. The schedule
                        // always ends at a zero balance.
                        if (totalPeriods == period) {
                            if (balance > 0.005) {
                                payAmount += balance
                                principal = payAmount - interest
                            }
                            balance = 0.0
                        }
                    }
                    // A new group starts at every periodIndex that is a multiple of periods. Its
                    // label is floor((period + periods) / periods), so period 1 gives "1.0" and
                    // period 13 gives "2.0" for 12 periods.
                    if (totalPeriods > groupThreshold && periodIndex % periods == 0) {
                        val label = "%.1f".format(Math.floor((period + periods) / periodsValue))
                        labels[index] = label
                        val next = index + 1
                        chartLabels[next] = label
                        if (periodIndex > 0) {
                            val previous = index - 1
                            interests[previous] = groupInterest
                            principals[previous] = groupPrincipal
                            // After the clamping above, balance plus principal is always this
                            // period's opening balance, which is where the previous group ended.
                            balances[index] = balance + principal
                        }
                        index = next
                        groupInterest = 0.0
                        groupPrincipal = 0.0
                    } else if (totalPeriods <= groupThreshold) {
                        val next = index + 1
                        chartLabels[next] = period.toString()
                        balances[next] = balance
                        interests[index] = interest
                        principals[index] = principal
                        index = next
                    }
                    paidTotal += payAmount
                    interestTotal += interest
                    // Rewritten every period with the running group totals. The group that is open
                    // when the loop stops lands in the last row, which no later group start would
                    // fill.
                    if (totalPeriods > groupThreshold) {
                        val last = rows - 1
                        interests[last] = groupInterest + interest
                        principals[last] = groupPrincipal + principal
                    }
                    groupInterest += interest
                    groupPrincipal += principal
                    // Stopping at a zero balance is what shortens the schedule when extras pay the
                    // loan off early.
                    if (balance == 0.0) {
                        output.add(OutputData(period, payAmount, principal, interest, balance))
                        break
                    }
                    output.add(OutputData(period, payAmount, principal, interest, balance))
                    if (period == totalPeriods) {
                        break
                    }
                    period++
                }
            } else {
                interestTotal = 0.0
                paidTotal = 0.0
            }

            // Kept on the instance for callers that read the totals after calculate returns.
            interestSum = interestTotal
            paymentSum = paidTotal
            println(interestTotal)
            println(paymentSum)
            var totalSum = 0.0
            var position = 0
            // Every row adds principal plus interest, which is what was paid, extra included.
            for (item in output) {
                totalSum += item.third + item.fourth
                position++
            }

            // With updateViews false, only the returned array and the saved-state properties
            // change, and the displayed fields stay as they were.
            if (updateViews) {
                totalInterest.value = "\$" + MoneyFormatter.formatMoney(ScreenHelpers.round(2, interestSum))
                totalPaid.value = "\$" + MoneyFormatter.formatMoney(ScreenHelpers.round(2, totalSum))
                summary.value = "Loan payment is \$%s for %d payments at %s%%.".format(
                    MoneyFormatter.formatMoney(ScreenHelpers.round(2, installment)),
                    output.size,
                    rate.value ?: "0"
                )
                payment.value = MoneyFormatter.formatMoney(ScreenHelpers.round(2, installment))
            }

            println(DoubleArrayWrapper(balances))
            println(DoubleArrayWrapper(interests))
            println(DoubleArrayWrapper(principals))
            // Writing through the delegated properties hands the inputs that were just used to
            // savedState.
            monthsText = months.value ?: ""
            yearsText = years.value ?: ""
            loanAmount = amount.value ?: ""
            interestRateText = rate.value ?: ""
            monthlyPayment = payment.value ?: ""
            extraPayType = extraPayTypeIndex.value ?: 0
            // Callers index this array by position: loan amount, term, installment, interest,
            // total paid, rate, three chart arrays, schedule, and the extra amount (0 unless
            // recalculating).
            return arrayOf<Any>(
                paymentAmount,
                totalPeriods,
                installment,
                interestSum,
                totalSum,
                rateValue,
                DoubleArrayWrapper(balances),
                DoubleArrayWrapper(interests),
                DoubleArrayWrapper(principals),
                output,
                if (isRecalc) extraValue else 0.0
            )
        } catch (e: Exception) {
            // Any failure, such as an index outside periodsPerYear, gives the same empty result as
            // invalid input.
            return arrayOf()
        }
    }

    private fun showAlert(context: Context) {
        // The dialog needs an activity context, not just any Context.
        val activity = ScreenHelpers.activityOf(context)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Error")
        builder.setMessage("Please enter loan term or loan amount!")
        builder.setIcon(null)
        builder.setCancelable(true)
        builder.setIcon(0)
        val alertDialog = builder.create()
        alertDialog.show()
    }

    companion object {
        /**
         * The form the Java binding calls: mask bit 2 (isRecalc) and bit 4 (isLoad) mean "use the
         * default", as in a Kotlin default-arguments call; updateViews always takes its default.
         */
        @JvmStatic
        fun calculate(viewModel: HomeViewModel, context: Context?, isRecalc: Boolean, isLoad: Boolean, mask: Int): Array<Any> =
            viewModel.calculate(
                context,
                isRecalc = if (mask and 2 != 0) false else isRecalc,
                isLoad = if (mask and 4 != 0) false else isLoad
            )

        @JvmStatic
        fun cleanNumber(number: String): String? {
            // Returns null when there is no separator to remove, so callers can tell that nothing
            // changed.
            if (number.isEmpty()) return null
            if (!number.contains(",") && !number.contains(".")) return null
            // If a comma is present, only commas are removed, so "20,000.50" gives "20000.50".
            // Otherwise dots are removed, so "12.50" gives "1250".
            return if (number.contains(",")) {
                number.replace(",", "")
            } else number.replace(".", "")
        }

        @JvmStatic
        fun formatNumber(number: String): String? {
            // Input that is empty or already holds a separator gets null instead of being
            // formatted again.
            if(
            (number.isEmpty())
            ||
            (number.contains(","))
            ||
            (number.contains(".")))
            {
                return null
            } else {
                val amount = number.toDouble()
                val format = NumberFormat.getInstance()
                var formattedAmount : String? = null
                if(format != null)
                {
                    format.maximumFractionDigits = 3
                    formattedAmount = format.format(amount)
                }
                return formattedAmount
            }
        }
    }
}

/**
 * Observes [this] for as long as [owner] is alive; HomeFragment uses it for [HomeViewModel.visibility].
 */
fun <T> LiveData<T>.eventLiveData(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    // The observer is tied to owner, so LiveData removes it when the owner is destroyed.
    observe(owner, Observer { onEvent(it) })
}
