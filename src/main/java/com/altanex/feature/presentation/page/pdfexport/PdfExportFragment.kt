package com.altanex.feature.presentation.page.pdfexport

import app.ads.BannerAdSize
import analytics.AnalyticsProvider
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import app.main.BaseFragment
import app.binding.BaseFrameBinding
import app.ads.AdConfigProvider
import app.pdfexport.PdfExportBindingInflater
import app.toolbar.ToolbarConfig
import com.zalvivan.app.R
import java.io.File
import util.BindingAdapters

/**
 * The PDF screen. BaseFragment does the Hilt plumbing (component, injection of the two fields below on attach, the
 * view-model factory); the toolbar's right icon shares the exported report.
 */
class PdfExportFragment : BaseFragment<BaseFrameBinding, PdfExportViewModel>(PdfExportBindingInflater) {
    private val pdfViewModel: PdfExportViewModel by viewModels()
    lateinit var analyticsProvider: AnalyticsProvider
    lateinit var secretKey: AdConfigProvider
    var iFeatureSetting: Any? = null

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
        // secretKey is a lateinit set by the base's injection on attach; reading it before that
        // throws.
        loadBannerAd(
            secretKey,
            size = BannerAdSize.COLLAPSIBLE_BOTTOM
        )
    }

    override fun onAfterSetup() {
        pdfViewModel
        val context = requireContext()
        val onShareStarted: () -> Unit = {}
        val activity = BindingAdapters.activityOf(context)!!
        onShareStarted()
        // A missing file or a failed URI lookup is only logged, and no chooser is shown.
        try {
            val file = File(File(activity.cacheDir, "images"), "AmorReport.pdf")
            val intentshareFile = Intent("android.intent.action.SEND")
            intentshareFile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intentshareFile.setType("application/pdf")
            // Lets the receiving app read the content URI without storage access.
            intentshareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val uriForFile = FileProvider.getUriForFile(activity, "com.zalvivan.app.provider", file)
            intentshareFile.setDataAndType(uriForFile, activity.contentResolver.getType(uriForFile))
            intentshareFile.putExtra("android.intent.extra.STREAM", uriForFile)
            intentshareFile.putExtra("android.intent.extra.TEXT", "")
            // The result for request code 981 goes to the activity's onActivityResult, not this
            // fragment's.
            activity.startActivityForResult(
                Intent.createChooser(
                    intentshareFile,
                    "Share via"
                ), 981
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createViewModel(): PdfExportViewModel = pdfViewModel
}
