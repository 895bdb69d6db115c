package app.dialogs

import android.content.DialogInterface

/**
 * A dialog button listener that hands the clicked dialog to action (kind 0 for the first button
 * a configure function sets, 1 for the second).
 */
class DialogClickListener(val kind: Int, private val action: (Any?) -> Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        action(dialog)
    }
}
