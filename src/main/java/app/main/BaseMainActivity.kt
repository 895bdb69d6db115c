/*
 * Abstract base activity that wires up the screens' shared chrome in onCreate. This covers
 * fragment-result listeners that show or hide the bottom bar and banner, toolbar clicks and
 * toolbar view-model observers, window-inset padding, fold-layout collection, in-app updates, back
 * navigation, app-open ads and the banner ad. The order of steps in onCreate matters:
 * viewBottomBar is assigned only when the activity is a MainActivity, and the edge-to-edge block
 * reads it soon after. onDestroy undoes what onCreate registered, and onResume hands the activity
 * to the in-app update helper again.
 */
package app.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.coroutineScope
import androidx.window.layout.WindowInfoTracker
import app.ads.AdEventListener
import app.ads.AdFlags
import app.ads.AdConfigProvider
import app.ads.AppOpenAdManager
import app.ads.BannerAdManager
import app.ads.BannerAdSize
import app.core.ViewActionLambda
import app.fragment.ReplaceTransaction
import app.fragment.NavHostLookup
import app.core.applyWindowInsetsListener
import app.databinding.ActivityMainBinding
import app.navigation.fragment.NavigationFragment
import app.support.commitTransaction
import com.altanex.ui.base.toolbar.ToolbarViewModel
import com.zalvivan.app.MainActivity
import com.zalvivan.app.R
import javax.inject.Inject
import routing.Navigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseMainActivity : BaseActivity(), AdEventListener {

    companion object {
        /**
         * Starting value of bottomBarState until something assigns another mode.
         */
        private const val UNSET_MODE: Int = 0

    }

    @Inject
    lateinit var toolbarController: ToolbarViewModel

    @Inject
    lateinit var adsController: AdConfigProvider

    @Inject
    lateinit var appOpenAdsManager: AppOpenAdManager

    @Inject
    lateinit var navigator: Navigator

    /**
     * The banner manager is built on the first read of value, which onCreate does when it loads
     * the banner.
     */
    private val adsManagerLazy = lazy { BannerAdManager(adsController) }

    lateinit var windowInfoTracker: WindowInfoTracker
    @JvmField
    var bottomBarState: Int = UNSET_MODE
    lateinit var viewBottomBar: View
    lateinit var viewAppBar: View
    private lateinit var inAppUpdate: AppUpdateHelper
    /**
     * A constant true: the edge-to-edge branches always run, and the title and subtitle observers
     * never write text.
     */
    val edgeToEdge = true
    /**
     * Written by BottomInsetsListener with the last bottom system-bar inset it applied.
     */
    var bottomInset: Int = 0

    /**
     * A touch while any view has focus hides the soft keyboard first; the event is still
     * dispatched normally.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Both ad callbacks only log.
     */
    override fun onAdShown() {
        Log.d("MainActivity", "closeAds")
    }

    override fun onAdDismissed() {
        Log.d("MainActivity", "restoreAds")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (this is MainActivity) {
            supportFragmentManager.commitTransaction(
                ReplaceTransaction(NavigationFragment(), NavigationFragment::class.simpleName)
            )
            // viewBottomBar is assigned here, and the edge-to-edge setup below reads it; once the
            // bottom-navigation fragment shows, it points at that fragment's tab row.
            this.viewBottomBar = (binding as ActivityMainBinding).viewBottomBar
        }
        // The banner ad frame, which is looked up again by the same id when the banner loads.
        viewAppBar = binding.root.findViewById<View>(R.id.frAdsBanner)
        // Both result listeners are tied to this activity's lifecycle and show or hide their view
        // as the screen asks.
        supportFragmentManager.setFragmentResultListener("SHOW_BOTTOM_BAR", this, BottomVisibilityListener(this, 0))

        supportFragmentManager.setFragmentResultListener(
            "SHOW_BOTTOM_BANNER_ADS", this, BottomVisibilityListener(this, 1)
        )

        // The toolbar's icons act on the screen on show: right = its action, centre = route,
        // left = back.
        binding.root.findViewById<View>(R.id.toolbarRight)?.setOnClickListener(ClickActionListener(this, 0))
        binding.root.findViewById<View>(R.id.toolbarCenter)?.setOnClickListener(ClickActionListener(this, 1))
        binding.root.findViewById<View>(R.id.toolbarLeft)?.setOnClickListener(ClickActionListener(this, 2))

        // Where the app-bar ad sits ("top"/"bottom") and whether the toolbar shows follow the
        // toolbar view model.
        val positionAction = ViewActionLambda(5, this)
        toolbarViewModel.position.observe(this) { positionAction.invoke(it) }
        binding.root.findViewById<LinearLayout>(R.id.toolbar)?.let { toolbarView ->
            val visibleAction = ViewActionLambda(6, toolbarView)
            toolbarViewModel.visible.observe(this) { visibleAction.invoke(it) }
        }

        windowInfoTracker = WindowInfoTracker.getOrCreate(this)

        // LifecycleStartedCollector restarts fold-layout collection each time the activity is
        // started; windowInfoTracker must be set before this launch.
        lifecycle
            .coroutineScope
            .launch(Dispatchers.Main) {
                LifecycleStartedCollector(this@BaseMainActivity).collect()
            }

        // Makes the navigation bar transparent once a bottom inset is reported; a view holds one
        // such listener, so a later call on decorView replaces it.
        window.decorView.setOnApplyWindowInsetsListener { _, windowInsets ->
            @Suppress("DEPRECATION")
            val bottom = windowInsets.systemWindowInsetBottom
            if (bottom > 0) {
                window.navigationBarColor = Color.TRANSPARENT
            }

            windowInsets
        }

        // Xử lý Window Insets
        if (edgeToEdge) {
            // The left, top and right system-bar insets pad the decor view, while the bottom stays
            // 0 and is handled by the bottom bar's own listener.
            window.decorView.setOnApplyWindowInsetsListener { view, windowInsets ->
                val insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view)
                    .getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(insets.left, insets.top, insets.right, 0)

                windowInsets
            }
            // BottomInsetsListener adds the navigation inset to the bottom bar's initial padding
            // when the screen's config asks for it.
            viewBottomBar.applyWindowInsetsListener(
                BottomInsetsListener(this@BaseMainActivity)
            )
        }
        // The keyboard hides the bottom bar on Home; some screens keep a bottom padding.
        binding.root.setOnApplyWindowInsetsListener(InsetsListener(this, 0))
        binding.root.findViewById<View>(R.id.container)?.setOnApplyWindowInsetsListener(InsetsListener(this, 1))

        inAppUpdate = AppUpdateHelper(this)
        // The update flow's result is ignored; the helper owns the flow from start to stop.
        val updateLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { }
        inAppUpdate.start(updateLauncher)

        // This callback is always enabled: back returns to the previous screen, and on the first
        // screen it finishes the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With no nav controller or no earlier entry on the back stack, the activity
                // finishes.
                val controller = NavHostLookup.getNavController(this@BaseMainActivity)
                if (controller?.previousBackStackEntry != null) {
                    controller.popBackStack()
                } else {
                    finish()
                }
            }
        })

        val bottomNavigationView = binding.root.findViewById<LinearLayout>(R.id.cstSupport)
        if (this is MainActivity) {
            toolbarViewModel.titleLive.observe(this) { toolbarTitle ->
                if (!edgeToEdge) {
                    (binding as ActivityMainBinding).toolbarTitle.text = toolbarTitle
                }
            }
            toolbarViewModel.subtitleLive.observe(this@BaseMainActivity) { toolbarSubtitle ->
                if (!edgeToEdge) {
                    (binding as ActivityMainBinding).toolbarSubtitle.text = toolbarSubtitle
                }
            }
        }

        binding.root.findViewById<LinearLayout>(R.id.llHome).setOnClickListener { }
        binding.root.findViewById<LinearLayout>(R.id.llPolicy).setOnClickListener { }
        binding.root.findViewById<LinearLayout>(R.id.llAccount).setOnClickListener { }
        binding.root.findViewById<TextView>(R.id.tvLogout).setOnClickListener { }
        if (this@BaseMainActivity.edgeToEdge) {
            // The !! throws if the layout has no cstSupport view; edge-to-edge mode pads it down
            // by the navigation bar height.
            bottomNavigationView!!.setPadding(0, this@BaseMainActivity.resources.getDimensionPixelSize(
                R.dimen.navigation_bar_height), 0, 0
            )
        }

        appOpenAdsManager.apply {
            // Comparing with false means only an explicit false registers the manager; true or
            // null skips app-open ads.
            if (AdFlags.adsDisabled == false) {
                application.registerActivityLifecycleCallbacks(this)
                start(this@BaseMainActivity)
            }
        }

        binding.root.findViewById<FrameLayout>(R.id.frAdsBanner)!!.also { frAdsBanner ->
            this.adsManagerLazy.value.loadBanner(frAdsBanner, BannerAdSize.ADAPTIVE_BANNER) {
                // Any exception thrown while showing the frame is swallowed.
                runCatching {
                    frAdsBanner.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the update helper before the ad managers are released.
        inAppUpdate.stop()
        // A recreated activity registers the callbacks again in onCreate.
        application.unregisterActivityLifecycleCallbacks(appOpenAdsManager)
        // Reading value here builds a manager first if none was created yet.
        adsManagerLazy.value.destroy()
    }

    override fun onResume() {
        super.onResume()

        // The update helper is given the activity again on each resume.
        inAppUpdate.resume(this@BaseMainActivity)
    }
}
