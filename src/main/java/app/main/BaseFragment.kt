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
import com.altanex.ui.base.toolbar.ToolbarViewModel
import app.ads.BannerAdManager
import app.ads.BannerAdSize
import app.ads.AdConfigProvider

/**
 * bindingInflater is always called with attachToParent false, so it must not add the root to the
 * container itself.
 */
abstract class BaseFragment<VB : ViewDataBinding, VM : BaseViewModel>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {
    lateinit var viewModel: VM
    abstract fun createViewModel(): VM
    var binding: VB? = null
    val logTag: String = this::class.java.simpleName

    var viewInitialized: Boolean = false
    open fun onInitialized() {}

    var wentToBackground = false
    var hasShown = false

    /**
     * Launchers have to be registered before the fragment is created, which is why this is a
     * property initializer.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    open fun onAfterSetup() {}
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewModel is unset until here, so nothing may touch it before onCreate.
        viewModel = createViewModel()
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        setupWindowInsets()
        // The root is not attached here because the fragment manager adds it to the container.
        val binding1 = bindingInflater(inflater, container, false)
        binding = binding1
        return binding1.root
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

        onBeforeBind()
        // bindViewModel runs before lifecycleOwner is set on the binding.
        bindViewModel(binding!!, viewModel)

        binding!!.lifecycleOwner = viewLifecycleOwner

        // These observers use the fragment, not the view lifecycle, as owner. Loading goes to kind
        // 0 and errors to kind 1.
        viewModel.loadingEvent.observe(this, MessageDialogHandler(0, this))
        viewModel.errorEvent.observe(this, MessageDialogHandler(1, this))

        hasShown = true

        if (!viewInitialized) {
            viewInitialized = true
        }
    }

    open fun onBeforeBind() {

    }

    abstract fun bindViewModel(binding: VB, viewModel: VM)

    fun loadBannerAd(adConfig: AdConfigProvider, adSize: BannerAdSize) {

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
                binding!!.root.findViewById<FrameLayout>(R.id.adView_container), adSize,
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
