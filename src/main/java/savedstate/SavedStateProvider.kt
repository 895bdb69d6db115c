package savedstate

import android.content.Context
import android.content.SharedPreferences
import app.core.FactoryLambda
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Makes properties backed by the app's SharedPreferences file, so the values outlive the
 * process. The stored type follows the default: String, Int, Boolean, Long or Float.
 */
class SavedStateProvider(val context: Context) {

    /**
     * Opened on first use by FactoryLambda mode 8 ("air_quality_datastore", MODE_PRIVATE).
     */
    val preferences: SharedPreferences by lazy {
        FactoryLambda(this, 8).invoke() as SharedPreferences
    }

    /**
     * A property stored under [key]; reading it before anything was written gives [default].
     */
    fun <T> stateOf(default: T, key: String): ReadWriteProperty<Any?, T> =
        object : ReadWriteProperty<Any?, T> {
            @Suppress("UNCHECKED_CAST")
            override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
                is String -> preferences.getString(key, default)
                is Int -> preferences.getInt(key, default)
                is Boolean -> preferences.getBoolean(key, default)
                is Long -> preferences.getLong(key, default)
                is Float -> preferences.getFloat(key, default)
                else -> throw IllegalArgumentException("Unsupported preference type for $key")
            } as T

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
                val editor = preferences.edit()
                when (value) {
                    is String -> editor.putString(key, value)
                    is Int -> editor.putInt(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    is Long -> editor.putLong(key, value)
                    is Float -> editor.putFloat(key, value)
                    else -> throw IllegalArgumentException("Unsupported preference type for $key")
                }
                editor.apply()
            }
        }
}
