package app.billing

import android.app.Activity
import android.content.Context
import com.altanex.ui.base.settings.CommonSettingViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import billing.BillingStateListener
import billing.BillingManagerListener

class BillingConnector(
    private val viewModel: CommonSettingViewModel,
    private val activity: Activity
) {
    suspend fun run() {
        if (viewModel.datastore.preferences.isPremiumUser())
            return

        viewModel.loading.value = true
        val billingManager = viewModel.billingManager
        val connector = billingManager.connector
        if (connector == null) {
            val context: Context = billingManager.context
            val nonConsumableKeys = billingManager.nonConsumableKeys
            val consumableKeys = billingManager.consumableKeys
            val subscriptionKeys = billingManager.subscriptionKeys
            val key = billingManager.key
            val enableLogging = billingManager.enableLogging

            val newConnector = p2.c_2()
            newConnector.a = p2.f_2(context.applicationContext ?: context, nonConsumableKeys, consumableKeys, subscriptionKeys)
            val service = newConnector.a() as p2.f_2
            service.i = key
            val serviceContext: Context? = service.d
            val pendingPurchases = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            if (serviceContext == null)
                throw IllegalArgumentException("Please provide a valid Context.")
            val client = BillingClient.newBuilder(serviceContext).setListener(service)
                .enablePendingPurchases(pendingPurchases).build()
            service.h = client
            val setupListener = p2.c_2(service)

            // Binds the Play Store billing service and reports the setup result to the listener
            // (with no Play Store: "billing unavailable").
            client.startConnection(setupListener)

            (newConnector.a() as p2.f_2).j = enableLogging
            billingManager.connector = newConnector
            newConnector.a().c.add(BillingStateListener(billingManager, activity))
            val current = billingManager.connector
            if (current != null) {
                current.a().listeners.add(BillingManagerListener(billingManager))
            }
        } else {
            p2.c_2.c(connector, activity, "product_remove_ads")
        }
    }
}
