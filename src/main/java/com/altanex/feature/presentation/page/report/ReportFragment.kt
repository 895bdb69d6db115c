/*
 * Turns a loan calculation result passed in the fragment arguments into a report screen: a summary
 * list and a payment schedule. bindViewModel unpacks the result's positional array into
 * ReportViewModel, formats one row per month, sums each block of 12 months into a yearly row with
 * a "Year n" section header, and builds the summary items. The summary feeds reportAdapter and the
 * schedule feeds depositAdapter; each schedule update calls setupRecyclerView to rebuild the
 * header decoration. Ads and PDF export are driven by view model LiveData through
 * ReportFragmentAction kinds 2, 3 and 4.
 */
package com.altanex.feature.presentation.page.report

import adapter.ReportAdapter
import app.ads.InterstitialAdManager
import app.ads.RewardedAdManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Layout
import android.text.StaticLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.main.BaseFragment
import app.binding.BaseReportBinding
import com.altanex.feature.R
import com.altanex.feature.domain.entity.OutputData
import com.altanex.feature.domain.entity.OutputDataString
import com.altanex.feature.domain.entity.ReportResult
import dagger.hilt.android.AndroidEntryPoint
import app.decor.HeaderItemDecoration
import formatting.MoneyFormatter.formatMoney as formatAmount
import items.ReportItem
import java.text.NumberFormat
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.NavigateBack
import app.report.EmptyAction
import app.report.ReportBindingInflater
import app.report.ReportFragmentAction
import app.toolbar.ToolbarConfig
import util.ScreenHelpers.round

/**
 * Hilt fills both ad managers when the fragment attaches, so they are set before onCreate
 * registers the observers that use them.
 */
@AndroidEntryPoint
class ReportFragment : BaseFragment<BaseReportBinding, ReportViewModel>(ReportBindingInflater) {

    @Inject
    lateinit var interstitialAdManager: InterstitialAdManager

    @Inject
    lateinit var rewardedAdManager: RewardedAdManager

    var isLoaded: Boolean = false

    // Set once the interstitial has been shown for the monthly view; cleared on leaving it.
    var isFullscreenAdShown: Boolean = false

    /**
     * The instance is scoped to this fragment, and createViewModel returns this same object.
     */
    override val viewModel: ReportViewModel by viewModels()

    /**
     * Both adapters are created only in bindViewModel, and only when a ReportResult is found in
     * the arguments; the observers below rely on that.
     */
    lateinit var reportAdapter: ReportAdapter<ReportItem>
    lateinit var depositAdapter: ReportAdapter<OutputDataString>
    /**
     * Replaced on each setupRecyclerView call, so it holds the decoration attached most recently.
     */
    private lateinit var decoration: HeaderItemDecoration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The export steps: the dialog's Ok starts the rewarded ad (kind 3), the reward or a
        // purchase builds the PDF (kind 4). Registered once per fragment, so a value already
        // handled is not handled again when the view is rebuilt.
        viewModel.watchAdConfirmed.observe(this, Observer(ReportFragmentAction(this, 3)))
        viewModel.exportUnlocked.observe(this, Observer(ReportFragmentAction(this, 4)))
    }

    override fun bindViewModel(binding: BaseReportBinding, model: ReportViewModel) {
        binding.setViewModel(viewModel)
        showLoading(false)
        val arguments = arguments
        if (arguments != null) {
            // From TIRAMISU on, the typed BundleCompat lookup is used; older releases fall back to
            // the deprecated untyped getter, with a safe cast to ReportResult.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                BundleCompat.getParcelable(arguments, "report", ReportResult::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("report") as? ReportResult
            }
            if (result != null) {
                val viewModel = this.viewModel
                requireContext()
                viewModel.reportResult = result
                viewModel.results = result.result
                // The calculation result is a positional array of values
                (viewModel.results[0] as? Double)?.toDouble()
                // A missing or wrongly typed Int or Double entry falls back to 0 here, so the
                // screen still builds with zeros.
                viewModel.numberOfPayments = (viewModel.results[1] as? Int) ?: 0
                (viewModel.results[2] as? Double)?.toDouble()
                viewModel.totalInterest = (viewModel.results[3] as? Double) ?: 0.0
                viewModel.totalPaid = (viewModel.results[4] as? Double) ?: 0.0
                viewModel.interestRate = (viewModel.results[5] as? Double) ?: 0.0
                // These unchecked casts verify only that the value is a List; a wrong element type
                // fails later, when an element is read.
                @Suppress("UNCHECKED_CAST")
                viewModel.balances = viewModel.results[6] as List<Double>
                @Suppress("UNCHECKED_CAST")
                viewModel.interests = viewModel.results[7] as List<Double>
                @Suppress("UNCHECKED_CAST")
                viewModel.principals = viewModel.results[8] as List<Double>
                @Suppress("UNCHECKED_CAST")
                viewModel.outputData = viewModel.results[9] as List<OutputData>
                // Unlike the entries above, this is a hard cast: anything other than a Double
                // throws ClassCastException.
                val extraPayment = viewModel.results[10] as Double
                viewModel.extraPayment = extraPayment
                viewModel.hasExtraPayment = extraPayment > 0.0
                // The number of 12-month blocks, rounded up: 30 rows gives 30 / 12 = 2 with
                // remainder 6, so 3; 24 rows gives 2; 0 rows gives 0.
                viewModel.pageTotal = if (viewModel.outputData.size % 12 == 0) {
                    viewModel.outputData.size / 12
                } else {
                    viewModel.outputData.size / 12 + 1
                }

                val monthlyRows = viewModel.outputRows
                // Cleared first so that binding again does not append a second copy of the
                // schedule.
                monthlyRows.clear()
                val size = viewModel.outputData.size
                for (index in 0 until size) {
                    val data = viewModel.outputData[index]
                    val row = if (index == viewModel.outputData.size - 1) {
                        // Column order: index (first), third, fourth, fifth, then third plus
                        // fourth as the last column.
                        OutputDataString(
                            data.first.toString(),
                            formatAmount(data.third),
                            formatAmount(data.fourth),
                            formatAmount(data.fifth),
                            formatAmount(data.third + data.fourth)
                        )
                    } else {
                        OutputDataString(
                            data.first.toString(),
                            formatAmount(data.third),
                            formatAmount(data.fourth),
                            formatAmount(data.fifth),
                            formatAmount(data.third + data.fourth)
                        )
                    }
                    monthlyRows.add(row)
                }

                // One summary row and one section header per block of 12 months
                viewModel.sectionHeaders = ArrayList()
                viewModel.yearlyRows.clear()
                // Each block covers start to start + 11, capped at the last monthly row: 30 rows
                // gives the ranges 0–11, 12–23 and 24–29.
                for (year in 0 until viewModel.pageTotal) {
                    val start = year * 12
                    var end = start + 11
                    if (end >= monthlyRows.size) {
                        end = monthlyRows.size - 1
                    }
                    val yearRows = monthlyRows.subList(start, end + 1)
                    // Converts end to an index inside the sublist: for start 12 and end 23,
                    // yearRows has 12 rows, so end becomes 11. For the first block, end is already
                    // inside the sublist.
                    if (end > yearRows.size) {
                        end = yearRows.size - 1
                    }
                    val thirdColumnTotal = yearRows.map { (it.third?.replace(",", "") ?: "0").toDouble() }.sum()
                    val secondColumnTotal = yearRows.map { (it.second?.replace(",", "") ?: "0").toDouble() }.sum()
                    val combinedTotal = thirdColumnTotal + secondColumnTotal
                    // Takes the fourth column of the block's last row, not a sum.
                    val lastFourth = (yearRows[end].fourth?.replace(",", "") ?: "0").toDouble()
                    viewModel.yearlyRows.add(
                        OutputDataString(
                            (start + 1).toString(),
                            formatAmount(round(2, secondColumnTotal)),
                            formatAmount(round(2, thirdColumnTotal)),
                            formatAmount(round(2, lastFourth)),
                            formatAmount(round(2, combinedTotal))
                        )
                    )
                    // The header is keyed by the adapter position of the block's first monthly
                    // row.
                    viewModel.sectionHeaders.add(Pair(start, "Year ${year + 1}"))
                }

                val items = ArrayList<ReportItem>()
                val labels = if (viewModel.hasExtraPayment) viewModel.labelsWithExtra else viewModel.labels
                labels.forEachIndexed { index, _ ->
                    val hasExtra = viewModel.hasExtraPayment
                    // With an extra payment, indices 5 and 6 hold totalPaid and totalInterest;
                    // without one, they move to 4 and 5.
                    val isCurrency = if (hasExtra) index == 5 || index == 6 else index == 4 || index == 5
                    val title = labels[index]
                    if (isCurrency) {
                        val amount = if (hasExtra) {
                            if (index == 5) viewModel.totalPaid else viewModel.totalInterest
                        } else if (index == 4) {
                            viewModel.totalPaid
                        } else {
                            viewModel.totalInterest
                        }
                        val rounded = round(2, amount)
                        // NumberFormat uses the default locale. Because the value is already
                        // rounded to 2 places, at most 2 of the 3 allowed fraction digits appear.
                        val formatted = NumberFormat.getInstance()
                            ?.apply { maximumFractionDigits = 3 }
                            ?.format(rounded ?: 0.0)
                        items.add(ReportItem(true, title, "\$" + formatted))
                    } else {
                        val value = when (index) {
                            0 -> "\$" + viewModel.loanAmount
                            1 -> "\$" + viewModel.monthlyPayment
                            2 -> String.format("%.1f %%", viewModel.interestRate)
                            // When the schedule length differs from the planned count, both are
                            // shown: 360 planned against 300 rows gives "360 -> 300 monthly
                            // payments".
                            3 -> if (viewModel.numberOfPayments == viewModel.outputData.size) {
                                String.format("%d monthly payments", viewModel.numberOfPayments)
                            } else {
                                String.format(
                                    "%d -> %d monthly payments",
                                    viewModel.numberOfPayments,
                                    viewModel.outputData.size
                                )
                            }
                            // Reached only with labelsWithExtra, because without an extra payment
                            // index 4 takes the currency branch.
                            4 -> {
                                val extra = viewModel.extraPayment
                                val formatted = NumberFormat.getInstance()
                                    ?.apply { maximumFractionDigits = 3 }
                                    ?.format(extra ?: 0.0)
                                if (viewModel.extraPaymentFrequency != 0) {
                                    String.format("\$%s yearly", formatted)
                                } else {
                                    String.format("\$%s monthly", formatted)
                                }
                            }
                            else -> "Test"
                        }
                        items.add(ReportItem(false, title, value))
                    }
                }
                // These values are set before the observers below are registered; LiveData hands
                // the latest value to each new observer once the view is started.
                viewModel.summaryItems.value = items
                viewModel.scheduleRows.value = viewModel.buildDisplayRows()

                reportAdapter = ReportAdapter(R.layout.item_report)
                depositAdapter = ReportAdapter(R.layout.item_balance)
                val adapter = reportAdapter
                val reportRecyclerView = binding.reportRecyclerView
                val manager = LinearLayoutManager(context)
                reportRecyclerView.adapter = adapter
                reportRecyclerView.setHasFixedSize(true)
                reportRecyclerView.layoutManager = manager
            }
        }

        // Tied to the view, so a view rebuilt on coming back registers them once again, not twice.
        viewModel.summaryItems.observe(viewLifecycleOwner) { reportAdapter.submitList(it) }
        viewModel.scheduleRows.observe(viewLifecycleOwner) {
            depositAdapter.submitList(it)
            // Runs after each list submission, so the section headers match the current Yearly or
            // Monthly rows.
            setupRecyclerView()
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { showLoading(it) }
        viewModel.interstitialEvent.observe(viewLifecycleOwner) {
            interstitialAdManager.showAd(requireActivity(), EmptyAction)
        }
        viewModel.rewardedEvent.observe(viewLifecycleOwner) {
            // Follows the same path as the export dialog's Ok button.
            ReportFragmentAction(this, 3).invoke(true)
        }
        // Entering the monthly view shows an interstitial once; every switch redraws the list.
        viewModel.selectedIndex.observe(viewLifecycleOwner, Observer(ReportFragmentAction(this, 2)))
    }

    override fun onLeftIconClick() {
        viewModel.navigator.send(NavigateBack)
    }

    override fun createViewModel(): ReportViewModel = viewModel

    override fun onRightIconClick() {
        val model = viewModel
        // The context is read at click time because the coroutine runs in the view model's scope,
        // where the fragment may already be detached.
        val context = requireContext()
        model.viewModelScope.launch {
            model.exportReport(context)
        }
    }

    override fun setupToolbar() {
        sendBottomBarVisibility(false)
        toolbarViewModel.applyConfig(
            ToolbarConfig(title = "Report", leftIcon = R.drawable.ic_back_button, rightIcon = R.drawable.ic_export_pdf, textStyle = "bold")
        )
    }

    // Also run by ReportFragmentAction kind 2 on every Yearly/Monthly switch.
    fun setupRecyclerView() {
        val manager = LinearLayoutManager(requireContext())
        val headerDecoration = HeaderItemDecoration(requireContext())
        val model = viewModel
        // The yearly view shows no section headers, so the map built below is empty there.
        val sectionHeaders: List<Pair<Int, String>> =
            if (model.isYearlyView) emptyList() else model.sectionHeaders
        // Header keys are distinct multiples of 12, so associate drops no entries.
        headerDecoration.headers = sectionHeaders.associate { (adapterPosition, title) ->
            val layout = StaticLayout.Builder
                .obtain(title, 0, title.length, headerDecoration.textPaint, headerDecoration.headerPadding)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0f, 1f)
                .setIncludePad(false)
                .build()
            adapterPosition to layout
        }
        decoration = headerDecoration

        // Throws if the view has already been destroyed when this runs.
        val binding = binding!!
        binding.depositRecyclerView.apply {
            adapter = depositAdapter
            binding.depositRecyclerView.setHasFixedSize(true)
            layoutManager = manager
            // Drop decorations added by an earlier call before adding the new one
            for (index in itemDecorationCount - 1 downTo 0) {
                removeItemDecorationAt(index)
            }
            addItemDecoration(decoration)
        }
    }
}
