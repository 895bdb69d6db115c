package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import java.math.BigDecimal
import java.math.RoundingMode
import rounding.RoundingPolicy

/**
 * Number and context helpers shared by the screens.
 */
object ScreenHelpers {

    /**
     * Rounds half up to [places] decimals, e.g. round(2, 1.005) gives 1.01. The value is read
     * through its decimal string, so binary fractions do not round the wrong way.
     */
    @JvmStatic
    fun round(places: Int, value: Double): Double =
        BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).toDouble()

    /**
     * Rounds [value] to the places [policy] keeps: ONES gives 18000.0 for 17999.6, HUNDREDTHS
     * gives 400.76 for 400.7563.
     */
    @JvmStatic
    fun roundTo(value: Double, policy: RoundingPolicy): Double = round(policy.places, value)

    /**
     * The activity behind [context], found by unwrapping ContextWrappers; null when there is
     * none (e.g. the application context).
     */
    @JvmStatic
    fun activityOf(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
