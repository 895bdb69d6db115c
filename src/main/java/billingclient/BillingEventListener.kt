package billingclient

import model.BillingStatus

/**
 * Receives the events of a BillingClientWrapper, on the main thread.
 */
interface BillingEventListener {
    fun onBillingStatus(status: BillingStatus)
}
