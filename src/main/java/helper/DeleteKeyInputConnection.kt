package helper

import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import com.velsatec.airnews.utils.CustomEditTextSingle

/**
 * The keyboard connection of a CustomEditTextSingle: each delete key press is told to the box's
 * onDeleteKeyPressListener before it is carried out, also when the box is empty and so has
 * nothing to delete.
 */
class DeleteKeyInputConnection(private val editText: CustomEditTextSingle, target: InputConnection?) :
    InputConnectionWrapper(target, true) {

    override fun sendKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
            editText.onDeleteKeyPressListener?.onDeleteKeyPress()
        }
        return super.sendKeyEvent(event)
    }

    /** Soft keyboards delete one character before the cursor this way rather than by a key event. */
    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        if (beforeLength == 1 && afterLength == 0) {
            return sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        }
        return super.deleteSurroundingText(beforeLength, afterLength)
    }
}
