/*
 * Shows one listen-news item's audio entries, each with a title and its date and time, and passes
 * taps to the caller as a position. The whole list shows only while viewModel.showContent is set.
 * Paging comes from the view model's scroll listener.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.listen_news.PojoListenNewsDetailsList
import com.velsatec.airnews.businesslogic.viewmodel.fragment.listen_news.ViewModelListenNewsDetails

/**
 * Binding of fragment_listen_news_details: a listen-news item's audio (title, date and time),
 * shown once loaded, paged as the list scrolls.
 */
class FragmentListenNewsDetailsBinding(root: android.view.View) : NewsListBinding(root) {
    fun setViewModel(viewModel: ViewModelListenNewsDetails, onItem: (Int) -> Unit) {
        bindRows(viewModel.newsItems, { (it as PojoListenNewsDetailsList).postTitle() },
            { (it as PojoListenNewsDetailsList).newsDate() + " " + it.newsTime() }, onItem)
        recyclerView.addOnScrollListener(viewModel.scrollListener)
        bindVisible(recyclerView, viewModel.showContent)
        bindVisible(progressBar, viewModel.progressVisible)
        bindVisible(messageView, viewModel.emptyVisible)
        bindMessage(viewModel.errorResId)
        // Retry shows under the same flag as the empty message, not under a separate error flag.
        bindVisible(retryButton, viewModel.emptyVisible)
        retryButton.setOnClickListener(viewModel.retryClick)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentListenNewsDetailsBinding(inflater.inflate(R.layout.fragment_listen_news_details, parent, attach))
    }
}
