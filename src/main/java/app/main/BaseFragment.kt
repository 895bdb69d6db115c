package app.main

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.altanex.ui.base.toolbar.ToolbarViewModel
import com.zalvivan.app.R
import app.ads.BannerAdManager
import app.ads.BannerAdSize
import app.ads.AdConfigProvider
import app.support.ActivityComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * bindingInflater is always called with attachToParent false, so it must not add the root to the
 * container itself.
 * The base does Hilt's fragment plumbing once for every screen: the fragment component, @Inject
 * fields on attach, and the injecting view-model factory.
 */
abstract class BaseFragment<VB : ViewDataBinding, VM : BaseViewModel>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment(), GeneratedComponentManager<Any> {
    private var createdViewModel: VM? = null

    // Fragments either override this (e.g. `by viewModels()`) or createViewModel.
    open val viewModel: VM
        get() = createdViewModel ?: createViewModel().also { createdViewModel = it }

    open fun createViewModel(): VM =
        error("${this::class.java.simpleName} overrides neither viewModel nor createViewModel()")

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    var binding: VB? = null
    val logTag: String = this::class.java.simpleName

    var viewInitialized: Boolean = false

    // The toolbar's left icon: back, as the system back does, unless a screen overrides it.
    open fun onLeftIconClick() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    var wentToBackground = false
    var hasShown = false

    /**
     * Launchers have to be registered before the fragment is created, which is why this is a
     * property initializer.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    // The toolbar's right icon (the screen's action).
    open fun onRightIconClick() {}
    open val isEnabled: Boolean = true

    // Draws behind the status bar and picks light or dark status bar icons from the night mode
    open fun setupWindowInsets() {
        val activity = requireActivity()
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        val insetsController = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        activity.window.statusBarColor = Color.TRANSPARENT
        // Dark status bar icons are used only in night mode, and light ones otherwise.
        insetsController.isAppearanceLightStatusBars =
            (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
    }

    var bannerAdHelper: BannerAdManager? = null

    val toolbarViewModel: ToolbarViewModel by activityViewModels()

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as ActivityComponent).injectFragment(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is created here, so its start-up work runs with the screen.
        viewModel
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        setupWindowInsets()
        // The root is not attached here because the fragment manager adds it to the container.
        val newBinding = bindingInflater(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bannerAdHelper?.destroy()
        // binding stays null until the next onCreateView, and the binding!! uses below throw in
        // that window.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // wentToBackground and hasShown are both reset in onStop. The log fires only when the
        // fragment resumes after a stop without onViewCreated running again.
        if (this.wentToBackground) {
            this.wentToBackground = false

            if (!hasShown) {
                Log.d(logTag, "ResumeFromBackground")
            }
        }
    }

    override fun onStop() {
        super.onStop()
        wentToBackground = true
        hasShown = false
    }

    final override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The bottom bar belongs to the screen too: each starts with it shown, and a screen that
        // has none hides it in onBeforeBind or setupToolbar.
        sendBottomBarVisibility(true)
        onBeforeBind()
        // bindViewModel runs before lifecycleOwner is set on the binding.
        bindViewModel(binding!!, viewModel)

        binding!!.lifecycleOwner = viewLifecycleOwner
        // Title and subtitle visibility belong to the screen: each starts with both shown.
        showTitle(true)
        showSubtitle(true)
        setupToolbar()

        // These observers use the view lifecycle as owner, so a rebuilt view does not add a second
        // pair. Loading goes to kind 0 and errors to kind 1.
        viewModel.loadingEvent.observe(viewLifecycleOwner, MessageDialogHandler(0, this))
        viewModel.errorEvent.observe(viewLifecycleOwner, MessageDialogHandler(1, this))

        hasShown = true

        if (!viewInitialized) {
            viewInitialized = true
        }
    }

    open fun onBeforeBind() {

    }

    open fun bindViewModel(binding: VB, viewModel: VM) {}

    // Each screen sets its toolbar here; called once its view is bound.
    open fun setupToolbar() {}

    fun showLoading(show: Boolean) {
        MessageDialogHandler(0, this).invoke(show)
    }

    fun showToolbar(show: Boolean) {
        toolbarViewModel.visible.value = show
    }

    fun showTitle(show: Boolean) {
        toolbarViewModel.setTitleVisible(show)
    }

    fun showSubtitle(show: Boolean) {
        toolbarViewModel.setSubtitleVisible(show)
    }

    fun loadBannerAd(adConfig: AdConfigProvider, size: BannerAdSize) {

        // One manager is created on the first call and reused by later calls until the fragment is
        // gone.
        if (bannerAdHelper == null) {
            bannerAdHelper = BannerAdManager(adConfig)
        }
        // A collapsible banner is only announced to the activity. Otherwise the layout must
        // contain adView_container to host the banner.
        if (bannerAdHelper?.collapsible == true) {
            sendBannerAdsVisibility(true)
        } else {
            bannerAdHelper?.loadBanner(
                binding!!.root.findViewById<FrameLayout>(R.id.adView_container), size,
            )
        }
    }

    fun sendBannerAdsVisibility(visible: Boolean) {
        // The result key and the bundle key are the same string, and only listeners on the
        // activity's fragment manager receive it.
        requireActivity().supportFragmentManager.setFragmentResult(
            "SHOW_BOTTOM_BANNER_ADS", bundleOf("SHOW_BOTTOM_BANNER_ADS" to visible)
        )
    }

    fun sendBottomBarVisibility(visible: Boolean) {
        requireActivity().supportFragmentManager.setFragmentResult(
            "SHOW_BOTTOM_BAR", bundleOf("SHOW_BOTTOM_BAR" to visible)
        )
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
