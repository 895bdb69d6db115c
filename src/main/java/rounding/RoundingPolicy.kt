package rounding

/**
 * How many decimal places ScreenHelpers.roundTo keeps: ONES rounds to whole units and
 * HUNDREDTHS to cents.
 */
enum class RoundingPolicy(val places: Int) {
    ONES(0),
    HUNDREDTHS(2),
}
