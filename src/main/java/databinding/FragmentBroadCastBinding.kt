/*
 * Shows broadcasts from the view model through a private list, shown, instead of binding
 * viewModel.broadcasts directly. filter rebuilds shown from the trimmed query with a
 * case-insensitive contains on each newsName. It runs on every change to broadcasts, on every
 * change to searchQuery, and once at the end of setViewModel. That last call means rows appear
 * before any change arrives. The list, progress bar, message view and retry button come from
 * NewsListBinding.
 */
package databinding

import base.errorMessage
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.listen_news.PojoListenNewsList
import com.velsatec.airnews.businesslogic.viewmodel.fragment.broadcast.ViewModelBroadCast

/**
 * Binding of fragment_broad_cast: the search box and the broadcasts whose names hold its text,
 * paged as the list scrolls; the error's message with retry.
 */
class FragmentBroadCastBinding(root: View) : NewsListBinding(root) {
    @JvmField val searchField: EditText = ViewCompat.requireViewById(root, R.id.searchField)
    /**
     * Row taps index into this filtered list, so rows and taps stay in step even while a search
     * hides some broadcasts.
     */
    private val shown = ObservableArrayList<PojoListenNewsList>()

    /**
     * Call this once per view model. Each call registers another pair of callbacks, so filter
     * would then run more than once for every change.
     */
    fun setViewModel(viewModel: ViewModelBroadCast, onItem: (PojoListenNewsList) -> Unit) {
        // Example: the query " news " trims to "news". It keeps "All News" and drops "Sports". An
        // empty query matches every name, because contains("") is always true.
        val filter: () -> Unit = {
            val query = viewModel.searchQuery.get().trim()
            shown.clear()
            shown.addAll(viewModel.broadcasts.filter { it.newsName().contains(query, true) })
        }
        // Every kind of change rebuilds the whole list. Nothing here updates only the affected
        // range.
        viewModel.broadcasts.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<PojoListenNewsList>>() {
            override fun onChanged(sender: ObservableList<PojoListenNewsList>) = filter()
            override fun onItemRangeChanged(sender: ObservableList<PojoListenNewsList>, start: Int, count: Int) = filter()
            override fun onItemRangeInserted(sender: ObservableList<PojoListenNewsList>, start: Int, count: Int) = filter()
            override fun onItemRangeMoved(sender: ObservableList<PojoListenNewsList>, from: Int, to: Int, count: Int) = filter()
            override fun onItemRangeRemoved(sender: ObservableList<PojoListenNewsList>, start: Int, count: Int) = filter()
        })
        viewModel.searchQuery.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) = filter()
        })
        bindText(searchField, viewModel.searchQuery)
        // The tap receives a position in shown, not in broadcasts. shown[it] returns the broadcast
        // that row displays.
        bindRows(shown, { it.newsName() }, { null }) { onItem(shown[it]) }
        // Runs after the row binding, so the first filtered contents reach the rows through
        // shown's change events.
        filter()
        recyclerView.addOnScrollListener(viewModel.scrollHelper)
        bindVisible(progressBar, viewModel.loading)
        bindVisible(messageView, viewModel.empty)
        bindMessage(viewModel.errorMessage)
        bindVisible(retryButton, viewModel.error)
        retryButton.setOnClickListener { viewModel.retryAction() }
    }

    companion object {
        /**
         * With attach true, LayoutInflater.inflate returns the parent, so views are looked up from
         * the parent. Passing false keeps the lookup inside fragment_broad_cast.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentBroadCastBinding(inflater.inflate(R.layout.fragment_broad_cast, parent, attach))
    }
}
