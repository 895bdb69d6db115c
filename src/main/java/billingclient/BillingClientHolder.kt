package billingclient

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import model.BillingStatus

/**
 * Holds the BillingClientWrapper of a connection (field a, read through a()). Built with a wrapper
 * it is also that connection's setup listener.
 */
class BillingClientHolder() : BillingClientStateListener {
    @JvmField var a: BillingClientWrapper? = null

    constructor(wrapper: BillingClientWrapper) : this() {
        this.a = wrapper
    }

    fun a(): BillingClientWrapper = a!!

    override fun onBillingSetupFinished(result: BillingResult) {
        val service = a()
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            service.fetchProducts()
        } else {
            service.notifyState(service.statusOf(result))
        }
    }

    override fun onBillingServiceDisconnected() {
        a().notifyState(BillingStatus.SERVICE_DISCONNECTED)
    }

    companion object {
        /**
         * Starts Play's purchase screen for productId; a client that is not connected or a product
         * Play did not return ends as an event to the purchase listeners instead.
         */
        @JvmStatic
        fun c(holder: BillingClientHolder, activity: Activity, productId: String) {
            val service = holder.a()
            val client = service.h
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
