/*
 * A suspending extension that forwards trigger registration to the handler's service.
 */
package app.input

import android.net.Uri

suspend fun InputHandler.registerTrigger(uri: Uri) {
    service.registerTrigger(uri)
}
