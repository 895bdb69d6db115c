/*
 * Runs a settings screen on top of BaseFragment: it binds CommonSettingViewModel to the layout,
 * reacts to billing events and purchase success, gives four text rows their click listeners and
 * fills a list with a fixed set of other apps whose clicks open the store. It also carries its own
 * injection plumbing: a context wrapper made once and returned from getContext, a lazily built
 * component manager, and a one-time assignment of featureSetting on first attach. The order is
 * attach (inject), then onCreate (night mode, rate state), then bindViewModel, which the base
 * calls from onViewCreated once the binding exists. Night mode is read at creation and refreshed
 * on each configuration change.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.ReportAdapter
import com.altanex.ui.R
import com.altanex.ui.base.settings.CommonSettingViewModel
import ui.binding.CommonSettingBinding as FragmentCommonSettingsBinding
import com.altanex.ui.helper.rate.RateViewModel
import app.apps.AppInfo
import app.support.ActivityComponent as FragmentComponentImpl
import app.feature.IFeatureSetting
import app.main.BaseFragment
import app.rate.RateState
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import javax.inject.Inject
import kotlinx.coroutines.launch

class CommonSettingsFragment : BaseFragment<FragmentCommonSettingsBinding, CommonSettingViewModel>(
    bindingInflater = SettingsBindingInflater::inflate
), GeneratedComponentManager<Any> {

    @Inject
    lateinit var featureSetting: IFeatureSetting

    /**
     * Resolved through the defaultViewModelProviderFactory override below and scoped to this
     * fragment, so the same instance survives view rebuilds.
     */
    val settingsViewModel: CommonSettingViewModel by viewModels()
    private lateinit var adapter: ReportAdapter<AppInfo>
    private val rateViewModel: RateViewModel by viewModels()

    /**
     * The base caches what this returns as its viewModel, so the base's viewModel and
     * settingsViewModel are one object, and the base's loading and error observers watch the same
     * instance.
     */
    override fun createViewModel(): CommonSettingViewModel {
        return settingsViewModel
    }

    /**
     * Called by the base after the binding is inflated and before binding.lifecycleOwner is set,
     * so observers here use viewLifecycleOwner and stop when the view is destroyed.
     */
    override fun bindViewModel(
        binding: FragmentCommonSettingsBinding,
        viewModel: CommonSettingViewModel
    ) {
        binding.settingViewModel = settingsViewModel
        // Each billing event ends the billing flow's loading; an owned purchase turns ads off.
        settingsViewModel.billingManager.observe(viewLifecycleOwner) {
            // The handler runs in the view model's scope, so its work belongs to the view model
            // rather than to the view that received the event.
            settingsViewModel.viewModelScope.launch { BillingStatusHandler(settingsViewModel, it).run() }
        }
        // After a purchase the stored flag is refreshed and read again, which hides the purchase rows.
        settingsViewModel.purchaseSuccess.observe(viewLifecycleOwner) {
            // The check on true skips both false and null. Both steps run in one coroutine, so the
            // save finishes before loadSettings reads the flag; run the other way round, hidden
            // would keep the old value.
            if (it == true) settingsViewModel.viewModelScope.launch {
                RefreshBillingCoroutine.refreshBilling(settingsViewModel)
                LoadSettingsCoroutine.loadSettings(settingsViewModel)
            }
        }
        // Each row gets its own listener with its own index, and a rebuilt view gets new
        // listeners.
        binding.nameText.setOnClickListener(SettingsClickListener(this, 0))
        binding.descriptionText.setOnClickListener(SettingsClickListener(this, 1))
        binding.hintText.setOnClickListener(SettingsClickListener(this, 2))
        binding.actionText.setOnClickListener(SettingsClickListener(this, 3))

        // Item clicks go to AppInfoClickHandler, which passes the clicked entry's packageName to
        // openAppInStore with the host activity.
        adapter = ReportAdapter(client = AppInfoClickHandler(this), layoutIdRes = R.layout.item_more_app)

        binding.settingsList.apply {
            // Inside apply, a bare adapter would be the RecyclerView's own property, so the
            // fragment's field is named through this@CommonSettingsFragment.
            adapter = this@CommonSettingsFragment.adapter
            // Drops any scroll listeners already on the list before the layout manager is set.
            clearOnScrollListeners()
            layoutManager = LinearLayoutManager(this@CommonSettingsFragment.context)
        }
        // Submit data
        adapter.submit(
            arrayListOf(
                AppInfo(
                    R.drawable.ic_incalc,
                    "Investment Calculator - Calc",
                    "com.example.cdcalculator"
                ),
                AppInfo(
                    R.drawable.ic_amcalc,
                    "Cd Calculator - Calc",
                    "example.amortization.calc"
                ),
                AppInfo(
                    R.drawable.ic_fxcalc,
                    "Position Size Lots Pip Calc Fx",
                    "com.example.positionsize.app"
                ),
                AppInfo(
                    R.drawable.ic_heatindex,
                    "Heat Index Calculator - How to",
                    "example.heatindex.calc"
                ),
                AppInfo(
                    R.drawable.ic_stair,
                    "Stair Run and Rise Calculators",
                    "com.example.staircalc"
                ),
                AppInfo(
                    R.drawable.ic_dewpoint,
                    "Dew Point Humidity Calculator",
                    "com.example.dewpoint"
                ),
                AppInfo(
                    R.drawable.ic_airquality,
                    "Air quality Index - PM2.5",
                    "com.example.airquality"
                ),
                AppInfo(
                    R.drawable.ic_wind_chill,
                    "Wind chill & Humid Calculators",
                    "example.windchill.calc"
                ),
            )
        )
    }

    override fun setupWindowInsets() {
        super.setupWindowInsets()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_TAB: Int = 0
    }

    override fun getContext(): Context? {
        // This returns null only when no host context exists and getContextFixDisabled is false. Otherwise
        // it returns the wrapper made on first use.
        return if (super.getContext() == null && !getContextFixDisabled) null else {
            initComponentContext()
            componentContext
        }
    }

    /**
     * Made on first use by initComponentContext and kept for the fragment's life;
     * getContextFixDisabled is read at the same moment.
     */
    private var componentContext: ContextWrapper? = null
    private var getContextFixDisabled = false

    /**
     * Wraps the platform's default factory so that view models from viewModels() can receive
     * injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun initComponentContext() {
        if (componentContext == null) {
            // The wrapper is built over the host context from super.getContext(), not this class's
            // own getContext, which would return the wrapper itself.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Volatile so that a manager assigned inside the lock is seen by threads that read the field
     * outside it in the first null check.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val lock: Any = Any()

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private var injectedOnAttach = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // On the first attach no wrapper exists and the check passes; on a later attach it throws
        // unless the wrapper's activity is the one now attaching.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentContext()
        // featureSetting is assigned on the first attach only; later attaches, through either
        // overload, skip it.
        if (!injectedOnAttach) {
            injectedOnAttach = true
            val component =
                (generatedComponent() as FragmentComponentImpl).singletonComponent
            this.featureSetting = component.featureSetting.get()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        if (!injectedOnAttach) {
            injectedOnAttach = true
            val component =
                (generatedComponent() as FragmentComponentImpl).singletonComponent
            this.featureSetting = component.featureSetting.get()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On API 30 and later the flag comes from isNightModeActive; before that it is masked from
        // uiMode. For example, uiMode 0x21 and UI_MODE_NIGHT_MASK 0x30 give 0x20, which equals
        // UI_MODE_NIGHT_YES, so darkMode becomes true.
        settingsViewModel.darkMode.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            resources.configuration.isNightModeActive
        } else {
            newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // darkMode gets the night mode flag at creation, and onConfigurationChanged keeps it
        // current.
        settingsViewModel.darkMode.value = (resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        rateViewModel.rateState = RateState(
            spKey = "rating_us_on_store",
            minRate = 4
        )
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The clone carries the component context wrapper, so views inflated through it see that
        // wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
