/*
 * A no-argument callback that does nothing, and loadBanner's default.
 */
package app.ads

object UnitSupplier : () -> Unit {
    override fun invoke() {
        Unit
    }
}
