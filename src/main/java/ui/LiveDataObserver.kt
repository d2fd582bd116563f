package ui

import androidx.lifecycle.Observer

/** Hands each LiveData value to callback. */
class LiveDataObserver(id: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
