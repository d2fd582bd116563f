/*
 * Shows the listen-news items, one title per row with no second line, and passes taps to the
 * caller as the tapped item. Paging comes from the view model's scroll listener. Progress, the
 * empty message, the error and retry follow its fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.listen_news.PojoListenNewsList
import com.velsatec.airnews.businesslogic.viewmodel.fragment.listen_news.ViewModelListenNews

/** Binding of fragment_listen_news: the listen-news items, paged as the list scrolls, with retry. */
class FragmentListenNewsBinding(root: android.view.View) : NewsListBinding(root) {
    fun setViewModel(viewModel: ViewModelListenNews, onItem: (PojoListenNewsList) -> Unit) {
        // The row callback gets a position, and the item is looked up in newsItems at tap time.
        bindRows(viewModel.newsItems, { (it as PojoListenNewsList).newsName() }, { null }) { onItem(viewModel.newsItems[it] as PojoListenNewsList) }
        recyclerView.addOnScrollListener(viewModel.loadMoreListener)
        bindVisible(progressBar, viewModel.progressVisible)
        bindVisible(messageView, viewModel.emptyVisible)
        bindMessage(viewModel.errorResId)
        bindVisible(retryButton, viewModel.showRetry)
        retryButton.setOnClickListener(viewModel.retryClick)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentListenNewsBinding(inflater.inflate(R.layout.fragment_listen_news, parent, attach))
    }
}
