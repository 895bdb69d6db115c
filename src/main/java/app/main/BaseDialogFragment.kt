package app.main

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/** The loading dialog (tag "Press"): a spinner the user cannot cancel; dismissDialogs() closes it. */
class BaseDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return Dialog(requireContext()).apply {
            setContentView(ProgressBar(context))
        }
    }
}
