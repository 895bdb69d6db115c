package app.billing

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.altanex.ui.helper.rate.RateViewModel
import app.store.openAppInStore
import app.store.shareApp
import kotlinx.coroutines.launch

/**
 * The four settings rows: 0 rate the app (the rate prompt; when it is not due, the store page),
 * 1 remove ads and 3 restore it (both run the billing flow; Play answers "already owned" for an
 * owned item), 2 share the app. Rows 1 and 3 are hidden once the purchase is owned.
 */
class SettingsClickListener(private val fragment: CommonSettingsFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = fragment.requireActivity()
        when (index) {
            0 -> ViewModelProvider(fragment)[RateViewModel::class.java].showRate(activity, {}, {
                openAppInStore(activity, activity.packageName)
            })
            1, 3 -> fragment.lifecycleScope.launch {
                BillingConnector(fragment.settingsViewModel, activity).run()
            }
            else -> shareApp(activity)
        }
    }
}
