package info

import androidx.fragment.app.DialogFragment

/** Placeholder: the hub shows this dialog; its content is not written yet. */
class InfoDialogFragment : DialogFragment() {
    companion object {
        /** Set by the hub when it shows the dialog, so only one is shown. */
        var isShown = false
    }
}
