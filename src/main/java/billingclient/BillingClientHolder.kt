package billingclient

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import model.BillingStatus

/**
 * Holds the BillingClientWrapper of a connection (field a, read through a()). Built with a wrapper
 * it is also that connection's setup listener (b = onBillingSetupFinished).
 */
class BillingClientHolder() : BillingClientStateListener {
    @JvmField var a: BillingClientWrapper? = null

    constructor(wrapper: BillingClientWrapper) : this() {
        this.a = wrapper
    }

    fun a(): BillingClientWrapper = a!!

    fun b(result: BillingResult) = onBillingSetupFinished(result)

    override fun onBillingSetupFinished(result: BillingResult) {
        val service = a()
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            service.notifyState(BillingStatus.CONNECTED)
        } else {
            service.notifyState(service.statusOf(result))
        }
    }

    override fun onBillingServiceDisconnected() {
        a().notifyState(BillingStatus.SERVICE_DISCONNECTED)
    }

    companion object {
        /**
         * Starts the purchase of productId. Play's purchase screen needs a connected client, and
         * the client stand-in (Z0.c_2) never connects, so the attempt ends as "billing unavailable"
         * to the purchase listeners.
         */
        @JvmStatic
        fun c(holder: BillingClientHolder, activity: Activity, productId: String) {
            holder.a().notifyPurchase(BillingStatus.BILLING_UNAVAILABLE)
        }
    }
}
