package billing

import billingclient.BillingEventListener
import model.BillingStatus

/**
 * Purchase events of the connection become the manager's value.
 */
class BillingManagerListener(private val billingManager: BillingManager) : BillingEventListener {
    override fun onBillingStatus(status: BillingStatus) {
        billingManager.value = status
    }
}
