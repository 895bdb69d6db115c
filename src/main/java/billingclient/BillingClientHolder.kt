package billingclient

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import model.BillingStatus

/**
 * Holds the BillingClientWrapper of a connection (get()). Built with a wrapper it is also that
 * connection's setup listener.
 */
class BillingClientHolder() : BillingClientStateListener {
    @JvmField var wrapper: BillingClientWrapper? = null

    constructor(wrapper: BillingClientWrapper) : this() {
        this.wrapper = wrapper
    }

    fun get(): BillingClientWrapper = wrapper!!

    override fun onBillingSetupFinished(result: BillingResult) {
        val service = get()
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            service.fetchProducts()
        } else {
            service.notifyState(service.statusOf(result))
        }
    }

    override fun onBillingServiceDisconnected() {
        get().notifyState(BillingStatus.SERVICE_DISCONNECTED)
    }

    companion object {
        /**
         * Starts Play's purchase screen for productId; a client that is not connected or a product
         * Play did not return ends as an event to the purchase listeners instead.
         */
        @JvmStatic
        fun purchase(holder: BillingClientHolder, activity: Activity, productId: String) {
            val service = holder.get()
            val client = service.mBillingClient
            if (client == null || !client.isReady) {
                service.notifyPurchase(BillingStatus.BILLING_UNAVAILABLE)
                return
            }
            val details = service.products.firstOrNull { it.productId == productId }
            if (details == null) {
                service.notifyPurchase(BillingStatus.ERROR)
                return
            }
            val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build())
            ).build()
            val result = client.launchBillingFlow(activity, params)
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                service.notifyPurchase(service.statusOf(result))
            }
        }
    }
}
