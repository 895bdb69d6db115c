/*
 * Builds an AlertDialog from a configure lambda, which fills a fresh AlertDialogScope. The scope's
 * content then supplies the title, message, both buttons and cancelability to the builder.
 */
package app.dialogs

import alertdialog.AlertDialogScope
import android.content.Context
import androidx.appcompat.app.AlertDialog

object AlertDialogHelper {
    /**
     * configure receives an AlertDialogScope to fill; the dialog is returned unshown.
     */
    @JvmStatic
    fun alertDialog(context: Context, configure: (Any?) -> Any?): AlertDialog {
        val scope = AlertDialogScope()
        // The return value of configure is ignored; only what it wrote into the scope is used.
        configure(scope)
        val content = scope.content
        return AlertDialog.Builder(context)
            .setTitle(content.title)
            .setMessage(content.message)
            .setPositiveButton(content.positiveText, content.positiveListener)
            .setNegativeButton(content.negativeText, content.negativeListener)
            .setCancelable(content.cancelable)
            .create()
    }
}
