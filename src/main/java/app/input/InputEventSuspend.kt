/*
 * A suspending extension that forwards source registration to the handler's service.
 */
package app.input

import android.net.Uri
import android.view.InputEvent

suspend fun InputHandler.registerSource(uri: Uri, event: InputEvent) {
    service.registerSource(uri, event)
}
