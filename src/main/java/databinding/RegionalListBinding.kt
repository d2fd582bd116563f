/*
 * Binds a BaseViewModel's progress, message and no-data flags to a list screen's views. bindState
 * sets up the list and the retry button, registers one callback on all three flags and draws once.
 * showState then recomputes every view from all three flags, so the order in which they change
 * does not matter.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseViewModel
import com.velsatec.airnews.R

/**
 * The regional screens' bindings (fragment_regional_filter, fragment_regional_news) and the live TV
 * channels' (fragment_live_tv): a list, and the view model's progress, its message with a retry
 * button, or a note when the list is empty.
 */
open class RegionalListBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * findViewById with !! throws a NullPointerException at construction if the layout lacks any
     * of these ids.
     */
    @JvmField val list: RecyclerView = root.findViewById(R.id.regionalList)!!
    @JvmField val progressBar: ProgressBar = root.findViewById(R.id.regionalProgress)!!
    @JvmField val messageView: TextView = root.findViewById(R.id.regionalMessage)!!
    @JvmField val retryButton: Button = root.findViewById(R.id.regionalRetry)!!

    fun bindState(viewModel: BaseViewModel, retry: View.OnClickListener, emptyText: Int) {
        list.layoutManager = LinearLayoutManager(root.context)
        retryButton.setOnClickListener(retry)
        val onChange = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = showState(viewModel, emptyText)
        }
        viewModel.showProgress.addOnPropertyChangedCallback(onChange)
        viewModel.messageRes.addOnPropertyChangedCallback(onChange)
        viewModel.showNoData.addOnPropertyChangedCallback(onChange)
        // The state is drawn once now, because the callbacks fire only on later changes.
        showState(viewModel, emptyText)
    }

    private fun showState(viewModel: BaseViewModel, emptyText: Int) {
        progressBar.visibility = if (viewModel.showProgress.get()) View.VISIBLE else View.GONE
        val message = viewModel.messageRes.get()
        retryButton.visibility = if (message != 0) View.VISIBLE else View.GONE
        // An error message wins over the empty note. With messageRes set and showNoData true, the
        // message shows with retry. With messageRes 0 and showNoData false, the message is hidden.
        val text = if (message != 0) message else if (viewModel.showNoData.get()) emptyText else 0
        messageView.visibility = if (text != 0) View.VISIBLE else View.GONE
        if (text != 0) messageView.setText(text)
    }
}
