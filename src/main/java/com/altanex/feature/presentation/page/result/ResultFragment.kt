/*
 * Shows a loan report that arrives in the fragment arguments. bindViewModel unpacks the report's
 * positional result array into ResultViewModel fields and groups the per-payment rows into period
 * totals. It then writes the summary, title and axis texts to the view model's LiveData and sets
 * up a pie chart of the principal/interest split and a stacked bar chart of the period totals.
 * Without a report argument none of this runs, and the lateinit view model lists stay unset.
 * onCreate records night mode, and setupToolbar sets a blank toolbar with a back icon and a top
 * banner.
 */
package com.altanex.feature.presentation.page.result

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.viewModels
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.color.MaterialColors
import com.altanex.feature.R
import com.altanex.feature.domain.entity.OutputData
import com.altanex.feature.domain.entity.ReportResult
import app.ads.BannerAdSize
import app.ads.InterstitialAdManager
import app.ads.AdConfigProvider
import app.binding.BaseResultBinding
import app.core.FactoryLambda
import app.format.TextFormatter
import app.main.BaseFragment
import app.toolbar.ToolbarConfig
import app.ui.item.PercentValueFormatter
import app.ui.item.ResultBindingInflater
import app.ui.item.StatusItemView
import formatting.MoneyFormatter
import util.ScreenHelpers
import java.lang.ref.WeakReference
import java.text.DecimalFormat

class ResultFragment : BaseFragment<BaseResultBinding, ResultViewModel>(ResultBindingInflater) {

    /**
     * Both are lateinit: setupToolbar reads adConfig and the button click reads
     * interstitialAdManager, so either throws UninitializedPropertyAccessException if it has not
     * been assigned by then.
     */
    lateinit var adConfig: AdConfigProvider
    lateinit var interstitialAdManager: InterstitialAdManager

    lateinit var chart: BarChart
    lateinit var pieChart: PieChart

    private val resultViewModel: ResultViewModel by viewModels()

    override val viewModel: ResultViewModel
        get() = resultViewModel

    override fun bindViewModel(binding: BaseResultBinding, model: ResultViewModel) {
        binding.setViewModel(resultViewModel)

        // These are assigned from the binding before the report block, which configures them
        // through the local aliases pc and bc.
        chart = binding.barChart
        pieChart = binding.pieChart

        // Inflate data from args
        arguments?.let { bundle ->
            val report = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The typed getParcelable overload is used only from API 34. API 33 and below use
                // the deprecated call with a safe cast, so a missing or wrong-typed "report" gives
                // null and the whole block is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    bundle.getParcelable("report", ReportResult::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("report") as? ReportResult
                }
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("report") as? ReportResult
            }

            report?.let { data ->
                val vm = resultViewModel
                val pc = pieChart
                val bc = chart

                vm.reportData = data
                vm.resultValues = data.result
                vm.newInterests = mutableListOf()
                vm.newPrincipals = mutableListOf()
                // The result array is positional: 0 principal, 1 payment count, 2 monthly payment,
                // 3 total interest, 5 rate, 6–8 balance/interest/principal lists, 9 output rows,
                // 10 extra payment. A scalar that is absent or of another type falls back to 0
                // through as?.
                vm.principal = (vm.resultValues?.get(0) as? Double) ?: 0.0
                vm.numberOfPayments = (vm.resultValues?.get(1) as? Int) ?: 0
                vm.monthlyPayment = (vm.resultValues?.get(2) as? Double) ?: 0.0
                vm.totalInterest = (vm.resultValues?.get(3) as? Double) ?: 0.0
                vm.interestRate = (vm.resultValues?.get(5) as? Double) ?: 0.0
                val paidInFull = vm.resultValues?.get(4) as? Double
                // These are plain casts, so a null or wrong-typed entry at 6–9 throws here instead
                // of defaulting like the scalars above.
                vm.balances = vm.resultValues?.get(6) as List<Double>
                vm.interests = vm.resultValues?.get(7) as List<Double>
                vm.principals = vm.resultValues?.get(8) as List<Double>
                vm.outputs = vm.resultValues?.get(9) as List<OutputData>
                vm.extraPayment = (vm.resultValues?.get(10) as? Double) ?: 0.0
                vm.originResultValues = data.originResult
                var interest = 0.0
                var principal = 0.0
                var count = 1
                // Sums each row's third field into principal and its fourth field into interest,
                // closing a bucket on every 12th row or when count exceeds the row's first field.
                // Trace: with 30 rows whose first field never drops below count, buckets close at
                // rows 12 and 24, and row 30 adds the final 6-row bucket through the size check,
                // giving 3 entries.
                for (o in vm.outputs) {
                    if (count % 12 == 0 || count > o.first) {
                        vm.newInterests.add(interest + o.fourth)
                        vm.newPrincipals.add(principal + o.third)
                        interest = 0.0
                        principal = 0.0
                    } else {
                        interest += o.fourth
                        principal += o.third
                        if (count == vm.outputs.size) {
                            vm.newInterests.add(interest)
                            vm.newPrincipals.add(principal)
                        }
                    }
                    count++
                }

                // Index 3 of the original result is taken as its total interest, which the
                // extra-payment summary compares against.
                val originInterest = (vm.originResultValues?.get(3) as? Double) ?: 0.0

                // A principal of 0 or less gives an empty summary. With extra payments the
                // duration comes from the row count rather than numberOfPayments, since the extra
                // payments shorten the schedule.
                val summary: String = if (vm.principal > 0.0) {
                    if (vm.extraPayment > 0.0) {
                        // For example, an original interest of 50,000 and a new total of 42,000
                        // report 8,000 saved.
                        val interestSaved = originInterest - vm.totalInterest
                        String.format(
                            "With the extra payment(s), the loan will be paid off in %s, and $%s interest will be saved.",
                            TextFormatter.formatDuration(vm.outputs.size),
                            MoneyFormatter.formatMoney(ScreenHelpers.round(0, interestSaved))
                        )
                    } else {
                        val paymentText = TextFormatter.formatDuration(vm.numberOfPayments)
                        String.format(
                            "Your $%s loan has %d (%s) monthly payments of $%s at %.1f%%.",
                            MoneyFormatter.formatMoney(ScreenHelpers.round(1, vm.principal)),
                            vm.numberOfPayments,
                            paymentText,
                            MoneyFormatter.formatMoney(ScreenHelpers.round(1, vm.monthlyPayment)),
                            vm.interestRate
                        )
                    }
                } else ""

                vm.summaryText.value = summary
                // The summary is written both to the LiveData for display and onto the report
                // object itself.
                vm.reportData.summaryText = summary

                // More than 60 payments (five years) switches the labels from payments to years.
                if (vm.numberOfPayments > 60) {
                    vm.axisLabelText.value = "Year Number"
                    vm.titleText.value = "Total Principal and Interest by Year"
                } else {
                    vm.axisLabelText.value = "Payment Number"
                    vm.titleText.value = "Total Principal and Interest by Payment"
                }

                // PIE CHART CONFIGURATION
                pc.setUsePercentValues(true)
                // setUsePercentValues makes the chart show each slice's share of the total rather
                // than the raw fraction.
                pc.setDrawSlicesUnderHole(false)
                pc.holeRadius = 25f
                pc.transparentCircleRadius = 0f
                pc.description.isEnabled = false
                pc.setExtraOffsets(5f, 5f, 5f, 5f)
                pc.isDrawHoleEnabled = true
                pc.rotationAngle = 0f
                pc.isRotationEnabled = true
                pc.isHighlightPerTapEnabled = true

                pc.legend.apply {
                    horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                    verticalAlignment = Legend.LegendVerticalAlignment.TOP
                    orientation = Legend.LegendOrientation.VERTICAL
                    setDrawInside(false)
                    xEntrySpace = 7f
                    yEntrySpace = 0f
                    yOffset = 0f
                    textColor = pc.context.resolveColor()
                }

                pc.setEntryLabelColor(Color.WHITE)
                pc.setEntryLabelTextSize(16f)

                // The share is principal / (principal + interest), so 200,000 and 100,000 give
                // slices of about 0.667 and 0.333. If both are 0 this is 0/0, which is NaN.
                val percentage = vm.principal / (vm.totalInterest + vm.principal)
                val entries = listOf(
                    PieEntry(percentage.toFloat(), vm.legendLabels[0]),
                    PieEntry((1 - percentage).toFloat(), vm.legendLabels[1])
                )

                // The first colour goes to the principal slice. The bar set below lists the same
                // two colours in reverse because its stack puts interest first, so principal keeps
                // one colour in both charts.
                val dataSet = PieDataSet(entries, "").apply {
                    setDrawIcons(false)
                    sliceSpace = 2f
                    colors = listOf(Color.parseColor("#2b7ddb"), Color.parseColor("#8bbc21"))
                }

                val pieData = PieData(dataSet).apply {
                    setValueTextSize(16f)
                    setValueTextColor(Color.WHITE)
                }

                pc.setDrawEntryLabels(false)
                pc.data = pieData
                // The formatter is attached after pc.data is assigned, because it is set on that
                // data object.
                pc.data.setValueFormatter(PercentValueFormatter(DecimalFormat("###,###,##"), pc))

                // Passing null clears any highlighted slice.
                pc.highlightValues(null)

                pc.animateX(1400, Easing.EaseInOutQuad)

                // BAR CHART
                val color = bc.context.resolveColor()
                bc.description.isEnabled = false
                bc.setDragEnabled(true)
                bc.setScaleEnabled(true)
                bc.setPinchZoom(true)
                bc.axisRight.isEnabled = false

                bc.legend.form = Legend.LegendForm.SQUARE
                bc.legend.textColor = color

                val xAxis = bc.xAxis
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.textSize = 17f
                xAxis.granularity = 1f
                // The label count follows the length of the balances list, not the number of bar
                // entries.
                xAxis.labelCount = vm.balances.size
                xAxis.textColor = color

                val leftAxis = bc.axisLeft
                leftAxis.textColor = color
                leftAxis.axisLineColor = color

                // The marker holds the chart only through a WeakReference.
                val marker = StatusItemView(bc.context)
                marker.parentRef = WeakReference(bc)
                bc.marker = marker

                bc.animateX(1500)

                val valueColor = bc.context.resolveColor()

                // One stacked bar per period: interest below principal
                val barEntries = (0 until vm.newPrincipals.size).map { i ->
                    val periodPrincipal = vm.newPrincipals[i]
                    val periodInterest = vm.newInterests[i]
                    BarEntry((i + 1).toFloat(), floatArrayOf(periodInterest.toFloat(), periodPrincipal.toFloat()))
                }

                // Each entry's two stack values map in order to these colours and stack labels.
                val barDataSet = BarDataSet(barEntries, "Age Demographics").apply {
                    setDrawIcons(false)
                    colors = listOf(Color.parseColor("#8bbc21"), Color.parseColor("#2b7ddb"))
                    stackLabels = arrayOf("Interest", "Principal")
                }

                val barData = BarData(barDataSet).apply {
                    barWidth = 0.85f
                    setValueTextSize(15f)
                    setValueTextColor(valueColor)
                    setDrawValues(false)
                }

                // setFitBars pads the x range so the first and last bars, centred at 1 and at the
                // period count, are not cut off.
                bc.setFitBars(true)
                bc.data = barData
            }
        }

        // The interstitial is shown first when one is loaded; after it (or at once without one)
        // both charts are saved as images for the PDF and the report opens.
        binding.button.setOnClickListener {
            // Hands this fragment to the ad manager together with a FactoryLambda that runs
            // afterwards.
            interstitialAdManager.showAd(requireActivity(), FactoryLambda(this, 7))
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Night mode is read from the current configuration's uiMode night bits, not from a saved
        // preference.
        val uiMode = resources.configuration.uiMode
        resultViewModel.isDarkMode.value =
            (uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Hides both the title and the subtitle and shows only a back icon, then requests a
     * collapsible banner ad at the top.
     */
    override fun setupToolbar() {
        showTitle(false)
        showSubtitle(false)
        toolbarViewModel.applyConfig(ToolbarConfig(title = "", leftIcon = R.drawable.ic_back_button))

        loadBannerAd(adConfig, BannerAdSize.COLLAPSIBLE_TOP)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Resolves the theme's primary text colour so the legends and axes follow the theme. If the
     * attribute is not resolved, it returns Color.RED.
     */
    private fun Context.resolveColor(): Int {
        return MaterialColors.getColor(this, android.R.attr.textColorPrimary, Color.RED)
    }
}
