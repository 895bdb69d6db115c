package billingclient

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import model.BillingStatus

/**
 * One Play Billing connection for the given product ids: d its context, i the app's key, h the
 * Play Billing client, j whether events are logged. c (state listeners) hear the connection events
 * (unavailable, products fetched, disconnected), listeners the purchase events.
 */
class BillingClientWrapper(
    context: Context?,
    @JvmField val nonConsumableKeys: List<String>,
    @JvmField val consumableKeys: List<String>,
    @JvmField val subscriptionKeys: List<String>
) : PurchasesUpdatedListener {
    @JvmField var d: Context? = context
    @JvmField var i: String? = null
    @JvmField var h: BillingClient? = null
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
     * after startConnection still hear its result.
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
        BillingClient.BillingResponseCode.USER_CANCELED -> BillingStatus.USER_CANCELED
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> BillingStatus.ALREADY_OWNED
        else -> BillingStatus.ERROR
    }

    /**
     * After a successful setup: reads the product details of every id.
     */
    fun fetchProducts() {
        val client = h ?: return
        val productList = (nonConsumableKeys + consumableKeys).map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP).build()
        } + subscriptionKeys.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS).build()
        }
        if (productList.isEmpty()) {
            notifyState(BillingStatus.PRODUCTS_FETCHED)
            return
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        client.queryProductDetailsAsync(params) { result, details ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                products.clear()
                products.addAll(details)
                notifyState(BillingStatus.PRODUCTS_FETCHED)
            } else {
                notifyState(statusOf(result))
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchaseList: MutableList<Purchase>?) {
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            notifyPurchase(statusOf(result))
            return
        }
        for (purchase in purchaseList.orEmpty()) {
            purchases.add(purchase)
            notifyPurchase(
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) BillingStatus.PURCHASED
                else BillingStatus.PENDING
            )
        }
    }
}
