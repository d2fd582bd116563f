/*
 * Shows the notification messages under pull to refresh. setViewModel binds rows to
 * viewModel.notificationList and uses viewModel.handler as the row click, scroll and refresh
 * listener. One callback watches showProgress, isFirstLoad, isEmpty and messageRes and recomputes
 * every state view through showState, which also runs once at setup. Changes to the list alone do
 * not re-run showState.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import channel.RadioListAdapter
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.notification.PojoNotificationListData
import com.velsatec.airnews.businesslogic.viewmodel.fragment.notification.ViewModelNotification

/**
 * Binding of fragment_notification: the messages, one layout_item_notification row each (title,
 * text, date), under pull to refresh; a progress bar until the first answer; on an empty list, the
 * error's message or a note that there are none.
 */
class FragmentNotificationBinding(root: View) : ViewDataBinding(null, root, 0) {
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout = ViewCompat.requireViewById(root, R.id.swipeRefreshLayout)
    @JvmField val recyclerView: RecyclerView = ViewCompat.requireViewById(root, R.id.recyclerView)
    @JvmField val progressBar: ProgressBar = ViewCompat.requireViewById(root, R.id.progressBar)
    @JvmField val linearLayoutCompat: LinearLayoutCompat = ViewCompat.requireViewById(root, R.id.linearLayoutCompat)
    @JvmField val textView: TextView = ViewCompat.requireViewById(root, R.id.textView)

    fun setViewModel(viewModel: ViewModelNotification) {
        recyclerView.layoutManager = LinearLayoutManager(root.context)
        recyclerView.adapter = RadioListAdapter(viewModel.notificationList, R.layout.layout_item_notification) { row, item ->
            item as PojoNotificationListData
            row.requireViewById<TextView>(R.id.notificationTitle).text = item.title
            row.requireViewById<TextView>(R.id.notificationText).text = item.description
            row.requireViewById<TextView>(R.id.notificationDate).text = item.postDate
            row.setOnClickListener { viewModel.handler.onNotificationClick(it, item) }
        }
        recyclerView.addOnScrollListener(viewModel.handler)
        swipeRefreshLayout.setOnRefreshListener(viewModel.handler)
        val onChange = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) = showState(viewModel)
        }
        // One shared callback serves all four fields, so a change to any of them redraws the whole
        // state.
        for (flag in listOf(viewModel.showProgress, viewModel.isFirstLoad, viewModel.isEmpty, viewModel.messageRes)) {
            flag.addOnPropertyChangedCallback(onChange)
        }
        // Applies the current values at once, before any field changes.
        showState(viewModel)
    }

    private fun showState(viewModel: ViewModelNotification) {
        // The refresh spinner stops once the first load is over; during the first load it is left
        // as it is.
        if (!viewModel.isFirstLoad.get()) swipeRefreshLayout.isRefreshing = false
        // The progress bar is for the first load only and hides while the refresh spinner runs, so
        // the two never show together.
        val loading = viewModel.showProgress.get() && viewModel.isFirstLoad.get() && !swipeRefreshLayout.isRefreshing
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        val message = viewModel.messageRes.get()
        // The message block shows only over an empty list, and only when there is an error message
        // or the empty flag is set. With items present it hides even if messageRes is set.
        val none = viewModel.notificationList.isEmpty() && (message != 0 || viewModel.isEmpty.get())
        linearLayoutCompat.visibility = if (none) View.VISIBLE else View.GONE
        // A non-zero messageRes is shown; 0 falls back to the notification_list_empty text.
        textView.setText(if (message != 0) message else R.string.notification_list_empty)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentNotificationBinding(inflater.inflate(R.layout.fragment_notification, parent, attach))
    }
}
