/*
 * Works as a zero-argument function whose result is chosen by the integer mode. invoke casts the
 * receiver to the type that mode expects, then either builds and returns a value from it or
 * changes some state and returns Unit. A receiver of the wrong type for its mode fails with
 * ClassCastException. A required field that is null fails with
 * UninitializedPropertyAccessException. Modes 4, 5 and 7 return Unit, modes 0 to 3, 6, 8 and 9
 * return a new or looked-up object, and any other mode returns the receiver unchanged.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandlesAccessor
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavInflater
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.ads.BannerAdManager
import app.main.BaseMainActivity
import app.support.AppHelpers
import app.ui.item.StatusItemView
import com.altanex.feature.presentation.page.pdfexport.PdfExportFragment
import com.altanex.feature.presentation.page.report.ReportFragment
import com.altanex.feature.presentation.page.result.ResultFragment
import com.zalvivan.app.R
import config.FeatureState
import navigation.ReportDestination
import savedstate.SavedStateProvider
import java.text.DecimalFormat

// Each mode produces a different lazily created value for the receiver.
@Suppress("UNCHECKED_CAST")
class FactoryLambda(
    val receiver: Any?,
    val mode: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Inside with(receiver), this is the receiver, so each branch casts this, and the fallback
        // branch returns the receiver itself.
        with(receiver) {
            return when (mode) {
                0 -> {
                    // The path taken from this file is the key that marks the file as in use by a
                    // DataStore.
                    val file = (this as FileDataStore).fileProvider()
                    val lockKey = file.absolutePath

                    // The check and the add run under one shared lock, so two callers cannot both
                    // pass the check for the same path.
                    synchronized(FileDataStore.activeFilesLock) {
                        // check throws IllegalStateException with this message when the path is
                        // already registered, so a second invoke for the same file fails instead
                        // of returning it.
                        check(lockKey !in FileDataStore.activeFiles) {
                            "There are multiple DataStores active for the same file: $file. You should " +
                                    "either maintain your DataStore as a singleton or confirm that there " +
                                    "is no two DataStore's active on the same file (by confirming that " +
                                    "the scope is cancelled)."
                        }
                        FileDataStore.activeFiles.add(lockKey)
                    }
                    // The file is returned only after its path has been recorded.
                    file
                }
                1 -> SavedStateHandlesAccessor.savedStateHandlesVM(this as ViewModelStoreOwner)
                2 -> {
                    with(this as NavController) {
                        // The inflater reads graphs with this controller's context and uses its
                        // navigator provider to resolve destination types.
                        NavInflater(context, navigatorProvider)
                    }
                }
                3 -> {
                    val host = this as NavHostFragment
                    val context = host.context ?: error(
                        "NavController cannot be created before the fragment is attached"
                    )
                    // The context is checked before this point, so a detached host fails with a
                    // clear message instead of a null context.
                    val navController = NavHostController(context)

                    // The controller follows the host's lifecycle and keeps its back-stack view
                    // models in the host's store (set before any graph).
                    navController.setLifecycleOwner(host)
                    // Set before any graph, as the existing note requires, so back-stack entries
                    // get their view models from the host's store.
                    navController.setViewModelStore(host.viewModelStore)
                    navController.navigatorProvider.addNavigator(DialogFragmentNavigator(
                        host.requireContext(),
                        host.childFragmentManager
                    ))
                    // The container id is the host's own id unless it is 0 or View.NO_ID, in which
                    // case R.id.nav_host_fragment_container is used.
                    navController.navigatorProvider.addNavigator(FragmentNavigator(
                        host.requireContext(),
                        host.childFragmentManager,
                        if (host.id != 0 && host.id != View.NO_ID) host.id
                        else R.id.nav_host_fragment_container
                    ))
                    // Restored state is only present after recreation; setting its class loader
                    // lets parcelables inside the bundle be read.
                    host.savedStateRegistry.consumeRestoredStateForKey(
                        "android-support-nav:fragment:navControllerState"
                    )?.let { savedInstanceState ->
                        savedInstanceState.classLoader = context.classLoader
                        // Navigator state, back stack, saved back stacks and the deep-link flag.
                        navController.restoreState(savedInstanceState)
                    }
                    // This provider runs on each save and stores Bundle.EMPTY when the controller
                    // has no state to save.
                    host.savedStateRegistry.registerSavedStateProvider(
                        "android-support-nav:fragment:navControllerState",
                        { navController.saveState() ?: Bundle.EMPTY }
                    )

                    // The host's graph id field is private, so the restored id is kept here.
                    var graphIdState = 0
                    host.savedStateRegistry.consumeRestoredStateForKey(
                        "android-support-nav:fragment:graphId"
                    )?.let { savedInstanceState ->
                        graphIdState =
                            savedInstanceState.getInt("android-support-nav:fragment:graphId")
                    }
                    // The lambda reads graphIdState when a save happens, so it stores the id
                    // restored above, or 0.
                    host.savedStateRegistry.registerSavedStateProvider(
                        "android-support-nav:fragment:graphId",
                        { bundleOf("android-support-nav:fragment:graphId" to graphIdState) }
                    )
                    // A restored graph id wins over the arguments, and is set without start
                    // destination args.
                    if (graphIdState != 0) {
                        // Setting the graph here builds the start destination, so it comes after
                        // the restore steps.
                        navController.setGraph(
                            navController.navInflater.inflate(graphIdState),
                            null
                        )
                    } else {
                        val args = host.arguments
                        // With no arguments, or no id in them, graphId is 0 and the controller is
                        // returned without a graph.
                        val graphId: Int = args?.getInt("android-support-nav:fragment:graphId") ?: 0
                        val startDestinationArgs: Bundle? =
                            args?.getBundle("android-support-nav:fragment:startDestinationArgs")

                        if (graphId != 0) {
                            navController.setGraph(
                                navController.navInflater.inflate(graphId),
                                startDestinationArgs
                            )
                        }
                    }
                    navController
                }
                4 -> {
                    (this as PdfExportFragment).let {
                        // A null iFeatureSetting throws before the global flag is changed.
                        if (it.iFeatureSetting == null) throw UninitializedPropertyAccessException(
                            "lateinit property iFeatureSetting has not been initialized"
                        )
                        else {
                            // The flag is set on the shared FeatureState object, not on this
                            // fragment.
                            FeatureState.enabled = true
                            Unit
                        }
                    }
                }
                5 -> {
                    with(this as ReportFragment) {
                        // Writing the value property notifies the view model's observers.
                        viewModel.exportUnlocked.value = true
                        Unit
                    }
                }
                6 -> {
                    // Only the cast uses the receiver; the format built below does not depend on
                    // it.
                    this as StatusItemView
                    // The returned DecimalFormat puts " $" after values of both signs, so 7
                    // formats as "7 $".
                    // It keeps at most one decimal.
                    DecimalFormat().let {
                        // With at most one decimal, 2.345 formats as "2.3 $".
                        it.maximumFractionDigits = 1
                        it.negativeSuffix = " $"
                        it.positiveSuffix = " $"
                        it
                    }
                }
                7 -> {
                    with(this as ResultFragment) {
                        val resultViewModel = viewModel
                        // Both charts are checked before any colour change or save, so a missing
                        // pie chart leaves the bar chart untouched.
                        val resultChart = chart ?: throw UninitializedPropertyAccessException(
                            "lateinit property chart has not been initialized"
                        )
                        val resultPieChart = pieChart ?: throw UninitializedPropertyAccessException(
                            "lateinit property pieChart has not been initialized"
                        )
                        // In dark mode these chart fields are changed before either bitmap is
                        // saved.
                        // R.color.chartTextNight is a colour resource, so its colour value is what is set.
                        if (resultViewModel.isDarkMode.value == true) {
                            val textColor = ContextCompat.getColor(resultChart.context, R.color.chartTextNight)
                            resultChart.xAxis.textColor = textColor
                            resultChart.legend.textColor = textColor
                            resultChart.axisLeft.let {
                                it.textColor = textColor
                                it.axisLineColor = textColor
                            }
                            // The value labels on the bars are recoloured together with the axis
                            // and legend text.
                            resultChart.data.setValueTextColor(textColor)
                        }
                        // Both bitmaps are saved as JPEG under the names "bar_chart" and
                        // "pie_chart", after any colour change.
                        AppHelpers.saveBitmap(
                            resultChart.context, resultChart.chartBitmap,
                            Bitmap.CompressFormat.JPEG, "bar_chart"
                        )
                        AppHelpers.saveBitmap(
                            resultPieChart.context, resultPieChart.chartBitmap,
                            Bitmap.CompressFormat.JPEG, "pie_chart"
                        )
                        // The destination is built only after both saves, and a null reportData
                        // throws at this point.
                        val destination = ReportDestination(
                            resultViewModel.reportData ?: throw UninitializedPropertyAccessException(
                                "lateinit property reportData has not been initialized"
                            )
                        )
                        // trySend does not suspend, and its result is not checked here.
                        resultViewModel.navigator.events.trySend(destination)
                        Unit
                    }
                }
                8 -> {
                    (this as SavedStateProvider).context.let {
                        // Android returns the same private preferences object for the same name
                        // within the process.
                        it.getSharedPreferences("air_quality_datastore", Context.MODE_PRIVATE)
                    }
                }
                9 -> {
                    ((this as BaseMainActivity).adsController
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property adsController has not been initialized"
                        )).let {
                        // The banner manager is built around the activity's adsController, which
                        // must already be set.
                        BannerAdManager(it)
                    }
                }
                else -> this
            }
        }
    }
}
