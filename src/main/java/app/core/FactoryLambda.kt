package app.core

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.a0_2
import androidx.lifecycle.o0_2
import androidx.navigation.fragment.NavHostFragment
import app.main.BaseMainActivity
import app.support.saveBitmap
import app.ui.item.StatusItemView
import b.f_2
import com.altanex.feature.presentation.page.pdfexport.PdfExportFragment
import com.altanex.feature.presentation.page.report.ReportFragment
import com.altanex.feature.presentation.page.result.ResultFragment
import config.AdsKeyProvider
import config.FeatureState
import g.c_2
import navigation.ReportDestination
import java.text.DecimalFormat
import java.text.NumberFormat

// Each mode produces a different lazily created value for the receiver.
@Suppress("UNCHECKED_CAST")
class FactoryLambda(
    val receiver: Any?,
    val mode: Int,
) : Function0<Any?> {

    /**
     * Each mode casts the receiver to its own type, so a mismatched receiver throws
     * ClassCastException; unknown modes return the receiver.
     */
    override fun invoke(): Any? {
        with(receiver) {
            return when (mode) {
                0 -> {
                    val file = (this as DataStoreHolder).fileProvider()
                    // The absolute path is the key, so two relative paths to one file still count
                    // as the same file.
                    val lockKey = file.absolutePath

                    // The check and the add share one lock, so two holders racing on one file
                    // cannot both pass.
                    synchronized(DataStoreHolder.Companion.lock) {
                        check(lockKey !in DataStoreHolder.Companion.activeFiles) {
                            "There are multiple DataStores active for the same file: $file. You should " +
                                    "either maintain your DataStore as a singleton or confirm that there " +
                                    "is no two DataStore's active on the same file (by confirming that " +
                                    "the scope is cancelled)."
                        }
                        DataStoreHolder.Companion.activeFiles.add(lockKey)
                    }
                    file
                }
                1 -> a0_2.m(this as o0_2)
                2 -> {
                    with(this as n0.v_2) {
                        n0.K_2(a, u)
                    }
                }
                3 -> {
                    val host = this as NavHostFragment
                    // The context is null until the fragment is attached, so this throws
                    // IllegalStateException.
                    val context = host.context ?: error(
                        "NavController cannot be created before the fragment is attached"
                    )
                    val navController = n0.J_2(context)

                    if (host != navController.n) {
                        navController.n?.lifecycle?.b(navController.r)
                        navController.n = host
                        host.lifecycle.a(navController.r)
                    }
                    val viewModelStore = host.viewModelStore
                    val factory = c_2(
                        viewModelStore,
                        n0.w_2.c,
                        k0.a_2.b
                    )
                    val modelClass = n0.w_2::class
                    val canonicalName = a0_2.k(modelClass)
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    val viewModel = factory.v(
                        modelClass,
                        "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
                    ) as n0.w_2
                    // o may only be replaced while g is empty; otherwise check throws
                    // IllegalStateException. Both lookups build the same key from the canonical
                    // class name.
                    if (navController.o != viewModel) {
                        check(navController.g.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                        val factory = c_2(viewModelStore, n0.w_2.c, k0.a_2.b)
                        val modelClass = n0.w_2::class
                        val canonicalName = a0_2.k(modelClass)
                            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                        navController.o = factory.v(
                            modelClass,
                            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
                        ) as n0.w_2
                    }
                    navController.u.a(p0.e_2(
                        host.requireContext(),
                        host.childFragmentManager
                    ))
                    navController.u.a(p0.n_2(
                        host.requireContext(),
                        host.childFragmentManager,
                        if (host.id != 0 && host.id != View.NO_ID) host.id
                        else 2131231086
                    ))
                    // Saved state is read before the provider for the same key is registered
                    // below.
                    host.savedStateRegistry.a(
                        "android-support-nav:fragment:navControllerState"
                    )?.let { savedInstanceState ->
                        savedInstanceState.classLoader = context.classLoader
                        navController.d_3 =
                            savedInstanceState.getBundle("android-support-nav:controller:navigatorState")
                        navController.e =
                            savedInstanceState.getParcelableArray("android-support-nav:controller:backStack")
                        // m is cleared first, so only restored entries remain.
                        navController.m.clear()
                        val backStackIds =
                            savedInstanceState.getIntArray("android-support-nav:controller:backStackDestIds")
                        val backStackArgsIds =
                            savedInstanceState.getStringArrayList("android-support-nav:controller:backStackIds")
                        // Ids pair with args by index; if either list is absent none are restored,
                        // and a shorter args list throws IndexOutOfBoundsException.
                        if (backStackIds != null && backStackArgsIds != null) {
                            for ((index, id) in backStackIds.withIndex()) {
                                navController.l[id] = backStackArgsIds[index]
                            }
                        }
                        val backStackStateIds =
                            savedInstanceState.getStringArrayList("android-support-nav:controller:backStackStates")
                        if (backStackStateIds != null) {
                            for (id in backStackStateIds) {
                                val backStackState = savedInstanceState.getParcelableArray(
                                    "android-support-nav:controller:backStackStates:$id"
                                )
                                // A state id with no saved array is skipped; every element must be
                                // an n0.m_2.
                                if (backStackState != null) {
                                    val state = ArrayDeque<n0.m_2>(backStackState.size)
                                    for (parcelable in backStackState) {
                                        state.addLast(parcelable as n0.m_2)
                                    }
                                    navController.m[id] = state
                                }
                            }
                        }
                        navController.f =
                            savedInstanceState.getBoolean("android-support-nav:controller:deepLinkHandled")
                    }
                    host.savedStateRegistry.c(
                        "android-support-nav:fragment:navControllerState",
                        f_2(navController, 3)
                    )

                    host.savedStateRegistry.a(
                        "android-support-nav:fragment:graphId"
                    )?.let { savedInstanceState ->
                        host.h =
                            savedInstanceState.getInt("android-support-nav:fragment:graphId")
                    }
                    host.savedStateRegistry.c(
                        "android-support-nav:fragment:graphId",
                        f_2(host, 4)
                    )
                    // A restored graph id in h wins over the arguments, and is set without start
                    // destination args.
                    if (host.h != 0) {
                        navController.v(
                            (navController.B.value as n0.K_2).b(host.h),
                            null
                        )
                    } else {
                        val args = host.arguments
                        // A missing arguments bundle or key gives 0, and then no graph is set.
                        val graphId: Int = args?.getInt("android-support-nav:fragment:graphId") ?: 0
                        val startDestinationArgs: Bundle? =
                            args?.getBundle("android-support-nav:fragment:startDestinationArgs")

                        if (graphId != 0) {
                            navController.v(
                                (navController.B.value as n0.K_2).b(graphId),
                                startDestinationArgs
                            )
                        }
                    }
                    navController
                }
                4 -> {
                    (this as PdfExportFragment).let {
                        // A null iFeatureSetting throws as an unset lateinit would; otherwise the
                        // global flag is enabled.
                        if (it.iFeatureSetting == null) throw UninitializedPropertyAccessException(
                            "lateinit property iFeatureSetting has not been initialized"
                        )
                        else {
                            FeatureState.enabled = true
                            Unit
                        }
                    }
                }
                5 -> {
                    with(this as ReportFragment) {
                        viewModel.monthlyChartState.value = true
                        Unit
                    }
                }
                6 -> {
                    // The returned DecimalFormat puts " $" after values of both signs, so 7
                    // formats as "7 $".
                    DecimalFormat().let {
                        ((this as StatusItemView).lazyHolder.value as NumberFormat).let {
                            it.maximumFractionDigits = 1
                        }
                        it.negativeSuffix = " $"
                        it.positiveSuffix = " $"
                        it
                    }
                }
                7 -> {
                    with(this as ResultFragment) {
                        val iResultViewModel = viewModel
                        val iResultChart = chart ?: throw UninitializedPropertyAccessException(
                            "lateinit property chart has not been initialized"
                        )
                        val iResultPieChart = pieChart ?: throw UninitializedPropertyAccessException(
                            "lateinit property pieChart has not been initialized"
                        )
                        // In dark mode these chart fields are changed before either bitmap is
                        // saved.
                        if (iResultViewModel.isDarkMode.value == true) {
                            iResultChart.p.e = 2131034146
                            iResultChart.m.e = 2131034146
                            iResultChart.S.let {
                                it.e = 2131034146
                                it.i = 2131034146
                            }
                            (iResultChart.f as g1.a_2).e(2131034146)
                        }
                        // Both images are written before reportData is checked, so a missing
                        // reportData throws after saving and nothing is emitted.
                        iResultChart.context.saveBitmap(
                            iResultChart.d(),
                            Bitmap.CompressFormat.JPEG, "bar_chart"
                        )
                        iResultPieChart.context.saveBitmap(
                            iResultPieChart.d(),
                            Bitmap.CompressFormat.JPEG, "pie_chart"
                        )
                        val destination = ReportDestination(
                            iResultViewModel.reportData ?: throw UninitializedPropertyAccessException(
                                "lateinit property reportData has not been initialized"
                            )
                        )
                        iResultViewModel.navigator.events.n(destination)
                        Unit
                    }
                }
                8 -> {
                    ((this as m.y_2).g as Context).let {
                        // MODE_PRIVATE keeps the preferences file readable only by this app.
                        it.getSharedPreferences("air_quality_datastore", Context.MODE_PRIVATE)
                    }
                }
                9 -> {
                    ((this as BaseMainActivity).iSecretAdsKey
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property iSecretAdsKey has not been initialized"
                        )).let {
                        AdsKeyProvider(it)
                    }
                }
                else -> this
            }
        }
    }
}
