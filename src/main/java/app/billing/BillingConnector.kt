/*
 * Starts a billing connection for a non-premium user, or hands an existing connector the activity
 * and the remove-ads product id. On first use it builds a connector and service from the billing
 * manager's key lists, creates the client, then tries to bind Play Store's billing service,
 * reporting each outcome to a setup listener built on the service. Only after that does it store
 * the connector on the billing manager and attach a state listener and a manager listener. It sets
 * the view model's loading flag, which BillingStatusHandler clears.
 */
package app.billing

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.util.Log
import com.altanex.ui.base.settings.CommonSettingViewModel
import Z0.A_2
import Z0.y_2
import Z0.j_2
import Z0.c_2
import Z0.x_2
import billing.BillingStateListener
import billing.BillingManagerListener

class BillingConnector(
    private val viewModel: CommonSettingViewModel,
    private val activity: Activity
) {
    suspend fun run() {
        // Premium users return before loading is set, so nothing is shown or connected.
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
            // Uses the application context when there is one, falling back to the given context.
            newConnector.a = p2.f_2(context.applicationContext ?: context, nonConsumableKeys, consumableKeys, subscriptionKeys)
            val service = newConnector.a() as p2.f_2
            service.i = key
            val serviceContext: Context? = service.d
            val pendingPurchases = j_2()
            pendingPurchases.a = true
            pendingPurchases.b = false
            // The null check comes before the client is built, so a missing context throws instead
            // of creating a client with none.
            if (serviceContext == null)
                throw IllegalArgumentException("Please provide a valid Context.")
            val client = c_2(pendingPurchases, serviceContext, service)
            service.h = client
            val setupListener = p2.c_2(service)

            // Binds the Play Store billing service and reports the setup result to the listener
            if (client.a()) {
                Log.v("BillingClient", "Service connection is valid. No need to re-initialize.")
                client.i(y_2.b(6))
                setupListener.b(A_2.i)
            } else if (client.a == 1) {
                Log.w("BillingClient", "Client is already in the process of connecting to billing service.")
                val result = A_2.d
                client.h(y_2.a(37, 6, result))
                setupListener.b(result)
            } else if (client.a != 3) {
                // Marked as connecting before binding, so an overlapping call takes the branch
                // above.
                client.a = 1
                Log.v("BillingClient", "Starting in-app billing setup.")
                client.h = x_2(client, setupListener)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                val services: List<ResolveInfo>? = client.e.packageManager.queryIntentServices(intent, 0)
                var errorCode = 1
                var bound = false
                // Only the first resolved service is checked, and the error code records which
                // step failed; it stays 1 when that entry has no serviceInfo.
                if (services != null && services.isNotEmpty()) {
                    val serviceInfo: ServiceInfo? = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        if ("com.android.vending" == packageName && name != null) {
                            val component = ComponentName(packageName, name)
                            val bindIntent = Intent(intent)
                            bindIntent.component = component
                            bindIntent.putExtra("playBillingLibraryVersion", client.b)
                            // Flag 1 is Context.BIND_AUTO_CREATE, and the extra passes client.b to
                            // the bound service.
                            if (client.e.bindService(bindIntent, client.h, 1)) {
                                Log.v("BillingClient", "Service was bonded successfully.")
                                bound = true
                            } else {
                                Log.w("BillingClient", "Connection to Billing service is blocked.")
                                errorCode = 39
                            }
                        } else {
                            Log.w("BillingClient", "The device doesn't have valid Play Store.")
                            errorCode = 40
                        }
                    }
                } else {
                    errorCode = 41
                }
                if (!bound) {
                    // Resetting the state to 0 lets a later call try the bind again instead of
                    // hitting the connecting branch.
                    client.a = 0
                    Log.v("BillingClient", "Billing service unavailable on device.")
                    val result = A_2.c
                    client.h(y_2.a(errorCode, 6, result))
                    setupListener.b(result)
                }
            } else {
                Log.w("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance.")
                val result = A_2.j
                client.h(y_2.a(38, 6, result))
                setupListener.b(result)
            }

            (newConnector.a() as p2.f_2).j = enableLogging
            // The connector is stored whatever the setup result was, so the next run skips setup
            // and goes to the else branch.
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
