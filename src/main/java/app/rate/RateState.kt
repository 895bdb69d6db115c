package app.rate

/**
 * Which counter a rate prompt reads (key, null = app launches), the count at which it shows
 * (threshold), and whether each request counts one more event first (flagged).
 */
class RateState(spKey: String? = null, minRate: Int = 5, val flagged: Boolean = false) {
    val key: String? = spKey
    val threshold: Int = minRate
}
