/*
 * Loads one AdMob banner into a FrameLayout and replaces any banner the manager already holds.
 * loadBanner stops early when ads are disabled or there is no connection. Otherwise it destroys
 * the previous AdView and builds a new one, with a request chosen by the size type and the
 * collapsible flag. It then attaches a BannerAdListener that gets this manager, the layout and the
 * callback, sizes the view through computeAdSize, loads it and adds it to the layout. destroy
 * clears the shared adView state.
 */
package app.ads

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.network.isInternetAvailable
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class BannerAdManager(
    val adUnitProvider: AdConfigProvider
) {

    /**
     * The current banner, null before the first load and after destroy.
     */
    var adView: AdView? = null
    var adRequest: AdRequest? = null
    /**
     * When false, non-adaptive requests carry the collapsible network extra. When true, they are
     * built plain.
     */
    @JvmField
    var collapsible = false
    /**
     * destroy sets this to true, and loadBanner resets it to false when it starts a new banner.
     */
    @JvmField
    var destroyed = false

    companion object {
        /**
         * Converts the layout's pixel width to dp for an anchored adaptive banner. A width of 0,
         * as before layout is measured, falls back to the window width: 1080 px at density 2.625
         * gives 411 dp.
         */
        fun computeAdSize(context: Context, layout: FrameLayout): AdSize {
            val adWidthPixels: Float = layout.width.toFloat()
            val adWidth: Int
            // API 30 and later read the current window bounds. Older versions read the default
            // display's metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .getCurrentWindowMetrics()
                val bounds = windowMetrics.bounds
                val finalWidthPixels = if (adWidthPixels == 0.0f) bounds.width().toFloat() else adWidthPixels
                adWidth = (finalWidthPixels / context.getResources().displayMetrics.density).toInt()
            } else {
                val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                val outMetrics = DisplayMetrics()
                display.getMetrics(outMetrics)
                val finalWidthPixels = if (adWidthPixels == 0.0f) outMetrics.widthPixels.toFloat() else adWidthPixels
                adWidth = (finalWidthPixels / outMetrics.density).toInt()
            }
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }
    }

    fun loadBanner(
        layout: FrameLayout,
        type: BannerAdSize = BannerAdSize.ADAPTIVE_BANNER,
        onAdLoaded: () -> Unit = UnitSupplier
    ) {
        val context = layout.context

        if (AdFlags.adsDisabled) return

        // Without a connection a toast is shown and the existing banner is left in place, since
        // destroy has not run yet.
        if(!context.isInternetAvailable()){
            Toast.makeText(context,"No Internet connection, please check your internet connection",Toast.LENGTH_SHORT).show()
            return
        }
        // An earlier banner is released first, then the manager is marked live again.
        destroy()
        destroyed = false

        adRequest = if (type == BannerAdSize.ADAPTIVE_BANNER) {
            adView = AdView(context).apply {
                adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            }
            AdRequest.Builder().build()
        } else {
            // Non-adaptive banners are built on the hosting activity, and a Hilt fragment wrapper
            // is unwrapped first. Any other non-activity context throws ClassCastException.
            val activity = if (context is FragmentContextWrapper) {
                context.baseContext as FragmentActivity
            } else {
                context as FragmentActivity
            }
            adView = AdView(activity).apply {
                adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            }

            if (!collapsible) {
                val extras = Bundle()
                extras.putString("collapsible", type.label)
                AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
            } else {
                AdRequest.Builder().build()
            }
        }



        adView?.adListener = BannerAdListener(this@BannerAdManager, layout, onAdLoaded)


        // If computing the adaptive size throws, the fixed standard banner size is used instead.
        try {
            adView?.setAdSize(computeAdSize(context.applicationContext, layout))
        } catch (e: Exception) {
            adView?.setAdSize(AdSize.BANNER)
        }

        // A newly built AdView has no parent, so the ad is requested. The other branch only
        // detaches the view and shows the layout.
        if (adView?.parent != null) {
            (adView!!.parent as ViewGroup).removeView(adView)
            layout.visibility = View.VISIBLE
        } else {
            adView?.loadAd(adRequest!!)
        }

        layout.addView(adView)
    }

    /**
     * Detaches the banner, releases it and drops the reference. With no banner, only the flag
     * changes.
     */
    fun destroy() {
        destroyed = true
        if (adView?.parent != null) {
            (adView!!.parent as ViewGroup).removeView(adView)
        }
        adView?.removeAllViews()
        adView?.destroy()
        adView = null
    }
}
