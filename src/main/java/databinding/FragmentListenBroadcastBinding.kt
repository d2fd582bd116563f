/*
 * Shows a category's broadcasts, one row of title and date each, and hands taps to the caller as
 * the row's position. The view model's scroll listener pages the list. Progress, the empty
 * message, the error and retry follow its fields.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velsatec.airnews.R
import com.velsatec.airnews.businesslogic.pojo.listenbroadcast.PojoListenBroadcastData
import com.velsatec.airnews.businesslogic.viewmodel.fragment.listen_broadcast.ViewModelListenBroadcast

/** Binding of fragment_listen_broadcast: a category's broadcasts (title and date), paged as the list scrolls. */
class FragmentListenBroadcastBinding(root: View) : NewsListBinding(root) {
    fun setViewModel(viewModel: ViewModelListenBroadcast, onItem: (Int) -> Unit) {
        bindRows(viewModel.broadcastItems, { (it as PojoListenBroadcastData).postTitle() }, { (it as PojoListenBroadcastData).postDate() }, onItem)
        recyclerView.addOnScrollListener(viewModel.loadMoreListener)
        bindVisible(progressBar, viewModel.progressVisible)
        bindVisible(messageView, viewModel.emptyVisible)
        bindMessage(viewModel.errorResId)
        bindVisible(retryButton, viewModel.showRetry)
        // Retry reloads the category whose id the view model holds when the button is tapped, not
        // when it was bound.
        retryButton.setOnClickListener { viewModel.loadBroadcastsByCategory(viewModel.categoryId) }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentListenBroadcastBinding(inflater.inflate(R.layout.fragment_listen_broadcast, parent, attach))
    }
}
