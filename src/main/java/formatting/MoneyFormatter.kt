package formatting

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Money text without a currency sign: ',' groups thousands and '.' separates at most two
 * decimals, whatever the device locale, so the text can be parsed back after removing the
 * commas. 20000.0 gives "20,000" and 1721.33 gives "1,721.33".
 */
object MoneyFormatter {

    @JvmStatic
    fun formatMoney(value: Double?): String {
        if (value == null) return ""
        return DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US)).format(value)
    }
}
