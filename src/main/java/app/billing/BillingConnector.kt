package app.billing

import android.app.Activity
import android.content.Context
import com.altanex.ui.base.settings.CommonSettingViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import billing.BillingStateListener
import billing.BillingManagerListener
import billingclient.BillingClientHolder
import billingclient.BillingClientWrapper

class BillingConnector(
    private val viewModel: CommonSettingViewModel,
    private val activity: Activity
) {
    suspend fun run() {
        if (viewModel.datastore.preferences.isPremiumUser())
            return

        viewModel.mBusy.value = true
        val billingManager = viewModel.billingManager
        val connector = billingManager.connector
        if (connector == null) {
            val context: Context = billingManager.context
            val nonConsumableKeys = billingManager.nonConsumableKeys
            val consumableKeys = billingManager.consumableKeys
            val subscriptionKeys = billingManager.subscriptionKeys
            val key = billingManager.key
            val enableLogging = billingManager.enableLogging

            val newConnector = BillingClientHolder()
            newConnector.wrapper = BillingClientWrapper(context.applicationContext ?: context, nonConsumableKeys, consumableKeys, subscriptionKeys)
            val service = newConnector.get()
            service.key = key
            val serviceContext: Context? = service.context
            val pendingPurchases = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            if (serviceContext == null)
                throw IllegalArgumentException("Please provide a valid Context.")
            val client = BillingClient.newBuilder(serviceContext).setListener(service)
                .enablePendingPurchases(pendingPurchases).build()
            service.mBillingClient = client
            val setupListener = BillingClientHolder(service)

            // Binds the Play Store billing service and reports the setup result to the listener
            // (with no Play Store: "billing unavailable").
            client.startConnection(setupListener)

            newConnector.get().enableLogging = enableLogging
            billingManager.connector = newConnector
            newConnector.get().stateListeners.add(BillingStateListener(billingManager, activity))
            val current = billingManager.connector
            if (current != null) {
                current.get().listeners.add(BillingManagerListener(billingManager))
            }
        } else {
            BillingClientHolder.purchase(connector, activity, "product_remove_ads")
        }
    }
}
