/*
 * Holds one Content of mutable dialog settings; every text and listener starts null until a
 * configure function sets it.
 */
package alertdialog

import android.content.DialogInterface

/**
 * What a configure function fills before AlertDialogHelper.alertDialog builds the dialog.
 */
class AlertDialogScope {
    val content: Content = Content()

    class Content {
        var title: CharSequence? = null
        var message: CharSequence? = null
        var positiveText: CharSequence? = null
        var positiveListener: DialogInterface.OnClickListener? = null
        var negativeText: CharSequence? = null
        var negativeListener: DialogInterface.OnClickListener? = null
        // Defaults to true, so the dialog stays cancelable unless configuration sets this to
        // false.
        var cancelable: Boolean = true
    }
}
