package datastore

import android.content.Context
import android.content.SharedPreferences
import kotlin.coroutines.Continuation

/**
 * The app's one preferences repository (the DI's PrefsRepository): the "remove ads" purchase flag,
 * the rate-prompt counters and the in-app review flag, kept in one SharedPreferences file.
 */
class DatastoreRepository(context: Context) {
    val preferences: PreferenceStore = PreferenceStore(context.applicationContext ?: context)

    // The same values under the name the rate prompt uses.
    val store: PreferenceStore get() = preferences

    /**
     * Called when a rate prompt is shown: the count for key starts again from 0.
     */
    fun markRateShown(key: String?) {
        preferences.dataStore.edit().putInt(preferences.countKey(key), 0).apply()
    }
}

/**
 * The stored values. A null rate key stands for the app-launch counter.
 */
class PreferenceStore(context: Context) {
    val dataStore: SharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    // The one "remove ads" purchase flag; false until a purchase is reported.
    val purchasedKey: String = "remove_ads_purchased"

    fun isPremiumUser(): Boolean = dataStore.getBoolean(purchasedKey, false)

    // The suspend-call form of isPremiumUser (AdsInitializer calls it with its continuation); it never suspends.
    fun adsDisabled(continuation: Continuation<*>): Any? = isPremiumUser()

    fun save(key: String, value: Boolean) {
        dataStore.edit().putBoolean(key, value).apply()
    }

    fun countKey(key: String?): String = key ?: "Count_App_Launching"

    fun getCount(key: String?): Int = dataStore.getInt(countKey(key), 0)

    /**
     * Counts one more event for key; a count already at or past threshold starts a new round at 1.
     */
    fun resetCount(key: String?, threshold: Int) {
        val count = getCount(key)
        val next = if (count >= threshold) 1 else count + 1
        dataStore.edit().putInt(countKey(key), next).apply()
    }

    // True once an in-app review flow has completed; from then on the in-app review path is used.
    fun isEligible(): Boolean = dataStore.getBoolean(REVIEW_COMPLETED_KEY, false)

    fun setReviewCompleted(dataStore: SharedPreferences, completed: Boolean) {
        dataStore.edit().putBoolean(REVIEW_COMPLETED_KEY, completed).apply()
    }

    companion object {
        const val FILE_NAME: String = "app_datastore"
        const val REVIEW_COMPLETED_KEY: String = "review_completed"
    }
}
