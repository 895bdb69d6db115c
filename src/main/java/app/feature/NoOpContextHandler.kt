/*
 * Context callback that ignores its argument and always returns an empty list.
 */
package app.feature

import android.content.Context

object NoOpContextHandler : Function1<Context, List<Nothing>> {
    override fun invoke(context: Context): List<Nothing> = emptyList()
}
