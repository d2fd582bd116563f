/*
 * Shows the latest news list and, when one item is given, that item's title and text above it.
 * setViewModel feeds viewModel.newsItems to the shared row binding and passes taps back as the
 * tapped item. It also ties pull to refresh, progress, the empty message, the error and retry to
 * the view model's fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.databinding.Observable
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.newslist.PojoNewsListData
import com.velsatec.airnews.businesslogic.viewmodel.fragment.latestnews.ViewModeLatestNews

/**
 * Binding of fragment_latest_news: a news list (title, date and category) with pull to refresh;
 * above it, when the screen shows one item's related news, that item's title and text.
 */
class FragmentLatestNewsBinding(root: View) : NewsListBinding(root) {
    @JvmField val newsContent: TextView = ViewCompat.requireViewById(root, R.id.newsContent)
    @JvmField val swipeRefresh: SwipeRefreshLayout = ViewCompat.requireViewById(root, R.id.swipeRefresh)

    fun setViewModel(viewModel: ViewModeLatestNews, news: PojoNewsListData?, onItem: (PojoNewsListData) -> Unit) {
        // When news is null, newsContent keeps the visibility and text it was inflated with.
        if (news != null) {
            newsContent.visibility = View.VISIBLE
            // A null postContent leaves only the title followed by two line breaks.
            newsContent.text = news.postTitle + "\n\n" + (news.postContent ?: "")
        }
        // Nulls are dropped before joining. Date and category give "date · category", a missing
        // category gives the date alone, and both missing give an empty line.
        bindRows(viewModel.newsItems, { (it as PojoNewsListData).postTitle },
            { listOfNotNull((it as PojoNewsListData).postDate, it.postCategory).joinToString(" · ") }) {
            // The tap gives a position, and the item is read from newsItems at tap time.
            onItem(viewModel.newsItems[it] as PojoNewsListData)
        }
        swipeRefresh.setOnRefreshListener(viewModel.refreshListener)
        // The spinner follows only later changes of refreshing; the current value is not applied
        // here.
        viewModel.refreshing.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                swipeRefresh.isRefreshing = viewModel.refreshing.get()
            }
        })
        bindVisible(progressBar, viewModel.progressVisible)
        bindVisible(messageView, viewModel.emptyVisible)
        bindMessage(viewModel.errorResId)
        bindVisible(retryButton, viewModel.showRetry)
        retryButton.setOnClickListener(viewModel.retryClick)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentLatestNewsBinding(inflater.inflate(R.layout.fragment_latest_news, parent, attach))
    }
}
