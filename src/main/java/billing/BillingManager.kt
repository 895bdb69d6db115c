package billing

import android.content.Context
import androidx.lifecycle.MutableLiveData
import billingclient.BillingClientHolder
import model.BillingStatus

/**
 * The app's billing setup for its product ids (the DI's ProductListRepository). Its value is the
 * latest billing event; connector is the open connection, if any.
 */
class BillingManager(@JvmField val context: Context, productIds: List<String>) : MutableLiveData<BillingStatus>() {
    @JvmField val nonConsumableKeys: List<String> = productIds
    @JvmField val consumableKeys: List<String> = emptyList()
    @JvmField val subscriptionKeys: List<String> = emptyList()
    @JvmField var key: String? = null
    @JvmField var enableLogging: Boolean = false
    @JvmField var connector: BillingClientHolder? = null
}
