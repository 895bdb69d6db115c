/*
 * A callback that does nothing, for calls that require an action.
 */
package app.report

object EmptyAction: () -> Unit {
    override fun invoke() {
        return
    }
}
