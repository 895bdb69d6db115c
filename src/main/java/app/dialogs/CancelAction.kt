package app.dialogs

import android.content.DialogInterface

/**
 * A cancel button: closes the dialog and does nothing else.
 */
object CancelAction : (Any?) -> Unit {
    override fun invoke(dialog: Any?) {
        (dialog as? DialogInterface)?.dismiss()
    }
}
