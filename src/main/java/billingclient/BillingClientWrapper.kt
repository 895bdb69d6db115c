package billingclient

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import model.BillingStatus

/**
 * One Play Billing connection for the given product ids: d its context, i the app's key, h the
 * billing client (the stand-in Z0.c_2, which never connects on this host), j whether events are
 * logged. c (state listeners) hear the connection events (unavailable, connected, disconnected),
 * listeners the purchase events. products and purchases are the connection's caches (the client
 * stand-in reads none).
 */
class BillingClientWrapper(
    context: Context?,
    @JvmField val nonConsumableKeys: List<String>,
    @JvmField val consumableKeys: List<String>,
    @JvmField val subscriptionKeys: List<String>
) {
    @JvmField var d: Context? = context
    @JvmField var i: String? = null
    @JvmField var h: Z0.c_2? = null
    @JvmField var j: Boolean = false
    @JvmField val c: MutableList<BillingEventListener> = ArrayList()
    @JvmField val listeners: MutableList<BillingEventListener> = ArrayList()
    @JvmField val products: MutableList<ProductDetails> = ArrayList()
    @JvmField val purchases: MutableList<Purchase> = ArrayList()

    private val mainHandler = Handler(Looper.getMainLooper())

    fun log(message: String) {
        if (j) Log.d("BillingClientWrapper", message)
    }

    /**
     * Delivered on the main thread after the current call returns, so listeners added right
     * after the connection setup still hear its result.
     */
    fun notifyState(status: BillingStatus) {
        log("state: $status")
        mainHandler.post { c.toList().forEach { it.onBillingStatus(status) } }
    }

    fun notifyPurchase(status: BillingStatus) {
        log("purchase: $status")
        mainHandler.post { listeners.toList().forEach { it.onBillingStatus(status) } }
    }

    fun statusOf(result: BillingResult): BillingStatus = when (result.responseCode) {
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> BillingStatus.BILLING_UNAVAILABLE
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> BillingStatus.SERVICE_DISCONNECTED
        else -> BillingStatus.ERROR
    }
}
