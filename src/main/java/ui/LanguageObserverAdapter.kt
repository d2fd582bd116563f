package ui

import androidx.lifecycle.Observer

/**
 * Hands each value of the observed LiveData to the callback.
 */
class LanguageObserverAdapter(private val callback: (Any) -> Unit, private val id: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (id) {
            0 -> callback(value)
        }
    }
}
