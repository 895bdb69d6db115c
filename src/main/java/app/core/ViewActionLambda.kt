/*
 * Wraps many small callbacks in one type: data-store completion cleanup, transition-name and
 * deep-link key filters, fragment view observer creation, app bar and toolbar layout, settings
 * updates, fragment removal, in-app update selection, string helpers, and resuming or releasing a
 * waiter. The kind is fixed at construction and never changes, and the captured value must have
 * the type the chosen branch casts it to, or invoke throws a ClassCastException. Kinds 4 and 7
 * both go through handleBoolean, which branches on kind a second time.
 */
package app.core

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.binding.HomeBindingBase
import app.billing.CommonSettingsFragment
import app.databinding.ActivityMainBinding
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.altanex.ui.base.settings.CommonSettingViewModel
import com.zalvivan.app.MainActivity
import com.zalvivan.app.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import app.main.AppUpdateHelper
import app.main.BaseActivity
import app.main.BaseDialogFragment
import model.SettingItem
import settings.updateSetting

// Merged single-argument lambdas: `kind` selects the body, and the captured
// value is read differently for each kind.
internal class ViewActionLambda(
    private val kind: Int,
    val captured: Any?,
) : (Any?) -> Any? {

    /**
     * The result depends on kind: a Boolean for 1 and 2, a new observer for 3, the same
     * transaction for 9, a String for 11 and 12, and Unit for every other kind.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Store completion: records a failure as the final state and
            // releases the store's file.
            0 -> {
                // A null cause means normal completion, so the state is left as it is and only the
                // file entry is removed.
                val cause = p1 as Throwable?
                if (cause != null) {
                    (captured as FileDataStore).state.value = Final(cause)
                }
                val store = captured as FileDataStore
                // The removal runs under FileDataStore.activeFilesLock, whether the store
                // completed normally or with a failure, so it cannot interleave with other code
                // that holds the same lock.
                synchronized(FileDataStore.activeFilesLock) {
                    FileDataStore.activeFiles.remove(store.file.absolutePath)
                }
                Unit
            }
            // Map entry -> whether the captured names contain the view's name
            1 -> {
                // The entry value must be a View; if it has no transition name, contains looks for
                // null among the captured names.
                val v = (p1 as Map.Entry<*, *>).value as View
                (captured as Iterable<Any?>).contains(ViewCompat.getTransitionName(v))
            }
            // key -> true when the key is not among the known argument names
            2 -> {
                val key = p1 as String
                val deepLink = captured as navigation.DeepLinkArguments
                val pathArgs = deepLink.pathArgs
                val queryParams = deepLink.queryArgsMap.value.values
                // Every argument name of every query parameter is gathered into one list before
                // the path args are appended.
                val queryArgs = ArrayList<Any?>()
                for (param in queryParams) {
                    queryArgs.addAll(param.arguments)
                }
                // Example: pathArgs [id], one query param with arguments [page], empty fragArgs;
                // key "page" gives false and key "sort" gives true.
                val withPathArgs = queryArgs + pathArgs
                // True only when key is in none of deepLink.fragArgs, the params' query args and deepLink.pathArgs.
                !(deepLink.fragArgs.value + withPathArgs).contains(key)
            }
            3 -> {
                val entry = p1 as NavBackStackEntry
                // The observer is built for this entry and returned, not registered; the caller
                // must attach it to a lifecycle.
                navigation.FragmentViewObserver(captured as navigation.FragmentNavigatorState, entry)
            }
            4, 7 -> {
                // p1 may be null here; only kind 7 requires a value.
                handleBoolean(p1 as Boolean?)
                Unit
            }
            // Moves two views of the app bar depending on "top"/"bottom".
            5 -> {
                val position = p1 as String
                val activity = captured as MainActivity
                val appBarLayout = (activity.binding as ActivityMainBinding).appBarLayout
                // The layout is changed only when ads.AdPositionCheck.check returns non-null for the activity.
                if (ads.AdPositionCheck.check(activity) != null) {
                    // The !! throws if the app bar has no view with that id.
                    val adContainer = appBarLayout.findViewById<FrameLayout>(R.id.adsContainer)!!
                    val adContainerParams = adContainer.layoutParams as ConstraintLayout.LayoutParams

                    // Any value other than "bottom" gets the top layout. With "bottom" the ad sits
                    // between the content and the bottom bar, and the content sits between the
                    // toolbar and the ad.
                    if (position == "bottom") {
                        adContainerParams.topToBottom = R.id.frameContent
                        adContainerParams.bottomToTop = R.id.viewBottomBar
                    } else {
                        adContainerParams.topToBottom = R.id.toolbar
                        adContainerParams.bottomToTop = R.id.frameContent
                    }
                    // Assigning layoutParams again requests a new layout, so the changed
                    // constraints take effect.
                    adContainer.layoutParams = adContainerParams

                    val contentFrame: View = appBarLayout.findViewById(R.id.frameContent)
                    val contentFrameParams = contentFrame.layoutParams as ConstraintLayout.LayoutParams

                    if (position == "bottom") {
                        contentFrameParams.topToBottom = R.id.toolbar
                        contentFrameParams.bottomToTop = R.id.adsContainer
                    } else {
                        contentFrameParams.topToBottom = R.id.adsContainer
                        contentFrameParams.bottomToTop = R.id.viewBottomBar
                    }
                    contentFrame.layoutParams = contentFrameParams
                }
                Unit
            }

            // Shows (true) or hides (false) the captured tool bar.
            6 -> {
                val isToolbarVisible = p1 as Boolean
                val toolbar = captured as LinearLayout
                // GONE, unlike INVISIBLE, also frees the space the toolbar took in the layout.
                if (isToolbarVisible)
                    toolbar.visibility = View.VISIBLE
                else
                    toolbar.visibility = View.GONE
                Unit
            }
            // Hands the chosen item to the settings view model in its scope.
            8 -> {
                val item = p1 as SettingItem?
                val page = captured as CommonSettingsFragment
                val viewModel: CommonSettingViewModel = page.settingsViewModel
                // A null item throws here, before any coroutine is started.
                val selected = item!!
                // launch returns at once; the update runs later in viewModelScope and stops if
                // that scope is cancelled.
                viewModel.viewModelScope.launch { updateSetting(viewModel, selected) }
                Unit
            }
            9 -> {
                val transaction = p1 as FragmentTransaction
                // A null captured fragment throws; the same transaction is returned so further
                // calls can be chained on it.
                transaction.remove((captured as Fragment?)!!)
                transaction
            }
            // Picks the update type from the update info: 1 for the longer
            // thresholds, 0 for the shorter ones.
            10 -> {
                val info = p1 as AppUpdateInfo
                val controller = captured as AppUpdateHelper
                // Any other update availability only logs that no update is available.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    Log.d(controller.tag, "Init Update Available")
                    // Priorities 2 to 4 try type 1, then type 0, each with a staleness threshold;
                    // for 3 with 40 days and type 1 not allowed, 40 >= 15 starts type 0.
                    val priority = info.updatePriority()
                    // 5 skips the staleness check and tries only type 1.
                    if (priority != 5) {
                        val stalenessDays = info.clientVersionStalenessDays()
                        if (priority != 4) {
                            if (priority != 3) {
                                // Priority 1 and any value outside 1 to 5 reach here and start a
                                // FLEXIBLE update without checking staleness or whether the type
                                // is allowed; every value except 1 logs first.
                                if (priority != 2) {
                                    if (priority != 1) {
                                        Log.d(controller.tag, "Default show in-app update")
                                    }
                                    AppUpdateHelper.startUpdate(controller, info, AppUpdateType.FLEXIBLE)
                                } else {
                                    // A null staleness or unmet thresholds start no update.
                                    if (stalenessDays != null && stalenessDays >= 90 && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                        AppUpdateHelper.startUpdate(controller, info, AppUpdateType.IMMEDIATE)
                                    } else if (stalenessDays != null && stalenessDays >= 30 && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                                        AppUpdateHelper.startUpdate(controller, info, AppUpdateType.FLEXIBLE)
                                    }
                                }
                            } else {
                                // Example for priority 3: 20 days with IMMEDIATE allowed fails 20
                                // >= 30, then starts FLEXIBLE only if 20 >= 15 and FLEXIBLE is
                                // allowed.
                                if (stalenessDays != null && stalenessDays >= 30 && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                    AppUpdateHelper.startUpdate(controller, info, AppUpdateType.IMMEDIATE)
                                } else if (stalenessDays != null && stalenessDays >= 15 && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                                    AppUpdateHelper.startUpdate(controller, info, AppUpdateType.FLEXIBLE)
                                }
                            }
                        } else {
                            // Example for priority 4: 4 days fails 4 >= 5, so FLEXIBLE starts if 4
                            // >= 3 and it is allowed.
                            if (stalenessDays != null && stalenessDays >= 5 && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                AppUpdateHelper.startUpdate(controller, info, AppUpdateType.IMMEDIATE)
                            } else if (stalenessDays != null && stalenessDays >= 3 && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                                AppUpdateHelper.startUpdate(controller, info, AppUpdateType.FLEXIBLE)
                            }
                        }
                    } else {
                        // Priority 5 with IMMEDIATE not allowed starts no update.
                        if (info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            AppUpdateHelper.startUpdate(controller, info, AppUpdateType.IMMEDIATE)
                        }
                    }
                } else {
                    Log.d(controller.tag, "Init Update Not Available")
                }
                Unit
            }

            // Element to string, naming the collection itself instead of recursing.
            11 -> {
                val item = p1
                // Identity comparison means a collection that contains itself prints the marker
                // instead of recursing without end; a null item becomes "null".
                if (item === captured) "(this Collection)" else item.toString()
            }

            12 -> {
                // The range is inclusive, so last + 1 is the exclusive end: 2..4 on "abcdef" gives
                // "cde", and an empty range such as 3..2 gives an empty string.
                val range = p1 as IntRange
                (captured as CharSequence).subSequence(range.first, range.last + 1).toString()
            }

            13 -> {
                (captured as Continuation<Unit>).resume(Unit)
                Unit
            }

            14 -> {
                (captured as Semaphore).release()
                Unit
            }

            else -> {
                (captured as CancellationTokenSource).cancel()
                Unit
            }
        }
    }

    /**
     * Reached only from kinds 4 and 7, so the else branch handles kind 7.
     */
    private fun handleBoolean(booleanValue: Boolean?) {
        when (kind) {
            // Clears the focus of all input fields; the value is ignored.
            4 -> {
                val inputs = captured as HomeBindingBase
                inputs.interestRateView.clearFocus()
                inputs.monthsView.clearFocus()
                inputs.loanAmountView.clearFocus()
                inputs.monthlyPaymentView.clearFocus()
                inputs.extraPaymentView.clearFocus()
            }
            else -> {
                // A null value throws a NullPointerException for kind 7.
                val show = booleanValue!!
                val activity = captured as BaseActivity
                if (show) {
                    // A new dialog is shown with the tag "Press" on each true value, while hiding
                    // is left to the activity's hidePressDialog.
                    BaseDialogFragment().show(activity.supportFragmentManager, "Press")
                } else {
                    activity.hidePressDialog()
                }
            }
        }
    }
}
