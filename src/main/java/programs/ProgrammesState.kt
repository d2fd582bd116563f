/*
 * Wires three observable fields to the four views of a list-state layout. One callback re-runs
 * show() whenever any of the fields changes. The retry button clears the error before calling
 * retry.
 */
package programs

import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.velsatec.airnews.R

/**
 * Shows a list's state (layout_programmes_state): the progress while loading, the error's
 * message with a retry, else the empty note when there is nothing to show.
 */
fun bindListState(state: View, loading: ObservableBoolean, empty: ObservableBoolean, error: ObservableInt, retry: () -> Unit) {
    val progress = state.findViewById<View>(R.id.progressBar)!!
    val emptyView = state.findViewById<View>(R.id.emptyView)!!
    val errorLayout = state.findViewById<View>(R.id.errorLayout)!!
    val errorText = state.findViewById<android.widget.TextView>(R.id.errorText)!!
    // Loading hides the error and the empty note. For example, loading true with an error set
    // shows only the progress. The empty note needs no error and no loading.
    val show = {
        progress.visibility = if (loading.get()) View.VISIBLE else View.GONE
        errorLayout.visibility = if (error.get() != 0 && !loading.get()) View.VISIBLE else View.GONE
        if (error.get() != 0) errorText.setText(error.get())
        emptyView.visibility = if (empty.get() && error.get() == 0 && !loading.get()) View.VISIBLE else View.GONE
    }
    val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) = show()
    }
    // The same callback is registered on all three fields and is not removed here.
    for (field in listOf(loading, empty, error)) field.addOnPropertyChangedCallback(callback)
    state.findViewById<View>(R.id.retryButton)!!.setOnClickListener {
        // Clearing the error first hides the error layout before the retry starts.
        error.set(0)
        retry()
    }
    show()
}
