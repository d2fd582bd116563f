package info

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

/** An empty dialog, shown by the hub's showInfoDialog. */
class InfoDialogFragment : DialogFragment() {
    companion object {
        /** Set by the hub when it shows the dialog, so only one is shown. */
        var isShown = false
    }

    /** Once closed, the hub may show it again. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShown = false
    }
}
