package callback

import android.content.DialogInterface

/** The negative buttons of the hub's dialogs (1 rate, 2 login): they only close the dialog. */
class DismissListener(id: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
