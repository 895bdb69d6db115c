/*
 * Shows the PDF export screen: before binding it sends false visibility for the banner ads and
 * bottom bar, sets a share icon on the toolbar and loads a collapsible bottom banner. Tapping that
 * icon opens a share chooser for a PDF kept in the activity's cache folder. Alongside this it
 * keeps Hilt plumbing: a component manager built lazily under a lock, and a context wrapper that
 * is built once on attach and returned by getContext and the cloned layout inflater. The view
 * model comes lazily from viewModels() through the overridden factory, and createViewModel hands
 * back that same instance.
 */
package com.altanex.feature.presentation.page.pdfexport

import app.ads.BannerAdSize
import analytics.AnalyticsProvider
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.main.BaseFragment
import app.binding.BaseFrameBinding
import app.ads.AdConfigProvider
import app.pdfexport.PdfExportBindingInflater
import app.support.AppHelpers.Companion.createViewModelFactory
import app.support.AppHelpers.Companion.getUriForFile
import dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled
import app.toolbar.ToolbarConfig
import com.zalvivan.app.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper
import java.io.File
import util.ScreenHelpers

/**
 * The PDF screen. Its @Inject fields below are set by BaseFragment's injection on attach; the
 * component, the context wrapper and the view-model factory are the fragment's own, as Hilt makes
 * them. The toolbar's right icon shares the exported report.
 */
class PdfExportFragment : BaseFragment<BaseFrameBinding, PdfExportViewModel>(PdfExportBindingInflater) {
    /**
     * Built once by ensureContext from the base context. getContext returns this wrapper in place
     * of the raw base context.
     */
    private var contextWrapper: ContextWrapper? = null
    /**
     * Captured at the same time as the wrapper. While it is false, getContext returns null
     * whenever the base context is null.
     */
    private var getContextFixDisabled = false
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val lock = Any()
    private val pdfViewModel: PdfExportViewModel by viewModels()
    lateinit var analyticsProvider: AnalyticsProvider
    lateinit var adConfig: AdConfigProvider
    var iFeatureSetting: Any? = null

    /**
     * With a null base context and the flag false the result is null. In every other case the
     * wrapper is made if it is missing and then returned, so with the flag true a detached
     * fragment still returns its old wrapper.
     */
    override fun getContext(): Context? = when {
        super.getContext() == null && !getContextFixDisabled -> null
        else -> {
            ensureContext()
            contextWrapper
        }
    }

    /**
     * viewModels() on the pdfViewModel field uses this factory by default, so the view model is
     * built through createViewModelFactory's wrapping of the base factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = createViewModelFactory(this, super.defaultViewModelProviderFactory)

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val wrapper = contextWrapper
        // An existing wrapper is tied to its first activity, so attaching to a different activity
        // fails this check. Re-attaching to the same activity passes it.
        check(wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity) { "onAttach called multiple times with different Context! Hilt Fragments should not be retained." }
        ensureContext()
    }

    /**
     * Views inflated by this fragment get a wrapper context around the inflater rather than the
     * plain one.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        val cloneInContext = inflater
            .cloneInContext(createContextWrapper(inflater, this))

        return cloneInContext
    }

    override fun bindViewModel(
        binding: BaseFrameBinding,
        viewModel: PdfExportViewModel
    ) {
        // Touches the lazy view model so it is created.
        pdfViewModel
    }

    override fun onBeforeBind() {
        sendBannerAdsVisibility(false)
        sendBottomBarVisibility(false)
        toolbarViewModel.applyConfig(
            ToolbarConfig(
                title = "PDF",
                leftIcon = R.drawable.ic_back_button,
                rightIcon = android.R.drawable.ic_menu_share,
                titleColor = R.color.black,
                textStyle = "bold",
            )
        )
        // adConfig is a lateinit set by the base's injection on attach; reading it before that
        // throws.
        loadBannerAd(
            adConfig,
            size = BannerAdSize.COLLAPSIBLE_BOTTOM
        )
    }

    override fun onRightIconClick() {
        pdfViewModel
        val context = requireContext()
        val onShareStarted: () -> Unit = {}
        val activity = ScreenHelpers.activityOf(context)!!
        onShareStarted()
        try {
            // The path is fixed. getUriForFile turns it into a content URI, and the
            // read-permission flag lets the chosen app open that URI.
            val file = File(File(activity.cacheDir, "images"), "AmorReport.pdf")
            val intentshareFile = Intent("android.intent.action.SEND")
            intentshareFile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intentshareFile.setType("application/pdf")
            intentshareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val uriForFile = getUriForFile(activity, file)
            intentshareFile.setDataAndType(uriForFile, activity.contentResolver.getType(uriForFile))
            intentshareFile.putExtra("android.intent.extra.STREAM", uriForFile)
            intentshareFile.putExtra("android.intent.extra.TEXT", "")
            // The chooser's result reaches the activity, not this fragment, under request code
            // 981.
            activity.startActivityForResult(
                Intent.createChooser(
                    intentshareFile,
                    "Share via"
                ), 981
            )
        } catch (e: Exception) {
            // Failures while building the URI or launching the chooser are only printed, and the
            // screen shows nothing.
            e.printStackTrace()
        }
    }

    /**
     * Returns the same lazy instance that bindViewModel touches, so the base class and this
     * fragment share one view model.
     */
    override fun createViewModel(): PdfExportViewModel = pdfViewModel


    override fun generatedComponent(): Any {
        // Double-checked locking: the volatile field makes the instance built under the lock
        // visible to other threads, so only one FragmentComponentManager is created.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Called from both onAttach overloads and from getContext. Only the first call that finds no
     * wrapper builds one, so the flag reflects the context present at that moment.
     */
    private fun ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = createContextWrapper(super.getContext(), this)
            getContextFixDisabled = isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * This overload may run alongside onAttach(Activity). Because ensureContext does nothing once
     * a wrapper exists, the repeated call is harmless.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
    }
}
