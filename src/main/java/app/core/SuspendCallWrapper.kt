/*
 * Stores a suspend block with its argument, to call later.
 */
package app.core

class SuspendCallWrapper(
    private val block: suspend (Any?) -> Any?,
    private val value: Any?
) {
    suspend fun invoke(): Any? = block(value)
}
