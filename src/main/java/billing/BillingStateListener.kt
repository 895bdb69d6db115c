package billing

import android.app.Activity
import billingclient.BillingClientHolder
import billingclient.BillingEventListener
import model.BillingStatus

/**
 * Connection events: once connected the purchase starts for the first
 * product; any other event becomes the manager's value.
 */
class BillingStateListener(private val billingManager: BillingManager, private val activity: Activity) : BillingEventListener {
    override fun onBillingStatus(status: BillingStatus) {
        val connector = billingManager.connector
        val productId = billingManager.nonConsumableKeys.firstOrNull()
        if (status == BillingStatus.CONNECTED && connector != null && productId != null) {
            BillingClientHolder.c(connector, activity, productId)
        } else {
            billingManager.value = status
        }
    }
}
