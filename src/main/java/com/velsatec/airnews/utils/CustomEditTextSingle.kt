/*
 * An AppCompatEditText that passes its input connection through DeleteKeyInputConnection and holds
 * an OnDeleteKeyPressListener, which callers set through setOnDeleteKeyPressListener.
 */
package com.velsatec.airnews.utils

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import helper.DeleteKeyInputConnection
import listener.OnDeleteKeyPressListener

class CustomEditTextSingle(
    context: Context?,
    attrs: AttributeSet?
) : AppCompatEditText(context!!, attrs) {

    var onDeleteKeyPressListener : OnDeleteKeyPressListener? = null
        private set

    fun setOnDeleteKeyPressListener(listener: OnDeleteKeyPressListener?) {
        onDeleteKeyPressListener = listener
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // The connection built by the superclass is handed to DeleteKeyInputConnection together
        // with this view.
        return DeleteKeyInputConnection(this, super.onCreateInputConnection(outAttrs))
    }
}
