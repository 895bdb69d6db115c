package app.format

/**
 * Text helpers for the result screen.
 */
object TextFormatter {

    /**
     * A number of monthly payments as years and months, e.g. 62 gives "5 years 2 months", 12
     * gives "1 year" and 7 gives "7 months".
     */
    @JvmStatic
    fun formatDuration(months: Int): String {
        val years = months / 12
        val rest = months % 12
        val parts = ArrayList<String>()
        if (years > 0) parts.add(if (years == 1) "1 year" else "$years years")
        if (rest > 0 || years == 0) parts.add(if (rest == 1) "1 month" else "$rest months")
        return parts.joinToString(" ")
    }
}
