/*
 * Turns view-model events into dialogs for a BaseFragment, either as a LiveData observer or by a
 * direct call. Kind 0 takes a Boolean: true shows a BaseDialogFragment on the activity and false
 * asks the BaseActivity to dismiss its dialogs. Any other kind shows a cancelable error alert for
 * String values and ignores everything else.
 */
package app.main

import android.app.AlertDialog
import androidx.lifecycle.Observer
import com.zalvivan.app.R

internal class MessageDialogHandler(val kind: Int, val fragment: BaseFragment<*, *>) : (Any?) -> Unit, Observer<Any?> {
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                if (value as Boolean) {
                    val activity = fragment.activity as BaseActivity
                    BaseDialogFragment().show(activity.supportFragmentManager, "Press")
                } else {
                    (fragment.activity as BaseActivity).dismissDialogs()
                }
            }
            else -> {
                if (value is String) {
                    // Returns without a dialog when the fragment has no activity.
                    val context = fragment.activity ?: return
                    android.app.AlertDialog.Builder(context).apply {
                        setTitle(fragment.getString(R.string.error))
                        setMessage(value)
                        setIcon(null)
                        setCancelable(true)
                        setIcon(0)
                        create().show()
                    }
                }
            }
        }
    }
}
